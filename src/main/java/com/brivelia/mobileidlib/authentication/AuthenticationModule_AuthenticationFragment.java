/*
 * Puts the factory of an unscoped subcomponent in the class-keyed injector map under
 * AuthenticationFragment. Injecting that fragment class finds its injector there, and each
 * injection creates its bindings afresh.
 */
package com.brivelia.mobileidlib.authentication;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AuthenticationModule_AuthenticationFragment.AuthenticationFragmentSubcomponent.class)
public abstract class AuthenticationModule_AuthenticationFragment {
  private AuthenticationModule_AuthenticationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AuthenticationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthenticationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AuthenticationFragmentSubcomponent extends AndroidInjector<AuthenticationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AuthenticationFragment> {}
  }
}
