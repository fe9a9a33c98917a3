/*
 * Dagger factory that creates ObtainCredentialsFragment and injects it in one step. get() builds a
 * fresh fragment through the no-argument constructor. It then takes one value from each of its six
 * providers and writes them: first the DaggerFragment Android injector, then the BaseFragment view
 * model factory, error handler factory, logger and navigation manager, and last the PIN activity
 * starter. The order and the helpers match
 * ObtainCredentialsFragment_MembersInjector.injectMembers. Nothing is cached here, so every get()
 * returns a distinct, fully injected fragment. The constructor and create only store the
 * providers.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.definepin.DefinePinActivityStarter;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObtainCredentialsFragment_Factory implements Factory<ObtainCredentialsFragment> {
  /**
   * Each provider is queried exactly once per get() call.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<DefinePinActivityStarter> definePinActivityStarterProvider;

  public ObtainCredentialsFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DefinePinActivityStarter> definePinActivityStarterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.definePinActivityStarterProvider = definePinActivityStarterProvider;
  }

  @Override
  public ObtainCredentialsFragment get() {
    // The instance starts with every injected field empty and is usable only after the calls below
    // have run.
    ObtainCredentialsFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // The fragment's own package-private field is set through the members injector's static
    // helper, so both creation paths write it the same way.
    ObtainCredentialsFragment_MembersInjector.injectDefinePinActivityStarter(instance, definePinActivityStarterProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor; no provider is called until get().
   */
  public static ObtainCredentialsFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DefinePinActivityStarter> definePinActivityStarterProvider) {
    return new ObtainCredentialsFragment_Factory(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, definePinActivityStarterProvider);
  }

  /**
   * Returns a bare fragment with no injected fields set; get() adds them.
   */
  public static ObtainCredentialsFragment newInstance() {
    return new ObtainCredentialsFragment();
  }
}
