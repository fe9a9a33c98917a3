/*
 * Creates the view model with the logger from its provider. get asks the provider on every call
 * and returns a new view model each time, while newInstance builds one with a logger passed in
 * directly.
 */
package com.brivelia.mobileidlib.verificationpin;

import com.brivelia.mobileidlib.logs.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationPinViewModel_Factory implements Factory<VerificationPinViewModel> {
  private final Provider<Logger> loggerProvider;

  public VerificationPinViewModel_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public VerificationPinViewModel get() {
    return newInstance(loggerProvider.get());
  }

  public static VerificationPinViewModel_Factory create(Provider<Logger> loggerProvider) {
    return new VerificationPinViewModel_Factory(loggerProvider);
  }

  public static VerificationPinViewModel newInstance(Logger logger) {
    return new VerificationPinViewModel(logger);
  }
}
