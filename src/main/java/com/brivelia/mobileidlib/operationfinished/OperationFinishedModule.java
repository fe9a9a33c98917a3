/*
 * Requests activity-scoped injection for OperationFinishedActivity and scope-free injection for
 * OperationFinishedFragment through Dagger Android's injector map.
 */
package com.brivelia.mobileidlib.operationfinished;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class OperationFinishedModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract OperationFinishedActivity operationFinishedActivity();

    /**
     * Unscoped, so every binding reached from here is created anew on each request.
     */
    @ContributesAndroidInjector
    abstract OperationFinishedFragment fragmentInjector();
}
