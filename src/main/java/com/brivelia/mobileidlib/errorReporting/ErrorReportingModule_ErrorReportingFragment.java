/*
 * Registers ErrorReportingFragment's subcomponent factory under the fragment class, in the map
 * that dagger.android consults when the fragment asks to be injected.
 */
package com.brivelia.mobileidlib.errorReporting;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ErrorReportingModule_ErrorReportingFragment.ErrorReportingFragmentSubcomponent.class)
public abstract class ErrorReportingModule_ErrorReportingFragment {
  private ErrorReportingModule_ErrorReportingFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ErrorReportingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ErrorReportingFragmentSubcomponent.Factory builder);

  /**
   * Unscoped: each injection builds a new subcomponent and caches no bindings in it.
   */
  @Subcomponent
  public interface ErrorReportingFragmentSubcomponent extends AndroidInjector<ErrorReportingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ErrorReportingFragment> {}
  }
}
