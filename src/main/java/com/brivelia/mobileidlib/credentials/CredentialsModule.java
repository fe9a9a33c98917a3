/*
 * Dagger module that contributes an activity-scoped injector for CredentialsActivity and an
 * unscoped one for CredentialsFragment, and resolves OperationManager requests to
 * DefaultOperationManager.
 */
package com.brivelia.mobileidlib.credentials;

import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.operation.DefaultOperationManager;
import com.brivelia.mobileidlib.operation.OperationManager;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class CredentialsModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract CredentialsActivity credentialsActivity();

    @ContributesAndroidInjector
    abstract CredentialsFragment credentialsFragment();

    @Binds
    abstract OperationManager operationManager(DefaultOperationManager operationManager);
}
