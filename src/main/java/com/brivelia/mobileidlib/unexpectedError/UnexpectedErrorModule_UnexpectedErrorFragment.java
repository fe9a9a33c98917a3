/*
 * Binds UnexpectedErrorFragment.class in the injector map to a factory whose unscoped subcomponent
 * injects the fragment. Dagger Android finds it by the fragment's runtime class.
 */
package com.brivelia.mobileidlib.unexpectedError;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UnexpectedErrorModule_UnexpectedErrorFragment.UnexpectedErrorFragmentSubcomponent.class)
public abstract class UnexpectedErrorModule_UnexpectedErrorFragment {
  /**
   * Private because Dagger uses only the annotations.
   */
  private UnexpectedErrorModule_UnexpectedErrorFragment() {}

  @Binds
  @IntoMap
  @ClassKey(UnexpectedErrorFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UnexpectedErrorFragmentSubcomponent.Factory builder);

  /**
   * There is no scope, so bindings are created again for each injection.
   */
  @Subcomponent
  public interface UnexpectedErrorFragmentSubcomponent extends AndroidInjector<UnexpectedErrorFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UnexpectedErrorFragment> {}
  }
}
