/*
 * Places the factory of an unscoped subcomponent in the class-keyed injector map under
 * AboutFragment, so injecting a fragment of that class finds its injector. Each injection gets
 * fresh unscoped bindings.
 */
package com.brivelia.mobileidlib.about;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AboutModule_FragmentInjector.AboutFragmentSubcomponent.class)
public abstract class AboutModule_FragmentInjector {
  private AboutModule_FragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(AboutFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AboutFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AboutFragmentSubcomponent extends AndroidInjector<AboutFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutFragment> {}
  }
}
