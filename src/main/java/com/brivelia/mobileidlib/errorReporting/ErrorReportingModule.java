/*
 * Dagger module that contributes injectors for ErrorReportingActivity, in activity scope, and for
 * ErrorReportingFragment, unscoped; it binds no other types.
 */
package com.brivelia.mobileidlib.errorReporting;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ErrorReportingModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract ErrorReportingActivity errorReportingActivity();

    @ContributesAndroidInjector
    abstract ErrorReportingFragment errorReportingFragment();
}
