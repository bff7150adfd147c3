/*
 * Builds NetAddressPresenter instances for Dagger. get() calls the no-argument constructor, then
 * runs the members injector so the three @Inject fields are filled before the instance is
 * returned. Each get() call makes a fresh presenter.
 */
package com.selderix.clouddesktop.ui.setting.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NetAddressPresenter_Factory implements Factory<NetAddressPresenter> {
  private final MembersInjector<NetAddressPresenter> netAddressPresenterMembersInjector;

  public NetAddressPresenter_Factory(
      MembersInjector<NetAddressPresenter> netAddressPresenterMembersInjector) {
    assert netAddressPresenterMembersInjector != null;
    this.netAddressPresenterMembersInjector = netAddressPresenterMembersInjector;
  }

  @Override
  public NetAddressPresenter get() {
    return MembersInjectors.injectMembers(
        netAddressPresenterMembersInjector, new NetAddressPresenter());
  }

  public static Factory<NetAddressPresenter> create(
      MembersInjector<NetAddressPresenter> netAddressPresenterMembersInjector) {
    return new NetAddressPresenter_Factory(netAddressPresenterMembersInjector);
  }
}
