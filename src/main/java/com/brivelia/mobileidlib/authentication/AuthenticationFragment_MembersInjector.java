/*
 * Fills the injectable members of an AuthenticationFragment from seven providers. The providers
 * are stored at construction and only resolved when injectMembers runs. Fields are set from the
 * most general level to the most specific: first the Android injector used by the Dagger fragment
 * base, then the four base-fragment dependencies, then the credentials validator and finish
 * actions declared at the operation level. The static create method builds the same injector as
 * the constructor.
 */
package com.brivelia.mobileidlib.authentication;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;
import com.brivelia.mobileidlib.operationabstract.OperationAbstractFragment_MembersInjector;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedFragment;
import com.brivelia.mobileidlib.userauthentication.UserCredentialsValidator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AuthenticationFragment_MembersInjector implements MembersInjector<AuthenticationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<UserCredentialsValidator> credentialsValidatorProvider;

  private final Provider<OperationFinishedFragment.Actions> actionsProvider;

  /**
   * Only keeps references; no dependency is created here, so a provider that fails will only
   * surface its error at injection time.
   */
  public AuthenticationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<UserCredentialsValidator> credentialsValidatorProvider,
      Provider<OperationFinishedFragment.Actions> actionsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.credentialsValidatorProvider = credentialsValidatorProvider;
    this.actionsProvider = actionsProvider;
  }

  public static MembersInjector<AuthenticationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<UserCredentialsValidator> credentialsValidatorProvider,
      Provider<OperationFinishedFragment.Actions> actionsProvider) {
    return new AuthenticationFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, credentialsValidatorProvider, actionsProvider);
  }

  /**
   * Each provider's get() is called once per injection, so an unscoped binding hands every
   * fragment instance its own new object.
   */
  @Override
  public void injectMembers(AuthenticationFragment instance) {
    // The Android injector goes in first so the Dagger fragment base is complete before the
    // base-fragment and operation-level fields are filled.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // Validator and finish actions come last because they belong to the most specific level, after
    // every field inherited from the base fragment is set.
    OperationAbstractFragment_MembersInjector.injectSetCredentialsValidator(instance, credentialsValidatorProvider.get());
    OperationAbstractFragment_MembersInjector.injectSetFinishActions(instance, actionsProvider.get());
  }
}
