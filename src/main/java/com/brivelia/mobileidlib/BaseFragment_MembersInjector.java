/*
 * Injects BaseFragment for any view-model type V. injectMembers first sets the Android injector
 * through DaggerFragment's injector, then assigns the view-model factory, error handler factory,
 * logger and navigation manager, each read from its provider at that moment. The static inject
 * methods assign the package-private and protected fields directly. BaseFragment.onAttach needs
 * all four when it builds FragmentSupport.
 */
package com.brivelia.mobileidlib;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<V extends BaseViewModel>
    implements MembersInjector<BaseFragment<V>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public BaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Generic so one injector type serves fragments of every view-model type; V only affects type
   * checking.
   */
  public static <V extends BaseViewModel> MembersInjector<BaseFragment<V>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new BaseFragment_MembersInjector<V>(
        androidInjectorProvider,
        viewModelFactoryProvider,
        errorHandlerFactoryProvider,
        loggerProvider,
        navigationManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment<V> instance) {
    // The base class's injector runs before the subclass fields are set.
    DaggerFragment_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    // Provider.get() is called on every injection, so each fragment gets whatever instance the
    // provider yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static <V extends BaseViewModel> void injectViewModelFactory(
      BaseFragment<V> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static <V extends BaseViewModel> void injectErrorHandlerFactory(
      BaseFragment<V> instance, ErrorHandlerFactory errorHandlerFactory) {
    instance.errorHandlerFactory = errorHandlerFactory;
  }

  public static <V extends BaseViewModel> void injectLogger(
      BaseFragment<V> instance, Logger logger) {
    instance.logger = logger;
  }

  public static <V extends BaseViewModel> void injectNavigationManager(
      BaseFragment<V> instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
