/*
 * Fills MessageContentActivity's three TextViews for time, title and content from source through
 * the Finder. It also sends back-view clicks to target.back through a DebouncingOnClickListener.
 * The back view is kept only here in backView and not on the activity, so unbind can detach its
 * listener. unbind then nulls the text fields and the target, so any later call throws
 * IllegalStateException.
 */
package com.selderix.clouddesktop.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;

public class MessageContentActivity_ViewBinding<T extends MessageContentActivity> implements Unbinder {
  protected T target;

  private View backView;

  public MessageContentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.msg_time = finder.findRequiredViewAsType(source, R.id.msg_time, "field 'msg_time'", TextView.class);
    target.msg_title = finder.findRequiredViewAsType(source, R.id.msg_title, "field 'msg_title'", TextView.class);
    target.msg_content = finder.findRequiredViewAsType(source, R.id.msg_content, "field 'msg_content'", TextView.class);
    View view;
    // Only the click method is bound to this view, so it is found without a cast to any widget
    // type.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msg_time = null;
    target.msg_title = null;
    target.msg_content = null;

    backView.setOnClickListener(null);
    backView = null;

    // Clearing the target marks the binding as used, which the null check at the top of unbind
    // relies on.
    this.target = null;
  }
}
