/*
 * Creates UnexpectedErrorViewModel objects: get() constructs one with no arguments and then sets
 * its application options from the stored provider through the members injector's static setter.
 */
package com.brivelia.mobileidlib.unexpectedError;

import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnexpectedErrorViewModel_Factory implements Factory<UnexpectedErrorViewModel> {
  private final Provider<ApplicationOptions> applicationOptionsProvider;

  public UnexpectedErrorViewModel_Factory(Provider<ApplicationOptions> applicationOptionsProvider) {
    this.applicationOptionsProvider = applicationOptionsProvider;
  }

  @Override
  public UnexpectedErrorViewModel get() {
    UnexpectedErrorViewModel instance = newInstance();
    // Reusing the injector's static setter keeps a single place that writes the applicationOptions
    // field.
    UnexpectedErrorViewModel_MembersInjector.injectApplicationOptions(instance, applicationOptionsProvider.get());
    return instance;
  }

  public static UnexpectedErrorViewModel_Factory create(
      Provider<ApplicationOptions> applicationOptionsProvider) {
    return new UnexpectedErrorViewModel_Factory(applicationOptionsProvider);
  }

  public static UnexpectedErrorViewModel newInstance() {
    return new UnexpectedErrorViewModel();
  }
}
