/*
 * Supplies OpenURLViewModel instances: get() reads the initializer, identity manager and logger
 * from their providers and passes them to the injected constructor, so each call yields a new view
 * model.
 */
package com.brivelia.mobileidlib.openURL;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.ApplicationInitializer;
import com.brivelia.mobileidlib.logs.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenURLViewModel_Factory implements Factory<OpenURLViewModel> {
  private final Provider<ApplicationInitializer> applicationInitializerProvider;

  private final Provider<IdentityManager> identityManagerProvider;

  private final Provider<Logger> loggerProvider;

  public OpenURLViewModel_Factory(
      Provider<ApplicationInitializer> applicationInitializerProvider,
      Provider<IdentityManager> identityManagerProvider,
      Provider<Logger> loggerProvider) {
    this.applicationInitializerProvider = applicationInitializerProvider;
    this.identityManagerProvider = identityManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Providers are read on every call and never cached here, so the scoping of the dependencies
   * decides whether view models share them.
   */
  @Override
  public OpenURLViewModel get() {
    return newInstance(applicationInitializerProvider.get(), identityManagerProvider.get(), loggerProvider.get());
  }

  public static OpenURLViewModel_Factory create(
      Provider<ApplicationInitializer> applicationInitializerProvider,
      Provider<IdentityManager> identityManagerProvider,
      Provider<Logger> loggerProvider) {
    return new OpenURLViewModel_Factory(applicationInitializerProvider, identityManagerProvider, loggerProvider);
  }

  /**
   * Static route to the constructor for callers that already hold the three dependencies.
   */
  public static OpenURLViewModel newInstance(ApplicationInitializer applicationInitializer,
      IdentityManager identityManager, Logger logger) {
    return new OpenURLViewModel(applicationInitializer, identityManager, logger);
  }
}
