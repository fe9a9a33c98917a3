/*
 * Adapts ApplicationModule.errorHandlerFactory to Dagger's Factory interface. Each get() pulls a
 * UserPreferences and a Logger from their providers and passes both to the module method. The
 * static errorHandlerFactory helper does the same with ready values, and
 * Preconditions.checkNotNullFromProvides makes a null return fail immediately instead of being
 * injected.
 */
package com.brivelia.mobileidlib.basedependencies;

import com.brivelia.mobileidlib.dispacher.ErrorHandlerFactory;
import com.brivelia.mobileidlib.logs.Logger;
import com.brivelia.mobileidlib.store.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ErrorHandlerFactoryFactory implements Factory<ErrorHandlerFactory> {
  private final ApplicationModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  public ApplicationModule_ErrorHandlerFactoryFactory(ApplicationModule module,
      Provider<UserPreferences> userPreferencesProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Nothing is cached here, so every call runs the module method again with freshly resolved
   * arguments.
   */
  @Override
  public ErrorHandlerFactory get() {
    return errorHandlerFactory(module, userPreferencesProvider.get(), loggerProvider.get());
  }

  public static ApplicationModule_ErrorHandlerFactoryFactory create(ApplicationModule module,
      Provider<UserPreferences> userPreferencesProvider, Provider<Logger> loggerProvider) {
    return new ApplicationModule_ErrorHandlerFactoryFactory(module, userPreferencesProvider, loggerProvider);
  }

  public static ErrorHandlerFactory errorHandlerFactory(ApplicationModule instance,
      UserPreferences userPreferences, Logger logger) {
    return Preconditions.checkNotNullFromProvides(instance.errorHandlerFactory(userPreferences, logger));
  }
}
