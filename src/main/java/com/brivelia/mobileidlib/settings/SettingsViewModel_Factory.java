/*
 * Dagger factory for SettingsViewModel: it keeps providers for the identity manager, identity
 * deleter and logger, and builds a view model from the values they supply.
 */
package com.brivelia.mobileidlib.settings;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.identitymanager.IdentityDeleter;
import com.brivelia.mobileidlib.logs.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<IdentityManager> identityManagerProvider;

  private final Provider<IdentityDeleter> identityDeleterProvider;

  private final Provider<Logger> loggerProvider;

  public SettingsViewModel_Factory(Provider<IdentityManager> identityManagerProvider,
      Provider<IdentityDeleter> identityDeleterProvider, Provider<Logger> loggerProvider) {
    this.identityManagerProvider = identityManagerProvider;
    this.identityDeleterProvider = identityDeleterProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call asks all three providers again and constructs a new view model; nothing is cached
   * here.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(identityManagerProvider.get(), identityDeleterProvider.get(), loggerProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<IdentityManager> identityManagerProvider,
      Provider<IdentityDeleter> identityDeleterProvider, Provider<Logger> loggerProvider) {
    return new SettingsViewModel_Factory(identityManagerProvider, identityDeleterProvider, loggerProvider);
  }

  /**
   * Builds a view model directly from the given values without going through any provider.
   */
  public static SettingsViewModel newInstance(IdentityManager identityManager,
      IdentityDeleter identityDeleter, Logger logger) {
    return new SettingsViewModel(identityManager, identityDeleter, logger);
  }
}
