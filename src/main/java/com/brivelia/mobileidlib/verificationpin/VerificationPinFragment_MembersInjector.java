/*
 * Fills the injected fields of a fragment that already exists. injectMembers queries each stored
 * provider once and sets the Android injector, the four fields declared by the base fragment, and
 * last the parameters holder; unlike the factory, it never constructs the fragment. The factory
 * also uses its static injectParameters setter, so both routes write that field the same way.
 */
package com.brivelia.mobileidlib.verificationpin;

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

public final class VerificationPinFragment_MembersInjector implements MembersInjector<VerificationPinFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<Holder<VerificationPinParameters>> parametersProvider;

  /**
   * The constructor only keeps the six providers; nothing is resolved until injectMembers.
   */
  public VerificationPinFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<Holder<VerificationPinParameters>> parametersProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.parametersProvider = parametersProvider;
  }

  /**
   * Static entry point with the providers in the constructor's order; it returns the interface
   * type, so callers see only injectMembers.
   */
  public static MembersInjector<VerificationPinFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<Holder<VerificationPinParameters>> parametersProvider) {
    return new VerificationPinFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, parametersProvider);
  }

  @Override
  public void injectMembers(VerificationPinFragment instance) {
    // The Android injector is set first, then the base fragment's fields, then this class's own
    // field, so the parent-class fields are in place before the subclass's.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // The holder is requested again on every call; whether it is the same holder used elsewhere
    // depends on the provider's scope.
    injectParameters(instance, parametersProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's parameters field has to stay visible within this
   * package.
   */
  public static void injectParameters(VerificationPinFragment instance,
      Holder<VerificationPinParameters> parameters) {
    instance.parameters = parameters;
  }
}
