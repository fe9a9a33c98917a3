/*
 * Builds ErrorReportingViewModel with its no-argument constructor and then sets applicationOptions
 * through the view model's members injector. The instance returned by get therefore already has
 * its options, and each get gives a new view model.
 */
package com.brivelia.mobileidlib.errorReporting;

import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorReportingViewModel_Factory implements Factory<ErrorReportingViewModel> {
  private final Provider<ApplicationOptions> applicationOptionsProvider;

  public ErrorReportingViewModel_Factory(Provider<ApplicationOptions> applicationOptionsProvider) {
    this.applicationOptionsProvider = applicationOptionsProvider;
  }

  @Override
  public ErrorReportingViewModel get() {
    ErrorReportingViewModel instance = newInstance();
    // Uses the injector's static method so both creation paths write the field the same way.
    ErrorReportingViewModel_MembersInjector.injectApplicationOptions(instance, applicationOptionsProvider.get());
    return instance;
  }

  public static ErrorReportingViewModel_Factory create(
      Provider<ApplicationOptions> applicationOptionsProvider) {
    return new ErrorReportingViewModel_Factory(applicationOptionsProvider);
  }

  /**
   * Skips injection, leaving applicationOptions unset.
   */
  public static ErrorReportingViewModel newInstance() {
    return new ErrorReportingViewModel();
  }
}
