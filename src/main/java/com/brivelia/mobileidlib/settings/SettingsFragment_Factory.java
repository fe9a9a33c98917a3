/*
 * Builds a fully injected SettingsFragment. get creates the fragment with its empty constructor,
 * then sets the four fields declared on BasePreferenceFragment (view model factory, error handler
 * factory, logger, navigation manager), then the five fields of SettingsFragment itself. Every
 * call to get returns a new fragment and calls each of the nine providers exactly once. create and
 * the constructor only store the providers, so nothing is resolved until get runs.
 */
package com.brivelia.mobileidlib.settings;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BasePreferenceFragment_MembersInjector;
import com.brivelia.mobileidlib.biometric.BiometricAuthentication;
import com.brivelia.mobileidlib.definepin.DefinePinActivityStarter;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;
import com.brivelia.mobileidlib.store.UserPreferences;
import com.brivelia.mobileidlib.userauthentication.UserCredentialsValidator;
import com.brivelia.mobileidlib.util.Holder;
import com.brivelia.mobileidlib.verificationpin.VerificationPinParameters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFragment_Factory implements Factory<SettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<BiometricAuthentication> biometricAuthenticationProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Holder<VerificationPinParameters>> verificationPinParametersProvider;

  private final Provider<DefinePinActivityStarter> definePinActivityStarterProvider;

  private final Provider<UserCredentialsValidator> credentialsValidatorProvider;

  /**
   * Stores the providers without calling them, so building the factory has no effect on the
   * objects they supply.
   */
  public SettingsFragment_Factory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<BiometricAuthentication> biometricAuthenticationProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Holder<VerificationPinParameters>> verificationPinParametersProvider,
      Provider<DefinePinActivityStarter> definePinActivityStarterProvider,
      Provider<UserCredentialsValidator> credentialsValidatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.biometricAuthenticationProvider = biometricAuthenticationProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.verificationPinParametersProvider = verificationPinParametersProvider;
    this.definePinActivityStarterProvider = definePinActivityStarterProvider;
    this.credentialsValidatorProvider = credentialsValidatorProvider;
  }

  @Override
  public SettingsFragment get() {
    // Until the injections below run, every injected field of the fragment is null. A caller that
    // uses newInstance directly gets a fragment with nothing set.
    SettingsFragment instance = newInstance();
    // The base class fields are set before the fragment's own fields, mirroring the class
    // hierarchy.
    BasePreferenceFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BasePreferenceFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BasePreferenceFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BasePreferenceFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    SettingsFragment_MembersInjector.injectBiometricAuthentication(instance, biometricAuthenticationProvider.get());
    SettingsFragment_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    SettingsFragment_MembersInjector.injectVerificationPinParameters(instance, verificationPinParametersProvider.get());
    SettingsFragment_MembersInjector.injectDefinePinActivityStarter(instance, definePinActivityStarterProvider.get());
    SettingsFragment_MembersInjector.injectCredentialsValidator(instance, credentialsValidatorProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor that takes the same nine providers in the same order.
   * Swapping two providers of the same type would compile but inject the wrong dependency.
   */
  public static SettingsFragment_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<BiometricAuthentication> biometricAuthenticationProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Holder<VerificationPinParameters>> verificationPinParametersProvider,
      Provider<DefinePinActivityStarter> definePinActivityStarterProvider,
      Provider<UserCredentialsValidator> credentialsValidatorProvider) {
    return new SettingsFragment_Factory(viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, biometricAuthenticationProvider, userPreferencesProvider, verificationPinParametersProvider, definePinActivityStarterProvider, credentialsValidatorProvider);
  }

  /**
   * Calls the fragment's empty constructor and nothing else. No injection happens here.
   */
  public static SettingsFragment newInstance() {
    return new SettingsFragment();
  }
}
