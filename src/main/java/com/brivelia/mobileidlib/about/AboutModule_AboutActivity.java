/*
 * Adds AboutActivity's injector factory to the class-keyed map that Android injection searches. It
 * also declares the activity-scoped subcomponent that injects the activity, so scoped bindings
 * live as long as one activity.
 */
package com.brivelia.mobileidlib.about;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AboutModule_AboutActivity.AboutActivitySubcomponent.class)
public abstract class AboutModule_AboutActivity {
  private AboutModule_AboutActivity() {}

  /**
   * The key is the exact class AboutActivity, and at most one factory may sit under it.
   */
  @Binds
  @IntoMap
  @ClassKey(AboutActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AboutActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScoped
  public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutActivity> {}
  }
}
