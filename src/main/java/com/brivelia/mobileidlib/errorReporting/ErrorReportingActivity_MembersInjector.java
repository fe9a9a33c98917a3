/*
 * Fills the injectable fields of ErrorReportingActivity. These are the Android injector from the
 * Dagger activity base, plus the view model factory, logger and navigation manager declared by
 * BaseActivity, and finally the activity's own lazy fragment. Each value is taken from its
 * provider when injectMembers runs, so those fields stay unset until then.
 */
package com.brivelia.mobileidlib.errorReporting;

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

public final class ErrorReportingActivity_MembersInjector implements MembersInjector<ErrorReportingActivity> {
  /**
   * One provider per injected field, consumed by injectMembers in the same order they are declared
   * here.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ErrorReportingFragment> mFragmentProvider;

  public ErrorReportingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<ErrorReportingFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  /**
   * Only wraps the five providers; no dependency is resolved at this point.
   */
  public static MembersInjector<ErrorReportingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<ErrorReportingFragment> mFragmentProvider) {
    return new ErrorReportingActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, loggerProvider, navigationManagerProvider, mFragmentProvider);
  }

  /**
   * Fields are set from the outermost base class inward, and the activity's own field last. Each
   * provider is read once per call.
   */
  @Override
  public void injectMembers(ErrorReportingActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // DoubleCheck.lazy builds the fragment on the first get() and returns that same instance on
    // later calls, which the Lazy contract requires and a bare provider would not give.
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  /**
   * Writes the package-visible field directly, which is why this class sits in the activity's
   * package.
   */
  public static void injectMFragment(ErrorReportingActivity instance,
      Lazy<ErrorReportingFragment> mFragment) {
    instance.mFragment = mFragment;
  }
}
