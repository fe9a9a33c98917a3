/*
 * Creates fully injected DefinePinFragment instances. get() builds a fragment with the no-argument
 * constructor and then assigns every injected field. The base fragment's fields come first and the
 * parameter holder last, through the static helpers of the members injectors. Each get() yields a
 * new fragment and reads a fresh value from all six providers, so any sharing comes only from how
 * those providers are scoped. create packages providers into a factory, while newInstance returns
 * a bare fragment whose injected fields are still unset.
 */
package com.brivelia.mobileidlib.definepin;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;
import com.brivelia.mobileidlib.util.Holder;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefinePinFragment_Factory implements Factory<DefinePinFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<Holder<DefinePinParameters>> parametersProvider;

  public DefinePinFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Holder<DefinePinParameters>> parametersProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public DefinePinFragment get() {
    // The constructor takes no arguments, so every dependency arrives by field assignment after
    // construction.
    DefinePinFragment instance = newInstance();
    // Fields are set in the same order as DefinePinFragment_MembersInjector.injectMembers, so both
    // ways of building a fragment leave it in the same state.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // The holder is assigned through the members injector's static helper, because the field is
    // package-private.
    DefinePinFragment_MembersInjector.injectParameters(instance, parametersProvider.get());
    return instance;
  }

  public static DefinePinFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Holder<DefinePinParameters>> parametersProvider) {
    return new DefinePinFragment_Factory(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, parametersProvider);
  }

  public static DefinePinFragment newInstance() {
    // The injected fields must be set before the fragment's view is created, since onCreateView
    // reads parameters.
    return new DefinePinFragment();
  }
}
