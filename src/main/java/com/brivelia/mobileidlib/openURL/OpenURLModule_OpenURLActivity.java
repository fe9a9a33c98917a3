/*
 * Binds OpenURLActivity.class in the injector map to the factory of an activity-scoped
 * subcomponent. Dagger Android calls create on that factory for each activity instance it injects.
 */
package com.brivelia.mobileidlib.openURL;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OpenURLModule_OpenURLActivity.OpenURLActivitySubcomponent.class)
public abstract class OpenURLModule_OpenURLActivity {
  /**
   * Private because only the annotations are used.
   */
  private OpenURLModule_OpenURLActivity() {}

  @Binds
  @IntoMap
  @ClassKey(OpenURLActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OpenURLActivitySubcomponent.Factory builder);

  /**
   * Bindings marked ActivityScoped get one instance per subcomponent, which means one per injected
   * activity.
   */
  @Subcomponent
  @ActivityScoped
  public interface OpenURLActivitySubcomponent extends AndroidInjector<OpenURLActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OpenURLActivity> {}
  }
}
