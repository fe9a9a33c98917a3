/*
 * Requests Dagger Android injectors for TransactionActivity, activity-scoped, and
 * TransactionFragment, unscoped.
 */
package com.brivelia.mobileidlib.transaction;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class TransactionModule {
    @ActivityScoped
    @ContributesAndroidInjector
    abstract TransactionActivity transactionActivity();

    @ContributesAndroidInjector
    abstract TransactionFragment fragment();
}
