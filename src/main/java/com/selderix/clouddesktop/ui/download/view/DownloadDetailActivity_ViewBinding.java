/*
 * Finds the detail screen's views by id, stores them in the activity's fields, and routes clicks
 * on the animated button to downloadClickEvent. unbind reverses this: it nulls every field,
 * removes the click listener and clears the target, so it may be called only once.
 */
package com.selderix.clouddesktop.ui.download.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.widget.progressbar.AnimButtonLayout;

public class DownloadDetailActivity_ViewBinding<T extends DownloadDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been nulled.
   */
  private View animBtnView;

  public DownloadDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.logo = finder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.appName = finder.findRequiredViewAsType(source, R.id.name, "field 'appName'", TextView.class);
    target.contentSummary = finder.findRequiredViewAsType(source, R.id.content_summary, "field 'contentSummary'", TextView.class);
    target.newDynamicState = finder.findRequiredViewAsType(source, R.id.new_dynamic_state, "field 'newDynamicState'", TextView.class);
    target.developer = finder.findRequiredViewAsType(source, R.id.developer, "field 'developer'", TextView.class);
    target.updateDate = finder.findRequiredViewAsType(source, R.id.update_date, "field 'updateDate'", TextView.class);
    target.language = finder.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    target.version = finder.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    View view;
    // The button is found once and serves both the field cast and the listener; a missing id, or a
    // view that is not an AnimButtonLayout, fails binding.
    view = finder.findRequiredView(source, R.id.anim_btn, "field 'mAnimButtonLayout' and method 'downloadClickEvent'");
    target.mAnimButtonLayout = finder.castView(view, R.id.anim_btn, "field 'mAnimButtonLayout'", AnimButtonLayout.class);
    animBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach downloadClickEvent;
    // the activity applies its own anti-shake check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.appName = null;
    target.contentSummary = null;
    target.newDynamicState = null;
    target.developer = null;
    target.updateDate = null;
    target.language = null;
    target.version = null;
    target.mAnimButtonLayout = null;

    // Clearing the listener drops its reference to the target activity.
    animBtnView.setOnClickListener(null);
    animBtnView = null;

    this.target = null;
  }
}
