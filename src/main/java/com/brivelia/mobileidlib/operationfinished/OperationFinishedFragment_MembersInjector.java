/*
 * Writes the injectable fields of an OperationFinishedFragment that already exists. injectMembers
 * sets the Android injector, the four BaseFragment dependencies and the Actions, each from a fresh
 * provider get() on every call; OperationFinishedFragment_Factory also calls the static
 * injectActions.
 */
package com.brivelia.mobileidlib.operationfinished;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OperationFinishedFragment_MembersInjector implements MembersInjector<OperationFinishedFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<OperationFinishedFragment.Actions> actionsProvider;

  public OperationFinishedFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<OperationFinishedFragment.Actions> actionsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.actionsProvider = actionsProvider;
  }

  public static MembersInjector<OperationFinishedFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<OperationFinishedFragment.Actions> actionsProvider) {
    // Forwards to the constructor without calling any provider.
    return new OperationFinishedFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, actionsProvider);
  }

  @Override
  public void injectMembers(OperationFinishedFragment instance) {
    // The order matches the factory's get(): DaggerFragment's injector first, then
    // viewModelFactory, errorHandlerFactory, logger and navigationManager through the BaseFragment
    // helpers, and actions last.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // The Actions provider is asked on every call, so whether two fragments share one Actions
    // depends on how that provider is bound.
    injectActions(instance, actionsProvider.get());
  }

  public static void injectActions(OperationFinishedFragment instance,
      OperationFinishedFragment.Actions actions) {
    // A direct write, allowed because actions is package-private and this class is in the same
    // package; injecting the same fragment again replaces the earlier Actions.
    instance.actions = actions;
  }
}
