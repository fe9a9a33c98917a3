/*
 * Puts the fragment's subcomponent factory into the multibound injector map under
 * VerificationPinFragment.class. When the fragment asks to be injected, its class selects this
 * factory, which builds a subcomponent that fills the fragment's @Inject members.
 */
package com.brivelia.mobileidlib.verificationpin;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = VerificationPinModule_FragmentInjector.VerificationPinFragmentSubcomponent.class)
public abstract class VerificationPinModule_FragmentInjector {
  /**
   * The module holds only abstract bindings, so nothing may instantiate it.
   */
  private VerificationPinModule_FragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(VerificationPinFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VerificationPinFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VerificationPinFragmentSubcomponent extends AndroidInjector<VerificationPinFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerificationPinFragment> {}
  }
}
