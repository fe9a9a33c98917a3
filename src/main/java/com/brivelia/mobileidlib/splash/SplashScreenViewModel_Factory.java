/*
 * Builds SplashScreenViewModel for Dagger through its injected constructor. get reads the context,
 * initializer, options, identity manager and scheduler providers, in that order, and passes them
 * to newInstance. No members are injected after construction.
 */
package com.brivelia.mobileidlib.splash;

import android.content.Context;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.ApplicationInitializer;
import com.brivelia.mobileidlib.SchedulerProvider;
import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Providers are kept unresolved and read on each get, so each call yields a new view model with
 * freshly provided arguments.
 */
public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationInitializer> applicationInitializerProvider;

  private final Provider<ApplicationOptions> applicationOptionsProvider;

  private final Provider<IdentityManager> identityManagerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public SplashScreenViewModel_Factory(Provider<Context> contextProvider,
      Provider<ApplicationInitializer> applicationInitializerProvider,
      Provider<ApplicationOptions> applicationOptionsProvider,
      Provider<IdentityManager> identityManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.contextProvider = contextProvider;
    this.applicationInitializerProvider = applicationInitializerProvider;
    this.applicationOptionsProvider = applicationOptionsProvider;
    this.identityManagerProvider = identityManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // The argument order must match the constructor: context, initializer, options, identity
    // manager, schedulers.
    return newInstance(contextProvider.get(), applicationInitializerProvider.get(), applicationOptionsProvider.get(), identityManagerProvider.get(), schedulersProvider.get());
  }

  /**
   * Static creation hook used by the component. It takes the same parameters as the constructor.
   */
  public static SplashScreenViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationInitializer> applicationInitializerProvider,
      Provider<ApplicationOptions> applicationOptionsProvider,
      Provider<IdentityManager> identityManagerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new SplashScreenViewModel_Factory(contextProvider, applicationInitializerProvider, applicationOptionsProvider, identityManagerProvider, schedulersProvider);
  }

  /**
   * Direct construction path that bypasses the providers and takes the resolved dependencies.
   */
  public static SplashScreenViewModel newInstance(Context context,
      ApplicationInitializer applicationInitializer, ApplicationOptions applicationOptions,
      IdentityManager identityManager, SchedulerProvider schedulers) {
    return new SplashScreenViewModel(context, applicationInitializer, applicationOptions, identityManager, schedulers);
  }
}
