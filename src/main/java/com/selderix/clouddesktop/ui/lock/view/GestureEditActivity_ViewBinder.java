/*
 * Butter Knife entry that binds a GestureEditActivity by creating its
 * GestureEditActivity_ViewBinding, which is returned as the Unbinder for teardown.
 */
package com.selderix.clouddesktop.ui.lock.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GestureEditActivity_ViewBinder implements ViewBinder<GestureEditActivity> {
  public GestureEditActivity_ViewBinder() {
  }

  @Override
  public Unbinder bind(Finder finder, GestureEditActivity target, Object source) {
    return new GestureEditActivity_ViewBinding<>(target, finder, source);
  }
}
