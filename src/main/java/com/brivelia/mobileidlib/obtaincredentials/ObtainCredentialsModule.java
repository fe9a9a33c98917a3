/*
 * Dagger module that contributes an activity-scoped injector for ObtainCredentialsActivity and an
 * unscoped one for ObtainCredentialsFragment, and resolves CameraPermissions to
 * DefaultCameraPermissions.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ObtainCredentialsModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract ObtainCredentialsActivity obtainCredentialsActivity();

    @ContributesAndroidInjector
    abstract ObtainCredentialsFragment fragment();

    /**
     * Code that depends on CameraPermissions gets the grant check from DefaultCameraPermissions.
     */
    @Binds
    abstract CameraPermissions cameraPermissions(DefaultCameraPermissions cameraPermissions);
}
