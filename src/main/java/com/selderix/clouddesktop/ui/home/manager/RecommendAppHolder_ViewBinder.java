/*
 * Supplies the ViewBinder for RecommendAppHolder, returning a RecommendAppHolder_ViewBinding that
 * fills the holder's views and click handler from the source.
 */
package com.selderix.clouddesktop.ui.home.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendAppHolder_ViewBinder implements ViewBinder<RecommendAppHolder> {
  @Override
  public Unbinder bind(
      Finder finder, RecommendAppHolder target, Object source) {
    return new RecommendAppHolder_ViewBinding<>(target, finder, source);
  }
}
