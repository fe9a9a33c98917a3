/*
 * Supplies QRReaderViewModel instances. Each get asks the stored provider for a SchedulerProvider
 * and constructs a new view model with it, while newInstance builds one from a given
 * SchedulerProvider.
 */
package com.brivelia.mobileidlib.qrreader;

import com.brivelia.mobileidlib.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class QRReaderViewModel_Factory implements Factory<QRReaderViewModel> {
  private final Provider<SchedulerProvider> schedulerProvider;

  public QRReaderViewModel_Factory(Provider<SchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public QRReaderViewModel get() {
    return newInstance(schedulerProvider.get());
  }

  public static QRReaderViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider) {
    return new QRReaderViewModel_Factory(schedulerProvider);
  }

  public static QRReaderViewModel newInstance(SchedulerProvider schedulerProvider) {
    return new QRReaderViewModel(schedulerProvider);
  }
}
