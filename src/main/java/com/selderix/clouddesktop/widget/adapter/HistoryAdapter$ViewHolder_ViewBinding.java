/*
 * Wires a HistoryAdapter.ViewHolder to its row views: the constructor looks up the text view and
 * root view and routes clicks on the delete view to deleteClick. unbind reverses each of these
 * steps so the holder and the row can be released.
 */
package com.selderix.clouddesktop.widget.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;

public class HistoryAdapter$ViewHolder_ViewBinding<T extends HistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View deleteView;

  public HistoryAdapter$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvHistory = finder.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.item_root, "field 'rl'", RelativeLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.delete, "method 'deleteClick'");
    deleteView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the view,
    // has run, so a fast double tap calls deleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHistory = null;
    target.rl = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
