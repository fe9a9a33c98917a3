/*
 * Dagger Factory for DefaultErrorHandlerFactory, holding one provider per constructor argument.
 * The providers are only stored here, and nothing is resolved until get is called.
 */
package com.brivelia.mobileidlib.dispacher;

import android.content.Context;

import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.store.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultErrorHandlerFactory_Factory implements Factory<DefaultErrorHandlerFactory> {
  private final Provider<Context> appContextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  public DefaultErrorHandlerFactory_Factory(Provider<Context> appContextProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<Logger> loggerProvider) {
    this.appContextProvider = appContextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Reads each provider once per call in constructor order (context, preferences, logger), so
   * every get yields a new DefaultErrorHandlerFactory.
   */
  @Override
  public DefaultErrorHandlerFactory get() {
    return newInstance(appContextProvider.get(), userPreferencesProvider.get(), loggerProvider.get());
  }

  public static DefaultErrorHandlerFactory_Factory create(
      Provider<Context> appContextProvider, Provider<UserPreferences> userPreferencesProvider,
      Provider<Logger> loggerProvider) {
    return new DefaultErrorHandlerFactory_Factory(appContextProvider, userPreferencesProvider, loggerProvider);
  }

  /**
   * Takes ready dependencies and bypasses the providers, for callers that already hold all three.
   */
  public static DefaultErrorHandlerFactory newInstance(Context appContext,
      UserPreferences userPreferences, Logger logger) {
    return new DefaultErrorHandlerFactory(appContext, userPreferences, logger);
  }
}
