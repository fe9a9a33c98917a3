/*
 * Dagger factory that builds CredentialsFragment and injects its fields itself. The fragment has
 * an injected no-argument constructor plus injected fields, so both steps happen here. get creates
 * a new fragment on every call. It then fills the Android injector, the four BaseFragment fields
 * and applicationOptions in that order, reading each provider afresh.
 */
package com.brivelia.mobileidlib.credentials;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialsFragment_Factory implements Factory<CredentialsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ApplicationOptions> applicationOptionsProvider;

  public CredentialsFragment_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ApplicationOptions> applicationOptionsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.applicationOptionsProvider = applicationOptionsProvider;
  }

  @Override
  public CredentialsFragment get() {
    // Field injection happens inside get, so every instance it returns has all its fields set. An
    // instance from newInstance alone has none of them.
    CredentialsFragment instance = newInstance();
    // Superclass fields come first, DaggerFragment then BaseFragment, before the fragment's own
    // ApplicationOptions.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // Uses the fragment's members-injector helper to set the package-visible applicationOptions
    // field.
    CredentialsFragment_MembersInjector.injectApplicationOptions(instance, applicationOptionsProvider.get());
    return instance;
  }

  public static CredentialsFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ApplicationOptions> applicationOptionsProvider) {
    return new CredentialsFragment_Factory(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, applicationOptionsProvider);
  }

  /**
   * Bare construction with no fields injected; get calls it before the inject steps.
   */
  public static CredentialsFragment newInstance() {
    return new CredentialsFragment();
  }
}
