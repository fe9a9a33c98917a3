/*
 * Has Dagger build injectors for AboutActivity, scoped per activity, and for AboutFragment without
 * a scope.
 */
package com.brivelia.mobileidlib.about;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class AboutModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract AboutActivity aboutActivity();

    @ContributesAndroidInjector
    abstract AboutFragment fragmentInjector();
}
