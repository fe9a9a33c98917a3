/*
 * Registers, under QRReaderFragment.class, a factory that builds an unscoped subcomponent to fill
 * the QR reader fragment's @Inject members. Dagger Android picks the factory by the fragment's
 * class.
 */
package com.brivelia.mobileidlib.qrreader;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = QRReaderModule_FragmentInjector.QRReaderFragmentSubcomponent.class)
public abstract class QRReaderModule_FragmentInjector {
  /**
   * Private because the module is used only through its annotations.
   */
  private QRReaderModule_FragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(QRReaderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      QRReaderFragmentSubcomponent.Factory builder);

  /**
   * Unscoped, so no instance is shared across injections of this fragment.
   */
  @Subcomponent
  public interface QRReaderFragmentSubcomponent extends AndroidInjector<QRReaderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<QRReaderFragment> {}
  }
}
