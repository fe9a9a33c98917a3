/*
 * Dagger Factory that makes an ErrorReportingFragment with its no-argument constructor and then
 * sets its five inherited fields itself. Those are the Android injector from the Dagger fragment
 * base, plus the view model factory, error handler factory, logger and navigation manager from
 * BaseFragment. The fragment is therefore fully injected when it is returned. Each get builds a
 * new fragment and reads each provider once.
 */
package com.brivelia.mobileidlib.errorReporting;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorReportingFragment_Factory implements Factory<ErrorReportingFragment> {
  /**
   * Providers are held in the order that get consumes them.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public ErrorReportingFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Injection happens here because the constructor takes no arguments. Every field is filled
   * before the fragment leaves this method, so it is complete before any lifecycle callback.
   */
  @Override
  public ErrorReportingFragment get() {
    ErrorReportingFragment instance = newInstance();
    // The Dagger base field is set first, then the BaseFragment fields, following the class
    // hierarchy from the top down.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static ErrorReportingFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new ErrorReportingFragment_Factory(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider);
  }

  /**
   * Returns a bare fragment with none of the fields set, so callers using it must inject the
   * members separately.
   */
  public static ErrorReportingFragment newInstance() {
    return new ErrorReportingFragment();
  }
}
