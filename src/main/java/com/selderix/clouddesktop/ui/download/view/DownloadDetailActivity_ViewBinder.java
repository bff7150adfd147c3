/*
 * Butter Knife entry point for the detail activity: bind creates the view binding, which finds the
 * views in the given source and returns an Unbinder that releases them.
 */
package com.selderix.clouddesktop.ui.download.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadDetailActivity_ViewBinder implements ViewBinder<DownloadDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DownloadDetailActivity target, Object source) {
    return new DownloadDetailActivity_ViewBinding<>(target, finder, source);
  }
}
