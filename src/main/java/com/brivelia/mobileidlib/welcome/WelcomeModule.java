/*
 * Registers Dagger Android injectors for the welcome screen: the activity's subcomponent is
 * @ActivityScoped, the fragment's has no scope.
 */
package com.brivelia.mobileidlib.welcome;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class WelcomeModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract WelcomeActivity welcomeActivity();

    @ContributesAndroidInjector
    abstract WelcomeFragment welcomeFragment();
}
