/*
 * Builds DefinePinActivityStarter instances for the injection graph, reading the parameter holder
 * from its provider on every get(). create wraps a provider in a new factory, and newInstance
 * builds a starter directly from a holder that is already resolved.
 */
package com.brivelia.mobileidlib.definepin;

import com.brivelia.mobileidlib.util.Holder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefinePinActivityStarter_Factory implements Factory<DefinePinActivityStarter> {
  private final Provider<Holder<DefinePinParameters>> parametersProvider;

  public DefinePinActivityStarter_Factory(Provider<Holder<DefinePinParameters>> parametersProvider) {
    this.parametersProvider = parametersProvider;
  }

  @Override
  public DefinePinActivityStarter get() {
    // Each call returns a new starter. Whether starters share one holder depends only on the
    // provider's scope.
    return newInstance(parametersProvider.get());
  }

  public static DefinePinActivityStarter_Factory create(
      Provider<Holder<DefinePinParameters>> parametersProvider) {
    return new DefinePinActivityStarter_Factory(parametersProvider);
  }

  public static DefinePinActivityStarter newInstance(Holder<DefinePinParameters> parameters) {
    return new DefinePinActivityStarter(parameters);
  }
}
