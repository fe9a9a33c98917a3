/*
 * Fills the injectable fields of an UnexpectedErrorActivity from five Providers handed in at
 * construction. injectMembers first sets the android injector through the DaggerAppCompatActivity
 * injector. It then sets the view model factory, logger and navigation manager through the
 * BaseActivity injector, and last the activity's own fragment field. Each provider is asked again
 * on every injectMembers call, and this class keeps no other state.
 */
package com.brivelia.mobileidlib.unexpectedError;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseActivity_MembersInjector;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UnexpectedErrorActivity_MembersInjector implements MembersInjector<UnexpectedErrorActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Source for the activity's fragment; injectMembers never calls it directly but wraps it in a
   * Lazy, so a fragment is built only when onCreate finds none to reuse.
   */
  private final Provider<UnexpectedErrorFragment> mFragmentProvider;

  public UnexpectedErrorActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<UnexpectedErrorFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  public static MembersInjector<UnexpectedErrorActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<UnexpectedErrorFragment> mFragmentProvider) {
    return new UnexpectedErrorActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, loggerProvider, navigationManagerProvider, mFragmentProvider);
  }

  @Override
  public void injectMembers(UnexpectedErrorActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // DoubleCheck.lazy caches the first value the provider returns, so repeated get() calls on
    // this Lazy yield the same fragment instance.
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  /**
   * Writes the package-visible field directly, which only works because this injector sits in the
   * activity's package.
   */
  public static void injectMFragment(UnexpectedErrorActivity instance, Lazy<UnexpectedErrorFragment> mFragment) {
    instance.mFragment = mFragment;
  }
}
