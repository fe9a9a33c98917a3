/*
 * Fills the injectable fields of an existing DefinePinActivity. It sets the Android injector
 * first, then the view model factory, logger and navigation manager declared on the base activity,
 * and last the fragment handle. Each injectMembers call reads a fresh value from every provider
 * except the fragment's. The fragment provider is wrapped in a lazy, so no fragment is built until
 * the activity asks for one. The static injectMFragment holds the single assignment of that field.
 */
package com.brivelia.mobileidlib.definepin;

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

public final class DefinePinActivity_MembersInjector implements MembersInjector<DefinePinActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * This provider is never read during injection; it is only wrapped so the activity can resolve
   * it later.
   */
  private final Provider<DefinePinFragment> mFragmentProvider;

  public DefinePinActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DefinePinFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  public static MembersInjector<DefinePinActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DefinePinFragment> mFragmentProvider) {
    return new DefinePinActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, loggerProvider, navigationManagerProvider, mFragmentProvider);
  }

  @Override
  public void injectMembers(DefinePinActivity instance) {
    // Superclass fields are set before the class's own field, following the class hierarchy.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // DoubleCheck.lazy builds the fragment at most once, on the first get(), and returns that same
    // instance afterwards. As a result, onCreate pays for construction only when no fragment was
    // restored.
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  public static void injectMFragment(DefinePinActivity instance,
      Lazy<DefinePinFragment> mFragment) {
    // Writes the package-private field directly, which only works from inside the same package.
    instance.mFragment = mFragment;
  }
}
