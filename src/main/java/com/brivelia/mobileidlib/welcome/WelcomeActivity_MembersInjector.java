/*
 * Fills the injected fields of a WelcomeActivity from five providers. The fields it shares with
 * BaseActivity and DaggerAppCompatActivity are set through their own injectors first, then the
 * activity's own fragment field. Each injectMembers call reads every provider again, so scoping
 * depends on how those providers were bound.
 */
package com.brivelia.mobileidlib.welcome;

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

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<WelcomeFragment> mFragmentProvider;

  public WelcomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<WelcomeFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  /**
   * Static entry point that just wraps the five providers in a new injector. The argument order
   * must match the constructor.
   */
  public static MembersInjector<WelcomeActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<WelcomeFragment> mFragmentProvider) {
    return new WelcomeActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, loggerProvider, navigationManagerProvider, mFragmentProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // Sets the base class fields before the subclass field, so the activity's inherited state is
    // complete by the time its own field is written.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // DoubleCheck.lazy defers building the fragment until mFragment.get() is first called in
    // onCreate. Later get() calls return that same instance. If the activity restores an existing
    // fragment, none is ever built.
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  /**
   * Writes the package-visible field directly, so this works only because the injector sits in the
   * same package as WelcomeActivity.
   */
  public static void injectMFragment(WelcomeActivity instance, Lazy<WelcomeFragment> mFragment) {
    instance.mFragment = mFragment;
  }
}
