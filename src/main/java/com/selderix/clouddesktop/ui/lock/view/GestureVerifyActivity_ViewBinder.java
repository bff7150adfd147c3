/*
 * Butter Knife entry for GestureVerifyActivity that creates a GestureVerifyActivity_ViewBinding
 * for the target and returns it as the Unbinder.
 */
package com.selderix.clouddesktop.ui.lock.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GestureVerifyActivity_ViewBinder implements ViewBinder<GestureVerifyActivity> {
  public GestureVerifyActivity_ViewBinder() {
  }

  @Override
  public Unbinder bind(Finder finder, GestureVerifyActivity target, Object source) {
    return new GestureVerifyActivity_ViewBinding<>(target, finder, source);
  }
}
