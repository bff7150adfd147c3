/*
 * Connects a CustomPop to its inflated views. The constructor looks up two required views into the
 * popup's fields and attaches debounced click listeners to three others, all forwarding to
 * clickPopupEvent. unbind reverses this by clearing the fields and listeners, and it can succeed
 * only once.
 */
package com.selderix.clouddesktop.widget.pop;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;

public class CustomPop_ViewBinding<T extends CustomPop> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from these exact views.
   */
  private View maintenanceManagerView;

  private View uiSkinView;

  private View aboutAppView;

  public CustomPop_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired calls throw an exception naming the given description if the id is missing
    // from the layout. A layout that drops one of these ids therefore fails at bind time.
    target.expandableListView = finder.findRequiredViewAsType(source, R.id.expandable_listview, "field 'expandableListView'", ExpandableListView.class);
    target.mLoginIv = finder.findRequiredViewAsType(source, R.id.pop_login_iv, "field 'mLoginIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.maintenance_manager, "method 'clickPopupEvent'");
    maintenanceManagerView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled, which guards against launching the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPopupEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_skin, "method 'clickPopupEvent'");
    uiSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPopupEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_app, "method 'clickPopupEvent'");
    aboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPopupEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListView = null;
    target.mLoginIv = null;

    maintenanceManagerView.setOnClickListener(null);
    maintenanceManagerView = null;
    uiSkinView.setOnClickListener(null);
    uiSkinView = null;
    aboutAppView.setOnClickListener(null);
    aboutAppView = null;

    this.target = null;
  }
}
