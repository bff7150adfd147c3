/*
 * Supplies SettingNetAddressActivity with its presenter. injectMembers rejects a null activity,
 * then passes the provider itself on to BaseActivity_MembersInjector.injectMPresenter, which is
 * where the presenter is fetched. The constructor keeps the single provider for later calls.
 */
package com.selderix.clouddesktop.ui.setting.view;

import com.selderix.clouddesktop.ui.base.BaseActivity_MembersInjector;
import com.selderix.clouddesktop.ui.setting.presenter.NetAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingNetAddressActivity_MembersInjector
    implements MembersInjector<SettingNetAddressActivity> {
  private final Provider<NetAddressPresenter> mPresenterProvider;

  public SettingNetAddressActivity_MembersInjector(
      Provider<NetAddressPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingNetAddressActivity> create(
      Provider<NetAddressPresenter> mPresenterProvider) {
    return new SettingNetAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingNetAddressActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
