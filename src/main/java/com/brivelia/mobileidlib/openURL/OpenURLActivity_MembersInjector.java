/*
 * Fills the injected fields of an OpenURLActivity from five providers. injectMembers first writes
 * the fields inherited from the dagger activity base class and from BaseActivity, then the
 * activity's own fragment field. Each call pulls a fresh value from every provider except the
 * fragment provider, which is wrapped so that it is only asked when the activity requests the
 * fragment.
 */
package com.brivelia.mobileidlib.openURL;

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

public final class OpenURLActivity_MembersInjector implements MembersInjector<OpenURLActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Read only through the Lazy built in injectMembers, never directly at injection time.
   */
  private final Provider<OpenURLFragment> mFragmentProvider;

  public OpenURLActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<OpenURLFragment> mFragmentProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mFragmentProvider = mFragmentProvider;
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static MembersInjector<OpenURLActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<OpenURLFragment> mFragmentProvider) {
    return new OpenURLActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, loggerProvider, navigationManagerProvider, mFragmentProvider);
  }

  @Override
  public void injectMembers(OpenURLActivity instance) {
    // Superclass fields are set before the activity's own field, following the class hierarchy
    // from the top down.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    // DoubleCheck.lazy defers the provider call to the first get() and returns that same fragment
    // on every later get().
    injectMFragment(instance, DoubleCheck.lazy(mFragmentProvider));
  }

  /**
   * Assigns the field directly, which needs mFragment to stay visible within the package; making
   * it private would break this line.
   */
  public static void injectMFragment(OpenURLActivity instance, Lazy<OpenURLFragment> mFragment) {
    instance.mFragment = mFragment;
  }
}
