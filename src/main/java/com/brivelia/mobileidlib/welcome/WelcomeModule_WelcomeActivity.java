/*
 * Puts the welcome activity's subcomponent factory into the multibound injector map under
 * WelcomeActivity.class. Injecting the activity looks up this factory by its class and builds a
 * new subcomponent for that instance.
 */
package com.brivelia.mobileidlib.welcome;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WelcomeModule_WelcomeActivity.WelcomeActivitySubcomponent.class)
public abstract class WelcomeModule_WelcomeActivity {
  private WelcomeModule_WelcomeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WelcomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WelcomeActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScoped
  public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WelcomeActivity> {}
  }
}
