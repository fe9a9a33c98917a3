/*
 * Builds OperationFinishedFragment.Actions for Dagger from a Context provider. get() asks the
 * provider for a Context on every call and returns a new Actions, while newInstance lets a caller
 * that already holds a Context skip the provider.
 */
package com.brivelia.mobileidlib.operationfinished;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OperationFinishedFragment_Actions_Factory implements Factory<OperationFinishedFragment.Actions> {
  private final Provider<Context> contextProvider;

  public OperationFinishedFragment_Actions_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OperationFinishedFragment.Actions get() {
    return newInstance(contextProvider.get());
  }

  public static OperationFinishedFragment_Actions_Factory create(Provider<Context> contextProvider) {
    return new OperationFinishedFragment_Actions_Factory(contextProvider);
  }

  public static OperationFinishedFragment.Actions newInstance(Context context) {
    return new OperationFinishedFragment.Actions(context);
  }
}
