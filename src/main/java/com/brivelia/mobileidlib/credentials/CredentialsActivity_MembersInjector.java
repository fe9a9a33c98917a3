/*
 * Dagger members injector for CredentialsActivity that fills the fields of an already created
 * activity. injectMembers sets the Android injector and the three BaseActivity fields first, then
 * this class's own fragment field. Each call reads every provider again. The fragment provider is
 * wrapped in a fresh DoubleCheck lazy, so the fragment is built at most once per injection, on the
 * first get.
 */
package com.brivelia.mobileidlib.credentials;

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

public final class CredentialsActivity_MembersInjector
    implements MembersInjector<CredentialsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Supplies the fragment. It is never called directly here, only through the lazy wrapper built
   * in injectMembers.
   */
  private final Provider<CredentialsFragment> mFragmentProvider;

  public CredentialsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<CredentialsFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  public static MembersInjector<CredentialsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<CredentialsFragment> mFragmentProvider) {
    return new CredentialsActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, loggerProvider, navigationManagerProvider, mFragmentProvider);
  }

  @Override
  public void injectMembers(CredentialsActivity instance) {
    // Fields are injected from the top of the class hierarchy down, finishing with the activity's
    // own field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // DoubleCheck.lazy defers building the fragment until onCreate calls get, and caches that
    // first result for this activity instance.
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  /**
   * Writes the package-visible field directly, which requires this injector to sit in the
   * activity's package.
   */
  public static void injectMFragment(CredentialsActivity instance,
      Lazy<CredentialsFragment> mFragment) {
    instance.mFragment = mFragment;
  }
}
