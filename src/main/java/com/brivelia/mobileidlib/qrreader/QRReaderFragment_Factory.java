/*
 * Builds QRReaderFragment instances for the dependency graph. get creates one through the
 * no-argument constructor, then sets the fields declared on its dagger base fragment and on
 * BaseFragment from the five stored providers. Each get returns a new fragment and calls get on
 * every provider. QRReaderFragment declares no injected fields of its own, so nothing beyond the
 * base class fields is set.
 */
package com.brivelia.mobileidlib.qrreader;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class QRReaderFragment_Factory implements Factory<QRReaderFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public QRReaderFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  // Fields are filled straight after construction, so the fragment that QRReaderActivity obtains
  // and adds already holds them.
  @Override
  public QRReaderFragment get() {
    QRReaderFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    return instance;
  }

  public static QRReaderFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider, Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new QRReaderFragment_Factory(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider);
  }

  // Plain construction with no injection; get calls it and then fills the fields.
  public static QRReaderFragment newInstance() {
    return new QRReaderFragment();
  }
}
