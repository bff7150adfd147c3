/*
 * ButterKnife entry point for CommonFunctionHolder: bind creates a
 * CommonFunctionHolder_ViewBinding, which looks up the holder's views in source and is returned as
 * the Unbinder that clears them.
 */
package com.selderix.clouddesktop.ui.home.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonFunctionHolder_ViewBinder implements ViewBinder<CommonFunctionHolder> {
  @Override
  @SuppressWarnings("ResourceType")
  public Unbinder bind(Finder finder, CommonFunctionHolder target, Object source) {
    return new CommonFunctionHolder_ViewBinding<>(target, finder, source);
  }
}
