/*
 * Dagger members injector that sets the injected fields of an ObtainCredentialsFragment that
 * already exists. It stores six providers and, in injectMembers, takes one value from each. It
 * writes the DaggerFragment Android injector first, then the four BaseFragment fields through
 * BaseFragment_MembersInjector, and last the fragment's own DefinePinActivityStarter. The static
 * injectDefinePinActivityStarter is also called by ObtainCredentialsFragment_Factory, so the
 * fragment's field is written through one helper on both paths. The constructor and create only
 * store the providers; nothing is resolved before injectMembers runs.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import androidx.lifecycle.ViewModelProvider;

import com.brivelia.mobileidlib.BaseFragment_MembersInjector;
import com.brivelia.mobileidlib.definepin.DefinePinActivityStarter;
import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.navigation.NavigationManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ObtainCredentialsFragment_MembersInjector implements MembersInjector<ObtainCredentialsFragment> {
  /**
   * Providers are held unresolved; each is asked for a value once per injectMembers call.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<DefinePinActivityStarter> definePinActivityStarterProvider;

  public ObtainCredentialsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DefinePinActivityStarter> definePinActivityStarterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.definePinActivityStarterProvider = definePinActivityStarterProvider;
  }

  /**
   * Only wraps the constructor and returns it through the MembersInjector interface.
   */
  public static MembersInjector<ObtainCredentialsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<DefinePinActivityStarter> definePinActivityStarterProvider) {
    return new ObtainCredentialsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, errorHandlerFactoryProvider, loggerProvider, navigationManagerProvider, definePinActivityStarterProvider);
  }

  @Override
  public void injectMembers(ObtainCredentialsFragment instance) {
    // The inherited fields are written before the subclass field, following the class hierarchy
    // from the top down.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    BaseFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    injectDefinePinActivityStarter(instance, definePinActivityStarterProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class is in the fragment's
   * package. It is static so the factory can call it without building an injector.
   */
  public static void injectDefinePinActivityStarter(ObtainCredentialsFragment instance,
      DefinePinActivityStarter definePinActivityStarter) {
    instance.definePinActivityStarter = definePinActivityStarter;
  }
}
