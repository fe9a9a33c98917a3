/*
 * Has Dagger build injectors for AcknowledgementsActivity, scoped per activity, and for
 * AcknowledgementsFragment without any scope.
 */
package com.brivelia.mobileidlib.acknowledgements;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class AcknowledgementsModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract AcknowledgementsActivity acknowledgementsActivity();

    @ContributesAndroidInjector
    abstract AcknowledgementsFragment fragmentInjector();
}
