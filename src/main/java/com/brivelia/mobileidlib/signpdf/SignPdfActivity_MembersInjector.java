/*
 * Fills the injectable fields of a SignPdfActivity from five providers. injectMembers gets the
 * first four values at once and hands them to the base classes' static injectors. It then stores
 * the fragment provider in mFragment, wrapped as a Lazy. The Lazy puts off building the fragment
 * until SignPdfActivity.onCreate finds the content frame empty, and it gives back that same
 * instance on any later get().
 */
package com.brivelia.mobileidlib.signpdf;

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

public final class SignPdfActivity_MembersInjector implements MembersInjector<SignPdfActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SignPdfFragment> mFragmentProvider;

  /**
   * Only keeps the providers; nothing is resolved until injectMembers runs.
   */
  public SignPdfActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SignPdfFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  /**
   * Static entry point that takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<SignPdfActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SignPdfFragment> mFragmentProvider) {
    return new SignPdfActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, loggerProvider, navigationManagerProvider, mFragmentProvider);
  }

  @Override
  public void injectMembers(SignPdfActivity instance) {
    // Base fields go first: the framework's Android injector, then the view-model factory, logger
    // and navigation manager. Each injectMembers call asks these providers again.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // DoubleCheck.lazy builds no fragment here; the first mFragment.get() calls the provider, and
    // later calls return the same object.
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  /**
   * Writes the field directly, so mFragment in SignPdfActivity must stay non-private and in this
   * package.
   */
  public static void injectMFragment(SignPdfActivity instance, Lazy<SignPdfFragment> mFragment) {
    instance.mFragment = mFragment;
  }
}
