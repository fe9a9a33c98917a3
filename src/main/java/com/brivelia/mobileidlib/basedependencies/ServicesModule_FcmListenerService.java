/*
 * Dagger module for the FCM listener service: it puts the service subcomponent's Factory into the
 * map keyed by MobileIdFcmListenerService.class, where dagger.android looks up the injector when
 * the service requests injection.
 */
package com.brivelia.mobileidlib.basedependencies;

import com.brivelia.mobileidlib.fcm.MobileIdFcmListenerService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ServicesModule_FcmListenerService.MobileIdFcmListenerServiceSubcomponent.class)
public abstract class ServicesModule_FcmListenerService {
  /**
   * Never instantiated; Dagger only reads its abstract binding.
   */
  private ServicesModule_FcmListenerService() {}

  @Binds
  @IntoMap
  @ClassKey(MobileIdFcmListenerService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MobileIdFcmListenerServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface MobileIdFcmListenerServiceSubcomponent extends AndroidInjector<MobileIdFcmListenerService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MobileIdFcmListenerService> {}
  }
}
