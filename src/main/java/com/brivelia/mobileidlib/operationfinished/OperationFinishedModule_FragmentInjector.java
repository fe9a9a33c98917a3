/*
 * Maps OperationFinishedFragment.class to the factory of a subcomponent that injects that
 * fragment. When the fragment asks Dagger Android for injection, this factory's create builds the
 * subcomponent and its inject call sets the fragment's @Inject members.
 */
package com.brivelia.mobileidlib.operationfinished;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OperationFinishedModule_FragmentInjector.OperationFinishedFragmentSubcomponent.class)
public abstract class OperationFinishedModule_FragmentInjector {
  /**
   * Not meant to be instantiated, since Dagger uses the annotations alone.
   */
  private OperationFinishedModule_FragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(OperationFinishedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OperationFinishedFragmentSubcomponent.Factory builder);

  /**
   * There is no scope here, unlike the activity subcomponent.
   */
  @Subcomponent
  public interface OperationFinishedFragmentSubcomponent extends AndroidInjector<OperationFinishedFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OperationFinishedFragment> {}
  }
}
