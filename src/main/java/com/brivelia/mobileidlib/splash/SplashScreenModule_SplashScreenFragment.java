/*
 * Registers SplashScreenFragment's injector. A factory under the fragment's class builds an
 * unscoped subcomponent that fills the fragment's @Inject members when Dagger Android injects it.
 */
package com.brivelia.mobileidlib.splash;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SplashScreenModule_SplashScreenFragment.SplashScreenFragmentSubcomponent.class)
public abstract class SplashScreenModule_SplashScreenFragment {
  /**
   * Private because only the annotations are read.
   */
  private SplashScreenModule_SplashScreenFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SplashScreenFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashScreenFragmentSubcomponent.Factory builder);

  /**
   * Carries no scope, so bindings are created fresh for each injection.
   */
  @Subcomponent
  public interface SplashScreenFragmentSubcomponent extends AndroidInjector<SplashScreenFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashScreenFragment> {}
  }
}
