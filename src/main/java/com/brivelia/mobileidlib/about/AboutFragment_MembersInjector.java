/*
 * Sets the injected fields of an AboutFragment that already exists. It holds the same six
 * providers as AboutFragment_Factory and writes them in the same order: the parent classes' fields
 * through their static setters, then applicationOptions through its own static setter. The factory
 * reuses that static setter for its one field, so both paths set the fragment the same way. Each
 * injectMembers call reads every provider once.
 */
package com.brivelia.mobileidlib.about;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  /**
   * Source of the DispatchingAndroidInjector written into the field declared by the parent
   * fragment class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ApplicationOptions> applicationOptionsProvider;

  public AboutFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ApplicationOptions> applicationOptionsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.applicationOptionsProvider = applicationOptionsProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ApplicationOptions> applicationOptionsProvider) {
    // Only stores the providers; nothing is resolved until injectMembers runs.
    return new AboutFragment_MembersInjector(
        androidInjectorProvider,
        viewModelFactoryProvider,
        errorHandlerFactoryProvider,
        loggerProvider,
        navigationManagerProvider,
        applicationOptionsProvider);
  }

  /**
   * Unlike the factory, this does not create the fragment; it fills one that was already
   * constructed.
   */
  @Override
  public void injectMembers(AboutFragment instance) {
    // The most basic parent's field comes first, then the BaseFragment fields, then the fragment's
    // own one.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    injectApplicationOptions(instance, applicationOptionsProvider.get());
  }

  /**
   * Static so AboutFragment_Factory can call it; it writes the package-private field, so it must
   * stay in this package.
   */
  public static void injectApplicationOptions(AboutFragment instance,
      ApplicationOptions applicationOptions) {
    instance.applicationOptions = applicationOptions;
  }
}
