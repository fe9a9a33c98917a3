/*
 * Registers ObtainCredentialsFragment's subcomponent factory under the fragment class, in the map
 * that dagger.android consults when the fragment asks for injection; the class name follows the
 * module method fragment.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ObtainCredentialsModule_Fragment.ObtainCredentialsFragmentSubcomponent.class)
public abstract class ObtainCredentialsModule_Fragment {
  private ObtainCredentialsModule_Fragment() {}

  @Binds
  @IntoMap
  @ClassKey(ObtainCredentialsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ObtainCredentialsFragmentSubcomponent.Factory builder);

  /**
   * Unscoped, so every injection creates a new subcomponent.
   */
  @Subcomponent
  public interface ObtainCredentialsFragmentSubcomponent extends AndroidInjector<ObtainCredentialsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ObtainCredentialsFragment> {}
  }
}
