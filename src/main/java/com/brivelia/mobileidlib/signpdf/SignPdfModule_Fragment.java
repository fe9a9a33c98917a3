/*
 * Binds SignPdfFragment.class in the injector map to a factory whose unscoped subcomponent injects
 * the signing fragment. Dagger Android selects that factory by the fragment's runtime class.
 */
package com.brivelia.mobileidlib.signpdf;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SignPdfModule_Fragment.SignPdfFragmentSubcomponent.class)
public abstract class SignPdfModule_Fragment {
  /**
   * Private because only the annotations are used.
   */
  private SignPdfModule_Fragment() {}

  @Binds
  @IntoMap
  @ClassKey(SignPdfFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignPdfFragmentSubcomponent.Factory builder);

  /**
   * Unscoped, so nothing is reused between injections.
   */
  @Subcomponent
  public interface SignPdfFragmentSubcomponent extends AndroidInjector<SignPdfFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignPdfFragment> {}
  }
}
