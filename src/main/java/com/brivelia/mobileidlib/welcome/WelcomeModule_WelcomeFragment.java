/*
 * Puts the welcome fragment's subcomponent factory into the multibound injector map under
 * WelcomeFragment.class, so each fragment injection builds a subcomponent for that fragment.
 */
package com.brivelia.mobileidlib.welcome;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WelcomeModule_WelcomeFragment.WelcomeFragmentSubcomponent.class)
public abstract class WelcomeModule_WelcomeFragment {
  private WelcomeModule_WelcomeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WelcomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WelcomeFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent has no scope, so none of its own bindings may carry a scope annotation.
   */
  @Subcomponent
  public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WelcomeFragment> {}
  }
}
