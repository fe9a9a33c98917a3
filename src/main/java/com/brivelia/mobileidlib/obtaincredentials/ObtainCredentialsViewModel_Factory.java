/*
 * Supplies ObtainCredentialsViewModel to Dagger by holding one Provider per constructor
 * dependency. Each get() asks every provider for a value and passes all four to the
 * package-private constructor through newInstance.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.SchedulerProvider;
import com.brivelia.mobileidlib.logs.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObtainCredentialsViewModel_Factory implements Factory<ObtainCredentialsViewModel> {
  private final Provider<IdentityManager> identityManagerProvider;

  private final Provider<CameraPermissions> cameraPermissionsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Logger> loggerProvider;

  public ObtainCredentialsViewModel_Factory(
      Provider<IdentityManager> identityManagerProvider,
      Provider<CameraPermissions> cameraPermissionsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Logger> loggerProvider) {
    this.identityManagerProvider = identityManagerProvider;
    this.cameraPermissionsProvider = cameraPermissionsProvider;
    this.schedulerProvider = schedulerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Builds a new view model on every call, so keeping a single shared instance is up to the
   * caller.
   */
  @Override
  public ObtainCredentialsViewModel get() {
    return newInstance(identityManagerProvider.get(), cameraPermissionsProvider.get(), schedulerProvider.get(), loggerProvider.get());
  }

  /**
   * Static creation entry point that simply wraps the four providers.
   */
  public static ObtainCredentialsViewModel_Factory create(Provider<IdentityManager> identityManagerProvider,
      Provider<CameraPermissions> cameraPermissionsProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Logger> loggerProvider) {
    return new ObtainCredentialsViewModel_Factory(identityManagerProvider, cameraPermissionsProvider, schedulerProvider, loggerProvider);
  }

  /**
   * Lets code in this package build the view model from values it has already resolved, without
   * using providers.
   */
  public static ObtainCredentialsViewModel newInstance(IdentityManager identityManager,
      CameraPermissions cameraPermissions, SchedulerProvider schedulerProvider, Logger logger) {
    return new ObtainCredentialsViewModel(identityManager, cameraPermissions, schedulerProvider, logger);
  }
}
