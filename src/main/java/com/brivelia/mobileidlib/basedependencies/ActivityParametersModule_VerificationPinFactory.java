/*
 * Dagger factory that yields the Holder<VerificationPinParameters> from the static
 * ActivityParametersModule.verificationPin; get and the static verificationPin both call that
 * method again each time, so the factory itself caches nothing.
 */
package com.brivelia.mobileidlib.basedependencies;

import com.brivelia.mobileidlib.verificationpin.VerificationPinParameters;
import com.brivelia.mobileidlib.util.Holder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityParametersModule_VerificationPinFactory implements Factory<Holder<VerificationPinParameters>> {
  @Override
  public Holder<VerificationPinParameters> get() {
    return verificationPin();
  }

  public static ActivityParametersModule_VerificationPinFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Holder<VerificationPinParameters> verificationPin() {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(ActivityParametersModule.verificationPin());
  }

  private static final class InstanceHolder {
    private static final ActivityParametersModule_VerificationPinFactory INSTANCE = new ActivityParametersModule_VerificationPinFactory();
  }
}
