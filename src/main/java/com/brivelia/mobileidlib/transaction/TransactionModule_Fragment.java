/*
 * Binds TransactionFragment.class in the injector map to the factory of a subcomponent with no
 * scope. Dagger Android uses that subcomponent to fill the transaction fragment's @Inject members.
 */
package com.brivelia.mobileidlib.transaction;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TransactionModule_Fragment.TransactionFragmentSubcomponent.class)
public abstract class TransactionModule_Fragment {
  /**
   * Private because the module is never instantiated.
   */
  private TransactionModule_Fragment() {}

  @Binds
  @IntoMap
  @ClassKey(TransactionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TransactionFragmentSubcomponent.Factory builder);

  /**
   * Unscoped, so no instance is kept between injections.
   */
  @Subcomponent
  public interface TransactionFragmentSubcomponent extends AndroidInjector<TransactionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TransactionFragment> {}
  }
}
