/*
 * Dagger members injector that fills ObtainCredentialsActivity's injected fields from five
 * providers. The constructor and create only store the providers; nothing is resolved until
 * injectMembers. injectMembers first sets the fields inherited from DaggerAppCompatActivity and
 * BaseActivity, through those classes' own static injectors, and then sets the activity's fragment
 * field. The fragment is not created during injection, because its provider is wrapped in a lazy
 * holder.
 */
package com.brivelia.mobileidlib.obtaincredentials;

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

public final class ObtainCredentialsActivity_MembersInjector implements MembersInjector<ObtainCredentialsActivity> {
  /**
   * Each provider is queried once per injectMembers call, except the fragment provider, which is
   * wrapped instead of called.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ObtainCredentialsFragment> mFragmentProvider;

  public ObtainCredentialsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ObtainCredentialsFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  /**
   * Only wraps the constructor; the providers are not invoked here.
   */
  public static MembersInjector<ObtainCredentialsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ObtainCredentialsFragment> mFragmentProvider) {
    return new ObtainCredentialsActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, loggerProvider, navigationManagerProvider, mFragmentProvider);
  }

  @Override
  public void injectMembers(ObtainCredentialsActivity instance) {
    // Superclass fields go in first, from the top of the hierarchy down, before the activity's own
    // field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // DoubleCheck.lazy calls the provider on the first get() and returns that same fragment on
    // later calls. If onCreate finds a restored fragment it never calls get(), and no new fragment
    // is built.
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  /**
   * Static, so code in the same package can write the package-private field without building an
   * injector.
   */
  public static void injectMFragment(ObtainCredentialsActivity instance,
      Lazy<ObtainCredentialsFragment> mFragment) {
    instance.mFragment = mFragment;
  }
}
