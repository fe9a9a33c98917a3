/*
 * Dagger members injector for SettingsFragment: it holds nine providers and, in injectMembers,
 * takes one value from each and writes it into the fragment. The first four values go through the
 * base preference fragment's injection methods in BasePreferenceFragment_MembersInjector. The last
 * five go to the fragment's own fields through the static inject methods at the end of this class.
 * The constructor and create only store the providers, so no provider is asked for a value until
 * injectMembers runs.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Each provider is asked for a value once per injectMembers call. Whether two fragments receive
   * the same object depends on how that provider is scoped, which this class does not decide.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<BiometricAuthentication> biometricAuthenticationProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * The fragment receives the Holder itself, not a VerificationPinParameters value unwrapped from
   * it.
   */
  private final Provider<Holder<VerificationPinParameters>> verificationPinParametersProvider;

  private final Provider<DefinePinActivityStarter> definePinActivityStarterProvider;

  private final Provider<UserCredentialsValidator> credentialsValidatorProvider;

  /**
   * Only stores the providers and fetches nothing yet. The parameter order is the same as in
   * create, which passes its arguments straight through.
   */
  public SettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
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

  /**
   * Forwards all nine providers unchanged and in the same order to the constructor, and returns
   * the result typed as MembersInjector.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<BiometricAuthentication> biometricAuthenticationProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Holder<VerificationPinParameters>> verificationPinParametersProvider,
      Provider<DefinePinActivityStarter> definePinActivityStarterProvider,
      Provider<UserCredentialsValidator> credentialsValidatorProvider) {
    return new SettingsFragment_MembersInjector(viewModelFactoryProvider,
        errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider,
        biometricAuthenticationProvider, userPreferencesProvider, verificationPinParametersProvider,
        definePinActivityStarterProvider, credentialsValidatorProvider);
  }

  /**
   * Base-class dependencies are injected first, then the settings-specific ones, with one get()
   * per provider in this order. If a provider throws partway through, the fields injected before
   * it are already set and the later ones stay unset.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    BasePreferenceFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BasePreferenceFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BasePreferenceFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BasePreferenceFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    injectBiometricAuthentication(instance, biometricAuthenticationProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectVerificationPinParameters(instance, verificationPinParametersProvider.get());
    injectDefinePinActivityStarter(instance, definePinActivityStarterProvider.get());
    injectCredentialsValidator(instance, credentialsValidatorProvider.get());
  }

  /**
   * Each static inject method writes straight into a fragment field, which compiles only because
   * those fields are not private and this class shares the fragment's package. A null value is
   * written through as is.
   */
  public static void injectBiometricAuthentication(SettingsFragment instance,
      BiometricAuthentication biometricAuthentication) {
    instance.biometricAuthentication = biometricAuthentication;
  }

  public static void injectUserPreferences(SettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectVerificationPinParameters(SettingsFragment instance,
      Holder<VerificationPinParameters> verificationPinParameters) {
    instance.verificationPinParameters = verificationPinParameters;
  }

  public static void injectDefinePinActivityStarter(SettingsFragment instance,
      DefinePinActivityStarter definePinActivityStarter) {
    instance.definePinActivityStarter = definePinActivityStarter;
  }

  public static void injectCredentialsValidator(SettingsFragment instance,
      UserCredentialsValidator credentialsValidator) {
    instance.credentialsValidator = credentialsValidator;
  }
}
