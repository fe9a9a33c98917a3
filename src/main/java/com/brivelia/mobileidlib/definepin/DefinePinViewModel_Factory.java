/*
 * Builds DefinePinViewModel instances for the dependency injector: get asks both stored providers
 * for a verifier and a scheduler provider on every call and passes them to the constructor through
 * newInstance. create wraps the two providers, and newInstance can be called directly with ready
 * objects without any provider.
 */
package com.brivelia.mobileidlib.definepin;

import com.brivelia.mobileidlib.SchedulerProvider;
import com.brivelia.mobileidlib.definepin.pinquality.PinQualityVerifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefinePinViewModel_Factory implements Factory<DefinePinViewModel> {
  private final Provider<PinQualityVerifier> pinQualityPolicyProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DefinePinViewModel_Factory(Provider<PinQualityVerifier> pinQualityPolicyProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.pinQualityPolicyProvider = pinQualityPolicyProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DefinePinViewModel get() {
    return newInstance(pinQualityPolicyProvider.get(), schedulerProvider.get());
  }

  public static DefinePinViewModel_Factory create(
      Provider<PinQualityVerifier> pinQualityPolicyProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DefinePinViewModel_Factory(pinQualityPolicyProvider, schedulerProvider);
  }

  public static DefinePinViewModel newInstance(PinQualityVerifier pinQualityPolicy,
      SchedulerProvider schedulerProvider) {
    return new DefinePinViewModel(pinQualityPolicy, schedulerProvider);
  }
}
