/*
 * Registers CredentialsFragment's subcomponent factory under the fragment class, in the map that
 * dagger.android consults when the fragment asks to be injected.
 */
package com.brivelia.mobileidlib.credentials;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CredentialsModule_CredentialsFragment.CredentialsFragmentSubcomponent.class)
public abstract class CredentialsModule_CredentialsFragment {
  private CredentialsModule_CredentialsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CredentialsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CredentialsFragmentSubcomponent.Factory builder);

  /**
   * Unscoped: scoped bindings are not cached here, and each injection creates a new subcomponent.
   */
  @Subcomponent
  public interface CredentialsFragmentSubcomponent extends AndroidInjector<CredentialsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CredentialsFragment> {}
  }
}
