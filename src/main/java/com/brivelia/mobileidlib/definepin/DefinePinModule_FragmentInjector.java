/*
 * Keys DefinePinFragment's subcomponent factory by the fragment class in dagger.android's injector
 * map; the class takes its name from the module method fragmentInjector, not from the fragment.
 */
package com.brivelia.mobileidlib.definepin;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = DefinePinModule_FragmentInjector.DefinePinFragmentSubcomponent.class)
public abstract class DefinePinModule_FragmentInjector {
  private DefinePinModule_FragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(DefinePinFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DefinePinFragmentSubcomponent.Factory builder);

  /**
   * Unscoped, so every injection gets a new subcomponent with nothing cached.
   */
  @Subcomponent
  public interface DefinePinFragmentSubcomponent extends AndroidInjector<DefinePinFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DefinePinFragment> {}
  }
}
