/*
 * Creates a CustomPop_ViewBinding for a target and source through a Finder. The returned Unbinder
 * is what undoes that binding.
 */
package com.selderix.clouddesktop.widget.pop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomPop_ViewBinder implements ViewBinder<CustomPop> {
  @Override public Unbinder bind(final Finder finder, final CustomPop target, Object source) {
    return new CustomPop_ViewBinding<>(target, finder, source);
  }
}
