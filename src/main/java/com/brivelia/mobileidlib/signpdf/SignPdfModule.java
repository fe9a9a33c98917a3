/*
 * Asks Dagger Android for an ActivityScoped injector for SignPdfActivity and an unscoped one for
 * SignPdfFragment.
 */
package com.brivelia.mobileidlib.signpdf;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class SignPdfModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract SignPdfActivity signPdfActivity();

    @ContributesAndroidInjector
    abstract SignPdfFragment fragment();
}
