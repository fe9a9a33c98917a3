/*
 * Contributes injectors for SplashScreenActivity, scoped per activity, and SplashScreenFragment,
 * with no scope.
 */
package com.brivelia.mobileidlib.splash;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class SplashScreenModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract SplashScreenActivity splashScreenActivity();

    @ContributesAndroidInjector
    abstract SplashScreenFragment splashScreenFragment();
}
