/*
 * Builds IdentitiesSynchronizer objects for Dagger from providers of an IdentityManager and a
 * Logger.
 */
package com.brivelia.mobileidlib.identitymanager;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.logs.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentitiesSynchronizer_Factory implements Factory<IdentitiesSynchronizer> {
  private final Provider<IdentityManager> identityManagerProvider;

  private final Provider<Logger> loggerProvider;

  public IdentitiesSynchronizer_Factory(
      Provider<IdentityManager> identityManagerProvider, Provider<Logger> loggerProvider) {
    this.identityManagerProvider = identityManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public IdentitiesSynchronizer get() {
    // Each call asks both providers again and constructs a new object; nothing here keeps the
    // result.
    return newInstance(identityManagerProvider.get(), loggerProvider.get());
  }

  /**
   * Only stores the providers, and none is resolved until get runs.
   */
  public static IdentitiesSynchronizer_Factory create(
      Provider<IdentityManager> identityManagerProvider, Provider<Logger> loggerProvider) {
    return new IdentitiesSynchronizer_Factory(identityManagerProvider, loggerProvider);
  }

  /**
   * Lets callers build the object straight from ready values, without providers.
   */
  public static IdentitiesSynchronizer newInstance(
      IdentityManager identityManager, Logger logger) {
    return new IdentitiesSynchronizer(identityManager, logger);
  }
}
