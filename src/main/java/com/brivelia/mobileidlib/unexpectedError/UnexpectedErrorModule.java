/*
 * Contributes injectors for UnexpectedErrorActivity, scoped per activity, and for
 * UnexpectedErrorFragment, which has no scope.
 */
package com.brivelia.mobileidlib.unexpectedError;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class UnexpectedErrorModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract UnexpectedErrorActivity unexpectedErrorActivity();

    @ContributesAndroidInjector
    abstract UnexpectedErrorFragment unexpectedErrorFragment();
}
