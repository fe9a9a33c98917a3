/*
 * Injects BaseApplication. injectMembers sets the Android injector through DaggerApplication's
 * injector, then assigns the logger read from its provider. injectLogger writes the
 * package-private field directly, which needs this class to be in the same package.
 */
package com.brivelia.mobileidlib;

import com.brivelia.mobileidlib.logs.Logger;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Logger> loggerProvider;

  public BaseApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Logger> loggerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Logger> loggerProvider) {
    return new BaseApplication_MembersInjector(androidInjectorProvider, loggerProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    // The logger is assigned last. BaseApplication.onCreate uses it only after this has run inside
    // super.onCreate.
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectLogger(BaseApplication instance, Logger logger) {
    instance.logger = logger;
  }
}
