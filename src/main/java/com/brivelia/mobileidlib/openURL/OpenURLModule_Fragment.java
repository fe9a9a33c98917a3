/*
 * Lets Dagger Android inject OpenURLFragment. The fragment's class keys a factory in the injector
 * map, and that factory builds an unscoped subcomponent that fills the fragment's @Inject members.
 */
package com.brivelia.mobileidlib.openURL;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OpenURLModule_Fragment.OpenURLFragmentSubcomponent.class)
public abstract class OpenURLModule_Fragment {
  /**
   * Private so the module, read only through its annotations, is never instantiated.
   */
  private OpenURLModule_Fragment() {}

  @Binds
  @IntoMap
  @ClassKey(OpenURLFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OpenURLFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface OpenURLFragmentSubcomponent extends AndroidInjector<OpenURLFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OpenURLFragment> {}
  }
}
