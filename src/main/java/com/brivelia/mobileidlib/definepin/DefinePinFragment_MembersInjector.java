/*
 * Assigns the dependencies of a DefinePinFragment that already exists. injectMembers reads one
 * value from each of the six providers and writes them in the same order as the fragment factory.
 * That order is the Android injector, then the view model factory, error handler factory, logger
 * and navigation manager on the base fragment, and the parameter holder last. The static
 * injectParameters is the single place that writes the holder field, and the fragment factory
 * calls it too. Injecting the same fragment twice replaces the earlier values with fresh ones.
 */
package com.brivelia.mobileidlib.definepin;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;
import com.brivelia.mobileidlib.util.Holder;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DefinePinFragment_MembersInjector implements MembersInjector<DefinePinFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The holder only carries the emitter and PIN manager from the starter to the fragment if both
   * receive the same instance from their providers.
   */
  private final Provider<Holder<DefinePinParameters>> parametersProvider;

  public DefinePinFragment_MembersInjector(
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

  public static MembersInjector<DefinePinFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Holder<DefinePinParameters>> parametersProvider) {
    return new DefinePinFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, parametersProvider);
  }

  @Override
  public void injectMembers(DefinePinFragment instance) {
    // Superclass fields are written first, then the class's own holder field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    injectParameters(instance, parametersProvider.get());
  }

  public static void injectParameters(DefinePinFragment instance,
      Holder<DefinePinParameters> parameters) {
    // This must run before onCreateView, which calls parameters.get() on the holder without
    // checking whether the holder itself is set.
    instance.parameters = parameters;
  }
}
