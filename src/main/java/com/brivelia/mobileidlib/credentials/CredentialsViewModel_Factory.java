/*
 * Builds CredentialsViewModel instances for the dependency graph from five providers, one per
 * constructor argument. The graph calls create once to obtain the factory, then get whenever it
 * needs a view model. get pulls a fresh value from every provider and passes them to newInstance,
 * which just calls the constructor. The factory keeps no instance of its own, so any sharing of
 * the view model comes from how the graph scopes this factory.
 */
package com.brivelia.mobileidlib.credentials;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.fcm.FCMClient;
import com.brivelia.mobileidlib.identitymanager.IdentitiesSynchronizer;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.operation.OperationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialsViewModel_Factory implements Factory<CredentialsViewModel> {
  private final Provider<OperationManager> operationManagerProvider;

  private final Provider<IdentityManager> identityManagerProvider;

  private final Provider<IdentitiesSynchronizer> identitiesSynchronizerProvider;

  private final Provider<FCMClient> fcmClientProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Only stores the providers; no dependency is resolved until get runs.
   */
  public CredentialsViewModel_Factory(Provider<OperationManager> operationManagerProvider,
      Provider<IdentityManager> identityManagerProvider,
      Provider<IdentitiesSynchronizer> identitiesSynchronizerProvider,
      Provider<FCMClient> fcmClientProvider, Provider<Logger> loggerProvider) {
    this.operationManagerProvider = operationManagerProvider;
    this.identityManagerProvider = identityManagerProvider;
    this.identitiesSynchronizerProvider = identitiesSynchronizerProvider;
    this.fcmClientProvider = fcmClientProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call constructs a new view model; the provider values are passed in the same order as the
   * constructor's parameters.
   */
  @Override
  public CredentialsViewModel get() {
    return newInstance(operationManagerProvider.get(), identityManagerProvider.get(), identitiesSynchronizerProvider.get(), fcmClientProvider.get(), loggerProvider.get());
  }

  /**
   * Static entry point used by the dependency graph instead of the constructor.
   */
  public static CredentialsViewModel_Factory create(
      Provider<OperationManager> operationManagerProvider,
      Provider<IdentityManager> identityManagerProvider,
      Provider<IdentitiesSynchronizer> identitiesSynchronizerProvider,
      Provider<FCMClient> fcmClientProvider, Provider<Logger> loggerProvider) {
    return new CredentialsViewModel_Factory(operationManagerProvider, identityManagerProvider, identitiesSynchronizerProvider, fcmClientProvider, loggerProvider);
  }

  /**
   * Lets callers build a view model from already resolved dependencies, without going through
   * providers.
   */
  public static CredentialsViewModel newInstance(OperationManager operationManager,
      IdentityManager identityManager, IdentitiesSynchronizer identitiesSynchronizer,
      FCMClient fcmClient, Logger logger) {
    return new CredentialsViewModel(operationManager, identityManager, identitiesSynchronizer, fcmClient, logger);
  }
}
