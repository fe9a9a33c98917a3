/*
 * Supplies the Holder of define-pin parameters by calling the static module method. It fails with
 * NullPointerException if that method returns null. create hands out one shared, stateless factory
 * instance.
 */
package com.brivelia.mobileidlib.basedependencies;

import com.brivelia.mobileidlib.definepin.DefinePinParameters;
import com.brivelia.mobileidlib.util.Holder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityParametersModule_DefinePinFactory implements Factory<Holder<DefinePinParameters>> {
  @Override
  public Holder<DefinePinParameters> get() {
    // Calls the module method each time, so each get returns a new Holder.
    return definePin();
  }

  public static ActivityParametersModule_DefinePinFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Holder<DefinePinParameters> definePin() {
    return Preconditions.checkNotNullFromProvides(ActivityParametersModule.definePin());
  }

  /**
   * The JVM initializes this holder class, and so the instance, only when create first reads it.
   */
  private static final class InstanceHolder {
    private static final ActivityParametersModule_DefinePinFactory INSTANCE = new ActivityParametersModule_DefinePinFactory();
  }
}
