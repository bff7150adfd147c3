/*
 * Creates the InputPasswordActivity binding, which binds views in its constructor; keep the
 * returned Unbinder to release them later.
 */
package com.selderix.clouddesktop.ui.maintenance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputPasswordActivity_ViewBinder implements ViewBinder<InputPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, InputPasswordActivity target, Object source) {
    return new InputPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
