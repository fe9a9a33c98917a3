/*
 * Fills the injectable members of an OperationAbstractFragment: the Android injector, four
 * BaseFragment fields and the two setters this fragment declares. Each provider is resolved once
 * per injectMembers call and its value handed to a static helper. Instances injected at different
 * times therefore receive different objects unless a provider returns a shared one.
 */
package com.brivelia.mobileidlib.operationabstract;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;
import com.brivelia.mobileidlib.operationfinished.OperationFinishedFragment;
import com.brivelia.mobileidlib.userauthentication.UserCredentialsValidator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OperationAbstractFragment_MembersInjector implements MembersInjector<OperationAbstractFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<NavigationManager> navigationManagerProvider;

    private final Provider<UserCredentialsValidator> credentialsValidatorProvider;

    private final Provider<OperationFinishedFragment.Actions> actionsProvider;

    /**
     * Stores the seven providers unresolved; nothing is fetched until injectMembers runs.
     */
    public OperationAbstractFragment_MembersInjector(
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
     * Same as the constructor, but returns the MembersInjector interface so callers do not depend
     * on this class.
     */
    public static MembersInjector<OperationAbstractFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
            Provider<Logger> loggerProvider,
            Provider<NavigationManager> navigationManagerProvider,
            Provider<UserCredentialsValidator> credentialsValidatorProvider,
            Provider<OperationFinishedFragment.Actions> actionsProvider) {
        return new OperationAbstractFragment_MembersInjector(
                androidInjectorProvider,
                viewModelFactoryProvider,
                errorHandlerFactoryProvider,
                loggerProvider,
                navigationManagerProvider,
                credentialsValidatorProvider,
                actionsProvider);
    }

    /**
     * Calls get on every provider each time, so a provider without caching yields a fresh object
     * for each fragment.
     */
    @Override
    public void injectMembers(OperationAbstractFragment instance) {
        // Inherited members are injected before the fragment's own setters, following the
        // superclass-first order Dagger uses for members.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
        BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
        BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
        // These go through the public @Inject setters because credentialsValidator and
        // finishActions are private fields.
        injectSetCredentialsValidator(instance, credentialsValidatorProvider.get());
        injectSetFinishActions(instance, actionsProvider.get());
    }

    /**
     * Public static helpers take an already resolved value, so a caller holding its own provider
     * can apply the same injection.
     */
    public static void injectSetCredentialsValidator(
            OperationAbstractFragment instance,
            UserCredentialsValidator credentialsValidator) {
        instance.setCredentialsValidator(credentialsValidator);
    }

    public static void injectSetFinishActions(
            OperationAbstractFragment instance,
            OperationFinishedFragment.Actions actions) {
        instance.setFinishActions(actions);
    }
}
