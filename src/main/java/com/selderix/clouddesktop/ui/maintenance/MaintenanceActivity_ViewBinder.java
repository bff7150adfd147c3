/*
 * Returns a new MaintenanceActivity binding that attaches its click handlers on construction; the
 * caller keeps it to unbind later.
 */
package com.selderix.clouddesktop.ui.maintenance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaintenanceActivity_ViewBinder implements ViewBinder<MaintenanceActivity> {
  @Override
  public Unbinder bind(Finder finder, MaintenanceActivity target, Object source) {
    return new MaintenanceActivity_ViewBinding<>(target, finder, source);
  }
}
