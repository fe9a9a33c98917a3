/*
 * Gives SettingsActivity an ActivityScoped injector. The subcomponent factory is bound into the
 * injector map under SettingsActivity.class, and each activity instance gets a subcomponent of its
 * own.
 */
package com.brivelia.mobileidlib.settings;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SettingsModule_SettingsActivity.SettingsActivitySubcomponent.class)
public abstract class SettingsModule_SettingsActivity {
  /**
   * Private so the module is never instantiated.
   */
  private SettingsModule_SettingsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivitySubcomponent.Factory builder);

  /**
   * Instances marked ActivityScoped live as long as this subcomponent, which covers one activity.
   */
  @Subcomponent
  @ActivityScoped
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsActivity> {}
  }
}
