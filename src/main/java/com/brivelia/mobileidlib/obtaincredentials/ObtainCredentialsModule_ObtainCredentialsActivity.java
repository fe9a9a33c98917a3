/*
 * Registers an activity-scoped injector for ObtainCredentialsActivity with Dagger Android. A
 * subcomponent factory is bound into the injector map under the activity's class. Dagger Android
 * then finds that factory by the running activity's class and builds a subcomponent that injects
 * it.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ObtainCredentialsModule_ObtainCredentialsActivity.ObtainCredentialsActivitySubcomponent.class)
public abstract class ObtainCredentialsModule_ObtainCredentialsActivity {
  /**
   * Private because Dagger reads only this module's annotations and never creates an instance.
   */
  private ObtainCredentialsModule_ObtainCredentialsActivity() {}

  /**
   * Binds the factory under ObtainCredentialsActivity.class, so a second binding with the same key
   * would be a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(ObtainCredentialsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ObtainCredentialsActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScoped
  public interface ObtainCredentialsActivitySubcomponent extends AndroidInjector<ObtainCredentialsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ObtainCredentialsActivity> {}
  }
}
