/*
 * Connects a GestureVerifyActivity's layout to its fields and click handler. The constructor looks
 * up each required view, fills three view fields and attaches debounced click listeners to two
 * views. It keeps those two views in fields so unbind can later detach their listeners and null
 * everything out.
 */
package com.selderix.clouddesktop.ui.lock.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;

public class GestureVerifyActivity_ViewBinding<T extends GestureVerifyActivity> implements Unbinder {
  protected T target;

  private View view2131558560;

  private View view2131558569;

  public GestureVerifyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mImgUserLogo = finder.findRequiredViewAsType(source, R.id.user_logo, "field 'mImgUserLogo'", ImageView.class);
    target.mTextTip = finder.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
    target.mGestureContainer = finder.findRequiredViewAsType(source, R.id.gesture_container, "field 'mGestureContainer'", FrameLayout.class);
    // Both the cancel view and the forget-gesture view call the same gestureVerifyEvent, which
    // gets the clicked view and must tell the two apart by it.
    view = finder.findRequiredView(source, R.id.text_cancel, "method 'gestureVerifyEvent'");
    view2131558560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gestureVerifyEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_forget_gesture, "method 'gestureVerifyEvent'");
    view2131558569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gestureVerifyEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call clears target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgUserLogo = null;
    target.mTextTip = null;
    target.mGestureContainer = null;

    view2131558560.setOnClickListener(null);
    view2131558560 = null;
    view2131558569.setOnClickListener(null);
    view2131558569 = null;

    this.target = null;
  }
}
