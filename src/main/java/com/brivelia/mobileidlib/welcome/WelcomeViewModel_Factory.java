/*
 * Creates WelcomeViewModel instances from three providers. Each get() reads every provider and
 * builds a new view model, whose constructor immediately subscribes to a synchronization.
 */
package com.brivelia.mobileidlib.welcome;

import com.brivelia.mobileidlib.biometric.BiometricAuthentication;
import com.brivelia.mobileidlib.identitymanager.IdentitiesSynchronizer;
import com.brivelia.mobileidlib.store.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<IdentitiesSynchronizer> identitiesSynchronizerProvider;

  private final Provider<BiometricAuthentication> biometricAuthenticationProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public WelcomeViewModel_Factory(
      Provider<IdentitiesSynchronizer> identitiesSynchronizerProvider,
      Provider<BiometricAuthentication> biometricAuthenticationProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.identitiesSynchronizerProvider = identitiesSynchronizerProvider;
    this.biometricAuthenticationProvider = biometricAuthenticationProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // Every call builds a distinct view model and starts a new synchronization. Sharing one
    // instance depends on the caller, such as a ViewModelProvider.
    return newInstance(identitiesSynchronizerProvider.get(), biometricAuthenticationProvider.get(), userPreferencesProvider.get());
  }

  /**
   * Static entry point that wraps the three providers. The arguments follow the constructor order.
   */
  public static WelcomeViewModel_Factory create(
      Provider<IdentitiesSynchronizer> identitiesSynchronizerProvider,
      Provider<BiometricAuthentication> biometricAuthenticationProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new WelcomeViewModel_Factory(identitiesSynchronizerProvider, biometricAuthenticationProvider, userPreferencesProvider);
  }

  /**
   * Direct constructor call with no extra setup. The new view model starts its synchronization at
   * once.
   */
  public static WelcomeViewModel newInstance(IdentitiesSynchronizer identitiesSynchronizer,
      BiometricAuthentication biometricAuthentication, UserPreferences userPreferences) {
    return new WelcomeViewModel(identitiesSynchronizer, biometricAuthentication, userPreferences);
  }
}
