/*
 * Dagger factory for BiometricAuthentication that holds one provider per constructor argument.
 * Each get call builds a new instance from the providers' current values. Any single-instance
 * behaviour comes from whatever component wraps this factory, not from this class.
 */
package com.brivelia.mobileidlib.biometric;

import android.content.Context;

import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.store.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricAuthentication_Factory
    implements Factory<BiometricAuthentication> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  public BiometricAuthentication_Factory(Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BiometricAuthentication get() {
    // Resolves all three providers again on every call, so repeated calls give distinct objects
    // unless the caller scopes them.
    return newInstance(contextProvider.get(), userPreferencesProvider.get(), loggerProvider.get());
  }

  public static BiometricAuthentication_Factory create(Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<Logger> loggerProvider) {
    return new BiometricAuthentication_Factory(contextProvider, userPreferencesProvider, loggerProvider);
  }

  /**
   * Static path that builds an instance from plain values without providers; get delegates to it.
   */
  public static BiometricAuthentication newInstance(Context context, UserPreferences preferences,
      Logger logger) {
    return new BiometricAuthentication(context, preferences, logger);
  }
}
