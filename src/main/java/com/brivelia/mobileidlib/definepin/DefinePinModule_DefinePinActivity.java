/*
 * Registers DefinePinActivity's subcomponent factory in the map keyed by activity class, which
 * dagger.android uses to inject the activity, with one new subcomponent per injection.
 */
package com.brivelia.mobileidlib.definepin;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = DefinePinModule_DefinePinActivity.DefinePinActivitySubcomponent.class)
public abstract class DefinePinModule_DefinePinActivity {
  private DefinePinModule_DefinePinActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DefinePinActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DefinePinActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScoped
  public interface DefinePinActivitySubcomponent extends AndroidInjector<DefinePinActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DefinePinActivity> {}
  }
}
