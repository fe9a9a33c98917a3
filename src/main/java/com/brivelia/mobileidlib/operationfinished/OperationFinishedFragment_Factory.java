/*
 * Creates fully injected OperationFinishedFragment instances for Dagger: get() constructs the
 * fragment with its no-argument constructor, then writes each @Inject field using the static
 * setters of the base-class injectors and of OperationFinishedFragment_MembersInjector. The six
 * providers are stored at construction and called only inside get().
 */
package com.brivelia.mobileidlib.operationfinished;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OperationFinishedFragment_Factory implements Factory<OperationFinishedFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<OperationFinishedFragment.Actions> actionsProvider;

  public OperationFinishedFragment_Factory(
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

  @Override
  public OperationFinishedFragment get() {
    // Construction comes first because every following step writes into this instance; each get()
    // call builds a new fragment and asks all six providers again.
    OperationFinishedFragment instance = newInstance();
    // The fields are set in the same order as in
    // OperationFinishedFragment_MembersInjector.injectMembers: the Android injector, then the four
    // BaseFragment fields, then actions.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // Reuses the members injector's static setter, so the actions field is written in one place
    // only.
    OperationFinishedFragment_MembersInjector.injectActions(instance, actionsProvider.get());
    return instance;
  }

  public static OperationFinishedFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<OperationFinishedFragment.Actions> actionsProvider) {
    // Only wraps the providers; nothing is built until get() is called.
    return new OperationFinishedFragment_Factory(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, actionsProvider);
  }

  // The bare constructor; the returned fragment has none of its injected fields set.
  public static OperationFinishedFragment newInstance() {
    return new OperationFinishedFragment();
  }
}
