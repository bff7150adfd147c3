/*
 * Fills the three @Inject fields of NetAddressPresenter from Dagger providers. The constructor
 * keeps one Provider per field, and injectMembers asks each provider for a value in this order:
 * DataManager, Activity, then the interactor. The static inject methods each set a single field
 * from a given provider. Every injectMembers call asks the providers again, so whether the objects
 * are shared depends on how each provider is scoped.
 */
package com.selderix.clouddesktop.ui.setting.presenter;

import android.app.Activity;

import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.ui.setting.interactor.NetAddressInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetAddressPresenter_MembersInjector
    implements MembersInjector<NetAddressPresenter> {
  private final Provider<DataManager> mDataMangerProvider;

  private final Provider<Activity> mActProvider;

  private final Provider<NetAddressInteractor> netAddressInteractorProvider;

  public NetAddressPresenter_MembersInjector(
      Provider<DataManager> mDataMangerProvider,
      Provider<Activity> mActProvider,
      Provider<NetAddressInteractor> netAddressInteractorProvider) {
    // These asserts run only when JVM assertions are enabled; with them off, a null provider is
    // stored and fails on its first get() call.
    assert mDataMangerProvider != null;
    this.mDataMangerProvider = mDataMangerProvider;
    assert mActProvider != null;
    this.mActProvider = mActProvider;
    assert netAddressInteractorProvider != null;
    this.netAddressInteractorProvider = netAddressInteractorProvider;
  }

  public static MembersInjector<NetAddressPresenter> create(
      Provider<DataManager> mDataMangerProvider,
      Provider<Activity> mActProvider,
      Provider<NetAddressInteractor> netAddressInteractorProvider) {
    return new NetAddressPresenter_MembersInjector(
        mDataMangerProvider, mActProvider, netAddressInteractorProvider);
  }

  @Override
  public void injectMembers(NetAddressPresenter instance) {
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataManger = mDataMangerProvider.get();
    instance.mAct = mActProvider.get();
    instance.netAddressInteractor = netAddressInteractorProvider.get();
  }

  public static void injectMDataManger(
      NetAddressPresenter instance, Provider<DataManager> mDataMangerProvider) {
    instance.mDataManger = mDataMangerProvider.get();
  }

  public static void injectMAct(NetAddressPresenter instance, Provider<Activity> mActProvider) {
    instance.mAct = mActProvider.get();
  }

  public static void injectNetAddressInteractor(
      NetAddressPresenter instance,
      Provider<NetAddressInteractor> netAddressInteractorProvider) {
    instance.netAddressInteractor = netAddressInteractorProvider.get();
  }
}
