/*
 * Gives OperationFinishedActivity its injector. A factory bound under the activity's class builds
 * a new ActivityScoped subcomponent for each activity instance. Inside it, scoped bindings are
 * shared for the lifetime of that single instance.
 */
package com.brivelia.mobileidlib.operationfinished;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OperationFinishedModule_OperationFinishedActivity.OperationFinishedActivitySubcomponent.class)
public abstract class OperationFinishedModule_OperationFinishedActivity {
  /**
   * Private because nothing instantiates the module.
   */
  private OperationFinishedModule_OperationFinishedActivity() {}

  /**
   * The key is the activity's runtime class. Injecting a subclass would look up the subclass's key
   * and not find this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(OperationFinishedActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OperationFinishedActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScoped
  public interface OperationFinishedActivitySubcomponent extends AndroidInjector<OperationFinishedActivity> {
    /**
     * Dagger implements this factory. Its create(activity) returns the subcomponent used to inject
     * that same activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OperationFinishedActivity> {}
  }
}
