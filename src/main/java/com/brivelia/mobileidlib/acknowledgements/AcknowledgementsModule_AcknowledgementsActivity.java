/*
 * Registers AcknowledgementsActivity's injector factory in the class-keyed map that Android
 * injection consults. It also declares the activity-scoped subcomponent that injects it, so
 * ActivityScoped bindings are shared for the life of one activity instance.
 */
package com.brivelia.mobileidlib.acknowledgements;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AcknowledgementsModule_AcknowledgementsActivity.AcknowledgementsActivitySubcomponent.class)
public abstract class AcknowledgementsModule_AcknowledgementsActivity {
  private AcknowledgementsModule_AcknowledgementsActivity() {}

  /**
   * The map key is the exact activity class. A subclass would find no factory here.
   */
  @Binds
  @IntoMap
  @ClassKey(AcknowledgementsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AcknowledgementsActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScoped
  public interface AcknowledgementsActivitySubcomponent extends AndroidInjector<AcknowledgementsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AcknowledgementsActivity> {}
  }
}
