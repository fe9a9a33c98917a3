/*
 * Asks dagger.android to generate a subcomponent so MobileIdFcmListenerService can be
 * field-injected from the application graph.
 */
package com.brivelia.mobileidlib.basedependencies;

import com.brivelia.mobileidlib.fcm.MobileIdFcmListenerService;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ServicesModule {
    @ContributesAndroidInjector
    abstract MobileIdFcmListenerService fcmListenerService();
}
