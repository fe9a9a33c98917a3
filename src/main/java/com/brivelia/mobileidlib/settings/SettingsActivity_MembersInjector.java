/*
 * Fills the injected fields of SettingsActivity from five providers. injectMembers sets the
 * Android injector, then the view model factory, logger and navigation manager declared on the
 * base activity, and finally the settings fragment. The fragment is wrapped with DoubleCheck.lazy,
 * so no SettingsFragment is built during injection. The first get on the Lazy builds it, and later
 * calls on that same Lazy return the same instance.
 */
package com.brivelia.mobileidlib.settings;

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

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SettingsFragment> mFragmentProvider;

  public SettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SettingsFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  /**
   * Static equivalent of the constructor. It stores the providers without calling any of them.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SettingsFragment> mFragmentProvider) {
    return new SettingsActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider,
        loggerProvider, navigationManagerProvider, mFragmentProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Each get runs at injection time. The fragment is the only dependency that is deferred.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  public static void injectMFragment(SettingsActivity instance, Lazy<SettingsFragment> mFragment) {
    instance.mFragment = mFragment;
  }
}
