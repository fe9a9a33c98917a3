/*
 * Builds ApplicationStore instances from a provided Context. Each get() call fetches a Context
 * from the provider and passes it to newInstance, which calls the injectable constructor, so each
 * call yields a new store.
 */
package com.brivelia.mobileidlib.store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationStore_Factory implements Factory<ApplicationStore> {
  private final Provider<Context> contextProvider;

  public ApplicationStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationStore get() {
    return newInstance(contextProvider.get());
  }

  public static ApplicationStore_Factory create(Provider<Context> contextProvider) {
    return new ApplicationStore_Factory(contextProvider);
  }

  public static ApplicationStore newInstance(Context context) {
    return new ApplicationStore(context);
  }
}
