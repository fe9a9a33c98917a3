/*
 * Creates DefaultPinQualityVerifier for the dependency injector: get fetches a Logger and
 * ApplicationOptions from the stored providers and passes them to the options-based constructor,
 * so the rating policy comes from the application options. The static create and newInstance offer
 * the same steps to callers holding providers or plain objects.
 */
package com.brivelia.mobileidlib.definepin.pinquality;

import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;
import com.brivelia.mobileidlib.logs.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPinQualityVerifier_Factory implements Factory<DefaultPinQualityVerifier> {
  private final Provider<Logger> loggerProvider;

  private final Provider<ApplicationOptions> optionsProvider;

  public DefaultPinQualityVerifier_Factory(Provider<Logger> loggerProvider,
      Provider<ApplicationOptions> optionsProvider) {
    this.loggerProvider = loggerProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public DefaultPinQualityVerifier get() {
    return newInstance(loggerProvider.get(), optionsProvider.get());
  }

  public static DefaultPinQualityVerifier_Factory create(Provider<Logger> loggerProvider,
      Provider<ApplicationOptions> optionsProvider) {
    return new DefaultPinQualityVerifier_Factory(loggerProvider, optionsProvider);
  }

  public static DefaultPinQualityVerifier newInstance(Logger logger,
      ApplicationOptions applicationOptions) {
    return new DefaultPinQualityVerifier(logger, applicationOptions);
  }
}
