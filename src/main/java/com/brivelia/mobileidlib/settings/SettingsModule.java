/*
 * Requests Dagger Android injectors for SettingsActivity, activity-scoped, and SettingsFragment,
 * unscoped.
 */
package com.brivelia.mobileidlib.settings;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class SettingsModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract SettingsActivity settingsActivity();

    @ContributesAndroidInjector
    abstract SettingsFragment fragment();
}
