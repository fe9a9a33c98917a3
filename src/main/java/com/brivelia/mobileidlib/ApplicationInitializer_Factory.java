/*
 * Dagger factory for ApplicationInitializer. get() pulls an Upgrade and an IdentityManager from
 * its two providers and passes them to newInstance, which calls the constructor. create() builds
 * the factory from providers, while newInstance() takes dependencies that are already resolved.
 */
package com.brivelia.mobileidlib;

import com.brivelia.identity.IdentityManager;
import com.brivelia.mobileidlib.upgrade.Upgrade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationInitializer_Factory implements Factory<ApplicationInitializer> {
  private final Provider<Upgrade> applicationUpgradeProvider;

  private final Provider<IdentityManager> identityManagerProvider;

  public ApplicationInitializer_Factory(
      Provider<Upgrade> applicationUpgradeProvider,
      Provider<IdentityManager> identityManagerProvider) {
    this.applicationUpgradeProvider = applicationUpgradeProvider;
    this.identityManagerProvider = identityManagerProvider;
  }

  @Override
  public ApplicationInitializer get() {
    // Each call asks both providers again and builds a new ApplicationInitializer.
    return newInstance(applicationUpgradeProvider.get(), identityManagerProvider.get());
  }

  public static ApplicationInitializer_Factory create(
      Provider<Upgrade> applicationUpgradeProvider,
      Provider<IdentityManager> identityManagerProvider) {
    return new ApplicationInitializer_Factory(
        applicationUpgradeProvider, identityManagerProvider);
  }

  public static ApplicationInitializer newInstance(
      Upgrade applicationUpgrade, IdentityManager identityManager) {
    return new ApplicationInitializer(applicationUpgrade, identityManager);
  }
}
