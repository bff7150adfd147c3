/*
 * Builds the LockAvtivity binding; its constructor does all the view lookup, and the returned
 * Unbinder undoes it.
 */
package com.selderix.clouddesktop.ui.lock.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LockAvtivity_ViewBinder implements ViewBinder<LockAvtivity> {
  @Override
  public Unbinder bind(Finder finder, LockAvtivity target, Object source) {
    return new LockAvtivity_ViewBinding<>(target, finder, source);
  }
}
