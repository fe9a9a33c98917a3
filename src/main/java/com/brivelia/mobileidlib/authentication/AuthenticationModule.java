/*
 * Has Dagger build injectors for AuthenticationActivity, scoped per activity, and for
 * AuthenticationFragment without any scope.
 */
package com.brivelia.mobileidlib.authentication;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class AuthenticationModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract AuthenticationActivity authenticationActivity();

    @ContributesAndroidInjector
    abstract AuthenticationFragment authenticationFragment();
}
