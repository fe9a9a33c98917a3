/*
 * Puts the activity's subcomponent factory into the multibound injector map under
 * VerificationPinActivity.class, so injecting the activity looks up this factory by its class and
 * builds a new subcomponent for it.
 */
package com.brivelia.mobileidlib.verificationpin;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = VerificationPinModule_VerificationPinActivity.VerificationPinActivitySubcomponent.class)
public abstract class VerificationPinModule_VerificationPinActivity {
  private VerificationPinModule_VerificationPinActivity() {}

  @Binds
  @IntoMap
  @ClassKey(VerificationPinActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VerificationPinActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScoped
  public interface VerificationPinActivitySubcomponent extends AndroidInjector<VerificationPinActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerificationPinActivity> {}
  }
}
