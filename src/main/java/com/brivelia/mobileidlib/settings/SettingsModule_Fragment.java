/*
 * Lets SettingsFragment be injected. Its class keys a factory in the injector map, and that
 * factory builds a subcomponent with no scope that sets the fragment's @Inject members.
 */
package com.brivelia.mobileidlib.settings;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SettingsModule_Fragment.SettingsFragmentSubcomponent.class)
public abstract class SettingsModule_Fragment {
  /**
   * Private because Dagger reads only the annotations.
   */
  private SettingsModule_Fragment() {}

  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsFragmentSubcomponent.Factory builder);

  /**
   * Without a scope annotation, every binding is created again for each injection.
   */
  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}
