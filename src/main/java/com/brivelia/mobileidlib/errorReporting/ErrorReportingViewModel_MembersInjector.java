/*
 * Sets the single injected field of ErrorReportingViewModel, applicationOptions, from its
 * provider. ErrorReportingViewModel_Factory calls the static injectApplicationOptions too, so the
 * field is set in one place.
 */
package com.brivelia.mobileidlib.errorReporting;

import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorReportingViewModel_MembersInjector implements MembersInjector<ErrorReportingViewModel> {
  private final Provider<ApplicationOptions> applicationOptionsProvider;

  public ErrorReportingViewModel_MembersInjector(
      Provider<ApplicationOptions> applicationOptionsProvider) {
    this.applicationOptionsProvider = applicationOptionsProvider;
  }

  public static MembersInjector<ErrorReportingViewModel> create(
      Provider<ApplicationOptions> applicationOptionsProvider) {
    return new ErrorReportingViewModel_MembersInjector(applicationOptionsProvider);
  }

  @Override
  public void injectMembers(ErrorReportingViewModel instance) {
    // Reads the provider once per call and assigns the value to the field.
    injectApplicationOptions(instance, applicationOptionsProvider.get());
  }

  /**
   * Assigns the field directly, which needs it visible from this package.
   */
  public static void injectApplicationOptions(ErrorReportingViewModel instance,
      ApplicationOptions applicationOptions) {
    instance.applicationOptions = applicationOptions;
  }
}
