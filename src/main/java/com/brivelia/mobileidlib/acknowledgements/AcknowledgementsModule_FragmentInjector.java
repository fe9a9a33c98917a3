/*
 * Adds the factory of an unscoped subcomponent to the class-keyed injector map under
 * AcknowledgementsFragment. Injecting that fragment class then finds its injector, and each
 * injection builds its bindings anew.
 */
package com.brivelia.mobileidlib.acknowledgements;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AcknowledgementsModule_FragmentInjector.AcknowledgementsFragmentSubcomponent.class)
public abstract class AcknowledgementsModule_FragmentInjector {
  private AcknowledgementsModule_FragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(AcknowledgementsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AcknowledgementsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AcknowledgementsFragmentSubcomponent extends AndroidInjector<AcknowledgementsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AcknowledgementsFragment> {}
  }
}
