/*
 * Registers two Dagger Android injectors for the PIN verification screen: the activity's
 * subcomponent is @ActivityScoped, the fragment's has no scope.
 */
package com.brivelia.mobileidlib.verificationpin;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class VerificationPinModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract VerificationPinActivity verificationPinActivity();

    @ContributesAndroidInjector
    abstract VerificationPinFragment fragmentInjector();
}
