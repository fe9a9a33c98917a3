/*
 * Builds IdentityDeleter objects for Dagger from providers of an IdentityManager and an
 * IdentitiesSynchronizer.
 */
package com.brivelia.mobileidlib.identitymanager;

import com.brivelia.identity.IdentityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityDeleter_Factory implements Factory<IdentityDeleter> {
  private final Provider<IdentityManager> identityManagerProvider;

  private final Provider<IdentitiesSynchronizer> identitiesSynchronizerProvider;

  public IdentityDeleter_Factory(
      Provider<IdentityManager> identityManagerProvider,
      Provider<IdentitiesSynchronizer> identitiesSynchronizerProvider) {
    this.identityManagerProvider = identityManagerProvider;
    this.identitiesSynchronizerProvider = identitiesSynchronizerProvider;
  }

  @Override
  public IdentityDeleter get() {
    // Resolves the manager and then the synchronizer on every call and passes both to newInstance,
    // so each call yields a new deleter.
    return newInstance(identityManagerProvider.get(), identitiesSynchronizerProvider.get());
  }

  /**
   * Only stores the providers; none of them is asked for a value until get runs.
   */
  public static IdentityDeleter_Factory create(
      Provider<IdentityManager> identityManagerProvider,
      Provider<IdentitiesSynchronizer> identitiesSynchronizerProvider) {
    return new IdentityDeleter_Factory(identityManagerProvider, identitiesSynchronizerProvider);
  }

  /**
   * Lets callers build a deleter directly from ready values, without going through providers.
   */
  public static IdentityDeleter newInstance(
      IdentityManager identityManager, IdentitiesSynchronizer identitiesSynchronizer) {
    return new IdentityDeleter(identityManager, identitiesSynchronizer);
  }
}
