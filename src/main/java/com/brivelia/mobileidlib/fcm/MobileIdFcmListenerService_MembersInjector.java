/*
 * Dagger MembersInjector that fills the four @Inject fields of MobileIdFcmListenerService.
 * injectMembers takes one value from each provider and assigns them in this order: logger, FCM
 * client, view model, identity manager. The static inject methods assign one field each by direct
 * access, which is possible because those fields are protected and this class is in the same
 * package.
 */
package com.brivelia.mobileidlib.fcm;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.credentials.CredentialsViewModel;
import com.brivelia.mobileidlib.logs.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileIdFcmListenerService_MembersInjector
    implements MembersInjector<MobileIdFcmListenerService> {
  /**
   * Providers are held instead of values, so every injectMembers call resolves fresh values from
   * them.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<FCMClient> fcmClientProvider;

  private final Provider<CredentialsViewModel> credentialsViewModelProvider;

  private final Provider<IdentityManager> identityManagerProvider;

  public MobileIdFcmListenerService_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<FCMClient> fcmClientProvider,
      Provider<CredentialsViewModel> credentialsViewModelProvider,
      Provider<IdentityManager> identityManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.fcmClientProvider = fcmClientProvider;
    this.credentialsViewModelProvider = credentialsViewModelProvider;
    this.identityManagerProvider = identityManagerProvider;
  }

  /**
   * Equivalent to the constructor; it is returned as the MembersInjector interface type.
   */
  public static MembersInjector<MobileIdFcmListenerService> create(
      Provider<Logger> loggerProvider,
      Provider<FCMClient> fcmClientProvider,
      Provider<CredentialsViewModel> credentialsViewModelProvider,
      Provider<IdentityManager> identityManagerProvider) {
    return new MobileIdFcmListenerService_MembersInjector(
        loggerProvider, fcmClientProvider, credentialsViewModelProvider, identityManagerProvider);
  }

  @Override
  public void injectMembers(MobileIdFcmListenerService instance) {
    // Assignment order matters only if the providers have side effects, since each field is set
    // independently.
    injectLogger(instance, loggerProvider.get());
    injectFcmClient(instance, fcmClientProvider.get());
    injectCredentialsViewModel(instance, credentialsViewModelProvider.get());
    injectIdentityManager(instance, identityManagerProvider.get());
  }

  public static void injectLogger(MobileIdFcmListenerService instance, Logger logger) {
    // Overwrites any value already in the field.
    instance.logger = logger;
  }

  public static void injectFcmClient(MobileIdFcmListenerService instance, FCMClient fcmClient) {
    instance.fcmClient = fcmClient;
  }

  public static void injectCredentialsViewModel(
      MobileIdFcmListenerService instance, CredentialsViewModel credentialsViewModel) {
    instance.credentialsViewModel = credentialsViewModel;
  }

  public static void injectIdentityManager(
      MobileIdFcmListenerService instance, IdentityManager identityManager) {
    instance.identityManager = identityManager;
  }
}
