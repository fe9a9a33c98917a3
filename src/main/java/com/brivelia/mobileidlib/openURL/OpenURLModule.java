/*
 * Asks Dagger Android for an activity-scoped injector for OpenURLActivity and an unscoped injector
 * for OpenURLFragment.
 */
package com.brivelia.mobileidlib.openURL;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class OpenURLModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract OpenURLActivity openURLActivity();

    /**
     * There is no scope annotation here, so this fragment's injector keeps no scoped instances.
     */
    @ContributesAndroidInjector
    abstract OpenURLFragment fragment();
}
