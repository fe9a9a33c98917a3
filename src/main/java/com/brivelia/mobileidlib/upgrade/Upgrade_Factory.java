/*
 * Dagger factory for Upgrade: get pulls a Context and a Logger from their providers on every call,
 * so each call builds a new Upgrade.
 */
package com.brivelia.mobileidlib.upgrade;

import android.content.Context;

import com.brivelia.mobileidlib.logs.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Upgrade_Factory implements Factory<Upgrade> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public Upgrade_Factory(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Upgrade get() {
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static Upgrade_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new Upgrade_Factory(contextProvider, loggerProvider);
  }

  public static Upgrade newInstance(Context context, Logger logger) {
    // Builds an Upgrade from ready objects, skipping the providers.
    return new Upgrade(context, logger);
  }
}
