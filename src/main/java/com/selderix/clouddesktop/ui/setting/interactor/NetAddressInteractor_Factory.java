package com.selderix.clouddesktop.ui.setting.interactor;

import com.selderix.clouddesktop.data.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetAddressInteractor_Factory implements Factory<NetAddressInteractor> {
  private final Provider<DataManager> dataManagerProvider;

  public NetAddressInteractor_Factory(Provider<DataManager> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NetAddressInteractor get() {
    return new NetAddressInteractor(dataManagerProvider.get());
  }

  public static Factory<NetAddressInteractor> create(Provider<DataManager> dataManagerProvider) {
    return new NetAddressInteractor_Factory(dataManagerProvider);
  }
}
