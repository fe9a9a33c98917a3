/*
 * Dagger factory for UserCredentialsValidator. It keeps four providers and resolves all of them on
 * each get call, so every call builds a new validator from whatever the providers return at that
 * moment. The static create method only wraps providers. The static newInstance method takes
 * already built objects, so a validator can be constructed without going through providers at all.
 */
package com.brivelia.mobileidlib.userauthentication;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.biometric.BiometricAuthentication;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.util.Holder;
import com.brivelia.mobileidlib.verificationpin.VerificationPinParameters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCredentialsValidator_Factory implements Factory<UserCredentialsValidator> {
  private final Provider<IdentityManager> identityManagerProvider;

  /**
   * Supplies a Holder box rather than the parameters themselves, so the validator receives the
   * container, whose contents can be set or reset later.
   */
  private final Provider<Holder<VerificationPinParameters>> verificationPinParametersProvider;

  private final Provider<BiometricAuthentication> biometricAuthenticationProvider;

  private final Provider<Logger> loggerProvider;

  public UserCredentialsValidator_Factory(Provider<IdentityManager> identityManagerProvider,
      Provider<Holder<VerificationPinParameters>> verificationPinParametersProvider,
      Provider<BiometricAuthentication> biometricAuthenticationProvider,
      Provider<Logger> loggerProvider) {
    this.identityManagerProvider = identityManagerProvider;
    this.verificationPinParametersProvider = verificationPinParametersProvider;
    this.biometricAuthenticationProvider = biometricAuthenticationProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UserCredentialsValidator get() {
    // Providers are queried in constructor argument order; no instance is cached here.
    return newInstance(identityManagerProvider.get(), verificationPinParametersProvider.get(), biometricAuthenticationProvider.get(), loggerProvider.get());
  }

  public static UserCredentialsValidator_Factory create(
      Provider<IdentityManager> identityManagerProvider,
      Provider<Holder<VerificationPinParameters>> verificationPinParametersProvider,
      Provider<BiometricAuthentication> biometricAuthenticationProvider,
      Provider<Logger> loggerProvider) {
    // Nothing is resolved at this point; the providers are only stored for later get calls.
    return new UserCredentialsValidator_Factory(identityManagerProvider, verificationPinParametersProvider, biometricAuthenticationProvider, loggerProvider);
  }

  public static UserCredentialsValidator newInstance(IdentityManager identityManager,
      Holder<VerificationPinParameters> verificationPinParameters,
      BiometricAuthentication biometricAuthentication, Logger logger) {
    // Argument order must match the UserCredentialsValidator constructor.
    return new UserCredentialsValidator(identityManager, verificationPinParameters, biometricAuthentication, logger);
  }
}
