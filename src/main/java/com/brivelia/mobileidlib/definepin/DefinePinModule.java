/*
 * Dagger module that contributes an activity-scoped injector for DefinePinActivity and an unscoped
 * one for DefinePinFragment, and resolves PinQualityVerifier to DefaultPinQualityVerifier.
 */
package com.brivelia.mobileidlib.definepin;

import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.definepin.pinquality.DefaultPinQualityVerifier;
import com.brivelia.mobileidlib.definepin.pinquality.PinQualityVerifier;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class DefinePinModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract DefinePinActivity definePinActivity();

    @ContributesAndroidInjector
    abstract DefinePinFragment fragmentInjector();

    /**
     * Requests for PinQualityVerifier receive whatever DefaultPinQualityVerifier's own binding
     * provides.
     */
    @Binds
    abstract PinQualityVerifier pinQualityVerifier(DefaultPinQualityVerifier verifier);
}
