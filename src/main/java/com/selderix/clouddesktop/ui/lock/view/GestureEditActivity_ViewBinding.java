/*
 * Looks up the edit screen's views in the given source and stores them in the activity's bound
 * fields. Clicks on reset, cancel and abolish are routed to gestureEditEvent. The three click
 * views are kept here so unbind can remove their listeners before nulling target. A second unbind
 * throws, so unbind can be used once.
 */
package com.selderix.clouddesktop.ui.lock.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.widget.lockview.LockIndicator;

public class GestureEditActivity_ViewBinding<T extends GestureEditActivity> implements Unbinder {
  protected T target;

  private View textResetView;

  private View textCancelView;

  private View textAbolishView;

  public GestureEditActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method that needed it in that error.
    view = finder.findRequiredView(source, R.id.text_reset, "field 'mTextReset' and method 'gestureEditEvent'");
    target.mTextReset = finder.castView(view, R.id.text_reset, "field 'mTextReset'", TextView.class);
    textResetView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being posted, so a fast double tap calls gestureEditEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicks) {
        target.gestureEditEvent(clicks);
      }
    });
    target.mLockIndicator = finder.findRequiredViewAsType(source, R.id.lock_indicator, "field 'mLockIndicator'", LockIndicator.class);
    target.mTextTip = finder.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
    target.mGestureContainer = finder.findRequiredViewAsType(source, R.id.gesture_container, "field 'mGestureContainer'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.text_cancel, "method 'gestureEditEvent'");
    textCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicks) {
        target.gestureEditEvent(clicks);
      }
    });
    view = finder.findRequiredView(source, R.id.text_abolish, "method 'gestureEditEvent'");
    textAbolishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicks) {
        target.gestureEditEvent(clicks);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTextReset = null;
    target.mLockIndicator = null;
    target.mTextTip = null;
    target.mGestureContainer = null;

    // Detaching listeners first means the views no longer hold anonymous listeners that capture
    // target.
    textResetView.setOnClickListener(null);
    textResetView = null;
    textCancelView.setOnClickListener(null);
    textCancelView = null;
    textAbolishView.setOnClickListener(null);
    textAbolishView = null;

    this.target = null;
  }
}
