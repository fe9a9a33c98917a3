/*
 * Fills the injectable fields of a SignPdfFragment that already exists, using the same seven
 * providers as SignPdfFragment_Factory. It never constructs a fragment, so the caller supplies the
 * instance, for example one built through the public no-argument constructor. Each injectMembers
 * call asks every provider again and overwrites the fields, so calling it twice on one fragment
 * replaces the earlier values.
 */
package com.brivelia.mobileidlib.signpdf;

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

public final class SignPdfFragment_MembersInjector implements MembersInjector<SignPdfFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<UserCredentialsValidator> credentialsValidatorProvider;

  private final Provider<OperationFinishedFragment.Actions> actionsProvider;

  /**
   * Only keeps the providers; none is resolved until injectMembers runs.
   */
  public SignPdfFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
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

  /**
   * Static entry point that takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<SignPdfFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<UserCredentialsValidator> credentialsValidatorProvider,
      Provider<OperationFinishedFragment.Actions> actionsProvider) {
    return new SignPdfFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, credentialsValidatorProvider, actionsProvider);
  }

  @Override
  public void injectMembers(SignPdfFragment instance) {
    // The Android injector goes first, matching the order used by SignPdfFragment_Factory.get().
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // BaseFragment gets four values: view-model factory, error handler factory, logger and
    // navigation manager.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // OperationAbstractFragment gets the last two through its own injector, after the base fields
    // are set.
    OperationAbstractFragment_MembersInjector.injectSetCredentialsValidator(instance, credentialsValidatorProvider.get());
    OperationAbstractFragment_MembersInjector.injectSetFinishActions(instance, actionsProvider.get());
  }
}
