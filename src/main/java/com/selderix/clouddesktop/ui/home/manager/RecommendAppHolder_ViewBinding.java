/*
 * Looks up each annotated view of a RecommendAppHolder in the source through the Finder, assigns
 * it to the holder's fields and connects the status button to downloadEvent. unbind clears those
 * fields and the click listener and drops the target, so the holder's views are null afterward.
 */
package com.selderix.clouddesktop.ui.home.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.widget.progressbar.AnimButtonLayout;

public class RecommendAppHolder_ViewBinding<T extends RecommendAppHolder>
    implements Unbinder {
  protected T target;

  private View downloadStatusView;

  public RecommendAppHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.appLogo = finder.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'",
        ImageView.class);
    target.newTag = finder.findRequiredViewAsType(source, R.id.new_tag, "field 'newTag'",
        ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView
        .class);
    // The download_status view is kept in a field because it serves as both tvStatus and the click
    // source, and unbind must detach its listener.
    downloadStatusView =
        finder.findRequiredView(source, R.id.download_status, "field 'tvStatus' and method 'downloadEvent'");
    target.tvStatus = finder.castView(downloadStatusView, R.id.download_status, "field 'tvStatus'", AnimButtonLayout
        .class);
    // The debouncing listener forwards each accepted click to downloadEvent, which also runs its
    // own AntiShake check.
    downloadStatusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadEvent(p0);
      }
    });
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.ll_status_and_name, "field 'linearLayout'",
        LinearLayout.class);
    target.tvNameAfterInstall = finder.findRequiredViewAsType(source, R.id.name_status_finish, "field 'tvNameAfterInstall'", TextView
        .class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appLogo = null;
    target.newTag = null;
    target.tvName = null;
    target.tvStatus = null;
    target.linearLayout = null;
    target.tvNameAfterInstall = null;

    downloadStatusView.setOnClickListener(null);
    downloadStatusView = null;

    this.target = null;
  }
}
