/*
 * Binds QRReaderActivity.class in the injector map to an ActivityScoped subcomponent's factory.
 * Each QRReaderActivity instance gets its own subcomponent, and that subcomponent holds the
 * activity's scoped bindings.
 */
package com.brivelia.mobileidlib.qrreader;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = QRReaderModule_QrReaderActivity.QRReaderActivitySubcomponent.class)
public abstract class QRReaderModule_QrReaderActivity {
  /**
   * Private so the module cannot be instantiated.
   */
  private QRReaderModule_QrReaderActivity() {}

  @Binds
  @IntoMap
  @ClassKey(QRReaderActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      QRReaderActivitySubcomponent.Factory builder);

  /**
   * ActivityScoped ties scoped bindings to this subcomponent, and so to one activity instance.
   */
  @Subcomponent
  @ActivityScoped
  public interface QRReaderActivitySubcomponent extends AndroidInjector<QRReaderActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<QRReaderActivity> {}
  }
}
