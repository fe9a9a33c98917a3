/*
 * Sets the four injected fields of a BasePreferenceFragment from providers. injectMembers pulls
 * one value from each provider and writes it through the matching static setter. The static
 * setters can also be called by other injectors to fill these inherited fields on a subclass
 * instance, without creating this class. Injection must finish before the fragment's onAttach
 * builds its FragmentSupport, which reads these fields.
 */
package com.brivelia.mobileidlib;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of BasePreferenceFragment. It writes package-private fields directly,
 * so it must stay in package com.brivelia.mobileidlib.
 */
public final class BasePreferenceFragment_MembersInjector<V extends BaseViewModel>
    implements MembersInjector<BasePreferenceFragment<V>> {
  /**
   * Providers are held rather than values, so each injectMembers call asks them again; whether it
   * gets the same instance depends on how each binding is scoped.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public BasePreferenceFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Static factory that only forwards the providers; the type parameter V is fixed by the caller's
   * fragment type.
   */
  public static <V extends BaseViewModel> MembersInjector<BasePreferenceFragment<V>> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new BasePreferenceFragment_MembersInjector<V>(
        viewModelFactoryProvider,
        errorHandlerFactoryProvider,
        loggerProvider,
        navigationManagerProvider);
  }

  /**
   * The four writes are independent, so their order does not matter; each provider's get is called
   * once per injected instance.
   */
  @Override
  public void injectMembers(BasePreferenceFragment<V> instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static <V extends BaseViewModel> void injectViewModelFactory(
      BasePreferenceFragment<V> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static <V extends BaseViewModel> void injectErrorHandlerFactory(
      BasePreferenceFragment<V> instance, ErrorHandlerFactory errorHandlerFactory) {
    instance.errorHandlerFactory = errorHandlerFactory;
  }

  public static <V extends BaseViewModel> void injectLogger(
      BasePreferenceFragment<V> instance, Logger logger) {
    // logger is protected, unlike the other three fields, so subclasses can read it directly.
    instance.logger = logger;
  }

  public static <V extends BaseViewModel> void injectNavigationManager(
      BasePreferenceFragment<V> instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
