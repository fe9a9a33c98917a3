/*
 * Fills the injectable fields of an OperationFinishedActivity from Dagger providers. The four
 * base-class dependencies are set through the shared base injectors and the fragment is wrapped in
 * a Lazy, so every dependency except the fragment is fetched at injection time.
 */
package com.brivelia.mobileidlib.operationfinished;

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

public final class OperationFinishedActivity_MembersInjector implements MembersInjector<OperationFinishedActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<OperationFinishedFragment> mFragmentProvider;

  public OperationFinishedActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<OperationFinishedFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  public static MembersInjector<OperationFinishedActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<OperationFinishedFragment> mFragmentProvider) {
    // Only forwards to the constructor; no provider is called until injectMembers runs.
    return new OperationFinishedActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, loggerProvider, navigationManagerProvider, mFragmentProvider);
  }

  @Override
  public void injectMembers(OperationFinishedActivity instance) {
    // The Android injector is set first through the DaggerAppCompatActivity helper, then the three
    // BaseActivity fields, each taken from a fresh provider get() on every call of injectMembers.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // DoubleCheck.lazy wraps the provider so the first get() on the Lazy obtains the fragment and
    // later calls return that same instance; onCreate calls get() only when the frame is empty, so
    // otherwise the provider is never asked.
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  public static void injectMFragment(OperationFinishedActivity instance,
      Lazy<OperationFinishedFragment> mFragment) {
    // A direct field write, possible because mFragment is package-private and this class shares
    // its package.
    instance.mFragment = mFragment;
  }
}
