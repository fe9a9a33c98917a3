/*
 * Sets the applicationOptions field of an UnexpectedErrorViewModel from a provider, asking the
 * provider on every injectMembers call. The static injectApplicationOptions is also called by
 * UnexpectedErrorViewModel_Factory, so both paths write the field the same way.
 */
package com.brivelia.mobileidlib.unexpectedError;

import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnexpectedErrorViewModel_MembersInjector implements MembersInjector<UnexpectedErrorViewModel> {
  private final Provider<ApplicationOptions> applicationOptionsProvider;

  public UnexpectedErrorViewModel_MembersInjector(
      Provider<ApplicationOptions> applicationOptionsProvider) {
    this.applicationOptionsProvider = applicationOptionsProvider;
  }

  public static MembersInjector<UnexpectedErrorViewModel> create(
      Provider<ApplicationOptions> applicationOptionsProvider) {
    return new UnexpectedErrorViewModel_MembersInjector(applicationOptionsProvider);
  }

  @Override
  public void injectMembers(UnexpectedErrorViewModel instance) {
    injectApplicationOptions(instance, applicationOptionsProvider.get());
  }

  public static void injectApplicationOptions(UnexpectedErrorViewModel instance,
      ApplicationOptions applicationOptions) {
    // A direct field write: the field has to stay visible within this package, and the view model
    // holds the options only after its constructor has finished.
    instance.applicationOptions = applicationOptions;
  }
}
