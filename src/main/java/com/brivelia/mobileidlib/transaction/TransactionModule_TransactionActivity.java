/*
 * Gives TransactionActivity its injector. A factory keyed by the activity's class builds an
 * ActivityScoped subcomponent for each activity instance, and that subcomponent shares scoped
 * bindings for the instance's lifetime.
 */
package com.brivelia.mobileidlib.transaction;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TransactionModule_TransactionActivity.TransactionActivitySubcomponent.class)
public abstract class TransactionModule_TransactionActivity {
  /**
   * Private because only the annotations are used.
   */
  private TransactionModule_TransactionActivity() {}

  @Binds
  @IntoMap
  @ClassKey(TransactionActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TransactionActivitySubcomponent.Factory builder);

  /**
   * Bindings marked ActivityScoped get one instance per injected TransactionActivity.
   */
  @Subcomponent
  @ActivityScoped
  public interface TransactionActivitySubcomponent extends AndroidInjector<TransactionActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TransactionActivity> {}
  }
}
