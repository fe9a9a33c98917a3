/*
 * Sets every injected field of an AboutActivity from providers. Fields declared on its parent
 * classes go through those classes' static setters, and only mFragment is written here. Each
 * injectMembers call reads every provider once, except the fragment provider, which is wrapped in
 * a Lazy and not called until the activity needs the fragment. The static injectMFragment lets
 * other code set that one field without building this injector.
 */
package com.brivelia.mobileidlib.about;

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

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Supplies the AboutFragment that becomes the activity's Lazy field.
   */
  private final Provider<AboutFragment> mFragmentProvider;

  public AboutActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AboutFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AboutFragment> mFragmentProvider) {
    // Only forwards the providers; nothing is resolved until injectMembers runs.
    return new AboutActivity_MembersInjector(
        androidInjectorProvider,
        viewModelFactoryProvider,
        loggerProvider,
        navigationManagerProvider,
        mFragmentProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // Inherited fields are filled first, from the most basic class up, before the activity's own
    // field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // DoubleCheck.lazy defers the provider call until the first get and returns that same instance
    // on later calls of this Lazy.
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  /**
   * Static so it can be used without an injector instance; it writes the package-private field, so
   * callers must be in this package.
   */
  public static void injectMFragment(AboutActivity instance, Lazy<AboutFragment> mFragment) {
    instance.mFragment = mFragment;
  }
}
