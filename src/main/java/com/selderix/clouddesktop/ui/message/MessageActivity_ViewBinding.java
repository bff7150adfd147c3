/*
 * Finds MessageActivity's list, empty-state layout and back image in source through the Finder,
 * and stores them in the activity's fields. It also sends clicks on the back view to target.back
 * through a DebouncingOnClickListener. unbind undoes this once: it nulls the fields, detaches the
 * listener and drops the target, so a second call throws IllegalStateException.
 */
package com.selderix.clouddesktop.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.back so unbind can still detach the listener after it has nulled that
   * field.
   */
  private View backView;

  public MessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.msg_list, "field 'listView'", ListView.class);
    target.EmtpyRl = finder.findRequiredViewAsType(source, R.id.text_hit, "field 'EmtpyRl'", RelativeLayout.class);
    View view;
    // One lookup serves both the back field and the click binding, and the description string
    // names both uses.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, which is why a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.EmtpyRl = null;
    target.back = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
