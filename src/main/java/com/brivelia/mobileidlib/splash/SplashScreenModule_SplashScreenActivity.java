/*
 * Maps SplashScreenActivity.class to the factory of an ActivityScoped subcomponent. Dagger Android
 * calls that factory to build one subcomponent per launcher activity instance and injects the
 * activity through it.
 */
package com.brivelia.mobileidlib.splash;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SplashScreenModule_SplashScreenActivity.SplashScreenActivitySubcomponent.class)
public abstract class SplashScreenModule_SplashScreenActivity {
  /**
   * Private so the module is never instantiated.
   */
  private SplashScreenModule_SplashScreenActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SplashScreenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashScreenActivitySubcomponent.Factory builder);

  /**
   * ActivityScoped bindings live as long as this subcomponent does.
   */
  @Subcomponent
  @ActivityScoped
  public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {}
  }
}
