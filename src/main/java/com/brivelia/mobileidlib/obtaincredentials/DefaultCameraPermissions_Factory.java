/*
 * Dagger factory that builds DefaultCameraPermissions from an application Context. The constructor
 * and create only store the provider. get() asks it for a Context on each call and passes it to
 * newInstance, so every call returns a new object.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCameraPermissions_Factory implements Factory<DefaultCameraPermissions> {
  private final Provider<Context> applicationContextProvider;

  public DefaultCameraPermissions_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public DefaultCameraPermissions get() {
    return newInstance(applicationContextProvider.get());
  }

  public static DefaultCameraPermissions_Factory create(
      Provider<Context> applicationContextProvider) {
    return new DefaultCameraPermissions_Factory(applicationContextProvider);
  }

  /**
   * Static, so an instance can be built straight from a Context without any provider.
   */
  public static DefaultCameraPermissions newInstance(Context applicationContext) {
    return new DefaultCameraPermissions(applicationContext);
  }
}
