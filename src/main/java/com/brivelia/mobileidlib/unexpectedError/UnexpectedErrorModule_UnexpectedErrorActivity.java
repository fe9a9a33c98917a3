/*
 * Registers UnexpectedErrorActivity with Dagger Android. A factory keyed by the activity's class
 * creates an ActivityScoped subcomponent for each activity instance, and that subcomponent fills
 * the activity's @Inject members.
 */
package com.brivelia.mobileidlib.unexpectedError;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UnexpectedErrorModule_UnexpectedErrorActivity.UnexpectedErrorActivitySubcomponent.class)
public abstract class UnexpectedErrorModule_UnexpectedErrorActivity {
  /**
   * Private so the module cannot be instantiated.
   */
  private UnexpectedErrorModule_UnexpectedErrorActivity() {}

  @Binds
  @IntoMap
  @ClassKey(UnexpectedErrorActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UnexpectedErrorActivitySubcomponent.Factory builder);

  /**
   * Scoped bindings are shared for the life of one injected error activity.
   */
  @Subcomponent
  @ActivityScoped
  public interface UnexpectedErrorActivitySubcomponent extends AndroidInjector<UnexpectedErrorActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UnexpectedErrorActivity> {}
  }
}
