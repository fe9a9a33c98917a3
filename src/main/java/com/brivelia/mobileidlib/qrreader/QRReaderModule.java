/*
 * Contributes Dagger Android injectors for QRReaderActivity, scoped per activity, and for
 * QRReaderFragment, with no scope.
 */
package com.brivelia.mobileidlib.qrreader;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class QRReaderModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract QRReaderActivity qrReaderActivity();

    @ContributesAndroidInjector
    abstract QRReaderFragment fragmentInjector();
}
