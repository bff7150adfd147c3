/*
 * Finds the checkbox and the back button by id, stores them in the activity's fields, and clears
 * those fields again on unbind.
 */
package com.selderix.clouddesktop.ui.docker;

import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;

public class DockerActivity_ViewBinding<T extends DockerActivity> implements Unbinder {
  protected T target;

  public DockerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails binding if the id is absent or the view has another type, so
    // the layout must contain both views.
    target.checkBox = finder.findRequiredViewAsType(source, R.id.cb_st, "field 'checkBox'", CheckBox.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox = null;
    target.back = null;

    this.target = null;
  }
}
