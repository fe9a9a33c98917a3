/*
 * Fills the injectable fields of a TransactionActivity from providers. The base-class fields
 * (Android injector, view model factory, logger, navigation manager) are set first through the
 * superclasses' helpers, then the activity's own fragment field. Each injectMembers call asks
 * every provider for a value again, so the activity gets whatever instances the providers hand out
 * at that moment.
 */
package com.brivelia.mobileidlib.transaction;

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

public final class TransactionActivity_MembersInjector implements MembersInjector<TransactionActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The fragment provider is never called here directly; it is only wrapped in a Lazy.
   */
  private final Provider<TransactionFragment> mFragmentProvider;

  public TransactionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<TransactionFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  public static MembersInjector<TransactionActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<TransactionFragment> mFragmentProvider) {
    // The static entry point behaves like the constructor but exposes only the MembersInjector
    // interface.
    return new TransactionActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, loggerProvider, navigationManagerProvider, mFragmentProvider);
  }

  @Override
  public void injectMembers(TransactionActivity instance) {
    // Injection runs from the root of the class hierarchy downward, ending with the activity's own
    // field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // DoubleCheck.lazy defers the provider until the first get() and then returns that same
    // fragment on later calls. As a result, at most one fragment is built per injection.
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  public static void injectMFragment(TransactionActivity instance,
      Lazy<TransactionFragment> mFragment) {
    // Writes the package-visible field directly, which only works because this helper sits in the
    // same package as the activity.
    instance.mFragment = mFragment;
  }
}
