/*
 * Creates fully injected TransactionFragment instances. get() builds a fragment with the
 * no-argument constructor, then sets seven members through the injector helpers of its
 * superclasses. The order is the Android injector first; then the view model factory, error
 * handler factory, logger and navigation manager; and last the credentials validator and finish
 * actions. Each get() builds a new fragment and asks every provider for a value, so any sharing of
 * instances depends only on the providers.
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

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionFragment_Factory implements Factory<TransactionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<UserCredentialsValidator> credentialsValidatorProvider;

  private final Provider<OperationFinishedFragment.Actions> actionsProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public TransactionFragment_Factory(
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

  @Override
  public TransactionFragment get() {
    // The bare fragment exists only inside this method until all seven members are set.
    TransactionFragment instance = newInstance();
    // Base-class members are injected before subclass ones, following the class hierarchy from
    // DaggerFragment down.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // The last two members belong to OperationAbstractFragment and are set through its own helper.
    OperationAbstractFragment_MembersInjector.injectSetCredentialsValidator(instance, credentialsValidatorProvider.get());
    OperationAbstractFragment_MembersInjector.injectSetFinishActions(instance, actionsProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor: it keeps the seven providers and
   * resolves none of them.
   */
  public static TransactionFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<UserCredentialsValidator> credentialsValidatorProvider,
      Provider<OperationFinishedFragment.Actions> actionsProvider) {
    return new TransactionFragment_Factory(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, credentialsValidatorProvider, actionsProvider);
  }

  /**
   * Returns a fragment with none of the seven members set. Callers that use it directly must
   * inject it themselves, for example through TransactionFragment_MembersInjector.
   */
  public static TransactionFragment newInstance() {
    return new TransactionFragment();
  }
}
