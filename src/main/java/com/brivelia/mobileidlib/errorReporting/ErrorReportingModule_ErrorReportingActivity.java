/*
 * Registers ErrorReportingActivity's subcomponent factory under the activity class, in the map
 * that dagger.android searches when the activity asks to be injected; each injection builds one
 * new subcomponent.
 */
package com.brivelia.mobileidlib.errorReporting;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ErrorReportingModule_ErrorReportingActivity.ErrorReportingActivitySubcomponent.class)
public abstract class ErrorReportingModule_ErrorReportingActivity {
  private ErrorReportingModule_ErrorReportingActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ErrorReportingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ErrorReportingActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScoped
  public interface ErrorReportingActivitySubcomponent extends AndroidInjector<ErrorReportingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ErrorReportingActivity> {}
  }
}
