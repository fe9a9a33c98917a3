/*
 * Injects an existing TransactionFragment instead of creating one. It holds the same seven
 * providers as the fragment factory and sets the same members in the same order. Those are the
 * Android injector; the view model factory, error handler factory, logger and navigation manager
 * from the base fragment; and the credentials validator and finish actions from
 * OperationAbstractFragment. Every member it sets belongs to a superclass, so it calls only
 * superclass helpers. It suits instances that were constructed elsewhere.
 */
package com.brivelia.mobileidlib.transaction;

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

public final class TransactionFragment_MembersInjector implements MembersInjector<TransactionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<UserCredentialsValidator> credentialsValidatorProvider;

  private final Provider<OperationFinishedFragment.Actions> actionsProvider;

  /**
   * Only keeps the providers; each injectMembers call asks every one of them for a value again.
   */
  public TransactionFragment_MembersInjector(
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

  public static MembersInjector<TransactionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<UserCredentialsValidator> credentialsValidatorProvider,
      Provider<OperationFinishedFragment.Actions> actionsProvider) {
    // Returns the interface type, so callers depend only on MembersInjector.
    return new TransactionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, credentialsValidatorProvider, actionsProvider);
  }

  @Override
  public void injectMembers(TransactionFragment instance) {
    // Injection runs from the root of the class hierarchy downward, starting with DaggerFragment's
    // member.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    OperationAbstractFragment_MembersInjector.injectSetCredentialsValidator(instance, credentialsValidatorProvider.get());
    // Calling injectMembers twice on one fragment replaces each member with whatever the providers
    // return the second time.
    OperationAbstractFragment_MembersInjector.injectSetFinishActions(instance, actionsProvider.get());
  }
}
