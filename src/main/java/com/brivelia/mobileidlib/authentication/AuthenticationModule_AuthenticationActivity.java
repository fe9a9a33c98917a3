/*
 * Registers AuthenticationActivity's injector factory in the class-keyed map that Android
 * injection consults. It also declares the activity-scoped subcomponent that injects the activity,
 * so ActivityScoped bindings are shared only within one activity instance.
 */
package com.brivelia.mobileidlib.authentication;

import com.brivelia.mobileidlib.anotations.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AuthenticationModule_AuthenticationActivity.AuthenticationActivitySubcomponent.class)
public abstract class AuthenticationModule_AuthenticationActivity {
  private AuthenticationModule_AuthenticationActivity() {}

  /**
   * The key is the exact class, so only AuthenticationActivity itself, not a subclass, finds this
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(AuthenticationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthenticationActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScoped
  public interface AuthenticationActivitySubcomponent extends AndroidInjector<AuthenticationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AuthenticationActivity> {}
  }
}
