/*
 * Binds a SettingNetAddressActivity. Each bind call builds a new
 * SettingNetAddressActivity_ViewBinding, which looks up the views and is returned as the Unbinder.
 */
package com.selderix.clouddesktop.ui.setting.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingNetAddressActivity_ViewBinder implements ViewBinder<SettingNetAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingNetAddressActivity target, Object source) {
    return new SettingNetAddressActivity_ViewBinding<>(target, finder, source);
  }
}
