/*
 * Supplies a CredentialsFragment with its injected fields by pulling one value from each held
 * provider. The dependency graph builds an instance through create, then calls injectMembers on
 * each fragment. That method fills the Android injector inherited from the support fragment first,
 * then the four base-fragment fields through BaseFragment_MembersInjector, and last the fragment's
 * own applicationOptions field. Each provider is asked for a value once per injectMembers call, so
 * whether fragments share an instance depends on the provider's scope, not on this class.
 */
package com.brivelia.mobileidlib.credentials;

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

public final class CredentialsFragment_MembersInjector implements MembersInjector<CredentialsFragment> {
  /**
   * Providers are held rather than values so that each injection fetches its dependency at call
   * time instead of when the injector is built.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ApplicationOptions> applicationOptionsProvider;

  /**
   * Only stores the six providers; nothing is resolved until injectMembers runs.
   */
  public CredentialsFragment_MembersInjector(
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

  /**
   * Static entry point that the dependency graph uses in place of calling the constructor
   * directly; it returns the injector typed as its MembersInjector interface.
   */
  public static MembersInjector<CredentialsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ApplicationOptions> applicationOptionsProvider) {
    return new CredentialsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, applicationOptionsProvider);
  }

  /**
   * Fills the inherited fields before the subclass's own field, walking from the fragment
   * superclass up the chain down to CredentialsFragment.
   */
  @Override
  public void injectMembers(CredentialsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    injectApplicationOptions(instance, applicationOptionsProvider.get());
  }

  /**
   * Writes the field directly, so applicationOptions on CredentialsFragment must be reachable from
   * this package; being static, it can also be called on its own to set just this field.
   */
  public static void injectApplicationOptions(CredentialsFragment instance,
      ApplicationOptions applicationOptions) {
    instance.applicationOptions = applicationOptions;
  }
}
