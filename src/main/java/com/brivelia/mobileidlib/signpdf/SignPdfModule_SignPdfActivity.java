/*
 * Registers the injector for SignPdfActivity. A factory keyed by the activity's class creates an
 * ActivityScoped subcomponent for every activity instance that asks for injection.
 */
package com.brivelia.mobileidlib.signpdf;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SignPdfModule_SignPdfActivity.SignPdfActivitySubcomponent.class)
public abstract class SignPdfModule_SignPdfActivity {
  /**
   * Never instantiated, since Dagger uses the annotations alone.
   */
  private SignPdfModule_SignPdfActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SignPdfActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignPdfActivitySubcomponent.Factory builder);

  /**
   * Scoped bindings here get one instance per injected SignPdfActivity.
   */
  @Subcomponent
  @ActivityScoped
  public interface SignPdfActivitySubcomponent extends AndroidInjector<SignPdfActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignPdfActivity> {}
  }
}
