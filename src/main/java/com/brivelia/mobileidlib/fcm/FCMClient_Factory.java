/*
 * Dagger Factory that builds FCMClient instances. get() pulls one value from each of the four
 * providers and passes them, in constructor order, to newInstance. The static create and
 * newInstance methods let callers build the factory, or a client, without going through the
 * instance path.
 */
package com.brivelia.mobileidlib.fcm;

import android.content.Context;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;
import com.brivelia.mobileidlib.logs.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FCMClient_Factory implements Factory<FCMClient> {
  /**
   * Providers are held instead of values, so each get call resolves the dependencies again.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationOptions> applicationOptionsProvider;

  private final Provider<IdentityManager> identityManagerProvider;

  private final Provider<Logger> loggerProvider;

  public FCMClient_Factory(
      Provider<Context> contextProvider,
      Provider<ApplicationOptions> applicationOptionsProvider,
      Provider<IdentityManager> identityManagerProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.applicationOptionsProvider = applicationOptionsProvider;
    this.identityManagerProvider = identityManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FCMClient get() {
    // Each call constructs a new FCMClient. The identity manager is only used inside the
    // constructor, to read its notifications.
    return newInstance(
        contextProvider.get(),
        applicationOptionsProvider.get(),
        identityManagerProvider.get(),
        loggerProvider.get());
  }

  public static FCMClient_Factory create(
      Provider<Context> contextProvider,
      Provider<ApplicationOptions> applicationOptionsProvider,
      Provider<IdentityManager> identityManagerProvider,
      Provider<Logger> loggerProvider) {
    // Equivalent to calling the constructor with the same providers.
    return new FCMClient_Factory(
        contextProvider, applicationOptionsProvider, identityManagerProvider, loggerProvider);
  }

  public static FCMClient newInstance(
      Context context,
      ApplicationOptions applicationOptions,
      IdentityManager identityManager,
      Logger logger) {
    // Builds a client directly from resolved values, without consulting any provider.
    return new FCMClient(context, applicationOptions, identityManager, logger);
  }
}
