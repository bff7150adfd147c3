/*
 * Binds the activity's views. The constructor looks up the host and port TextViews and both back
 * controls, and wires each back control to netAddressSetEvent through a DebouncingOnClickListener.
 * unbind reverses this by clearing the fields and the listeners. A second unbind throws, because
 * target is null by then.
 */
package com.selderix.clouddesktop.ui.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;

public class SettingNetAddressActivity_ViewBinding<T extends SettingNetAddressActivity> implements Unbinder {
  protected T target;

  private View view2131558517;

  private View view2131558598;

  public SettingNetAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field or method in the error raised when the id is missing from
    // source or the view has the wrong type.
    target.hostEt = finder.findRequiredViewAsType(source, R.id.host, "field 'hostEt'", TextView.class);
    target.portEt = finder.findRequiredViewAsType(source, R.id.port, "field 'portEt'", TextView.class);
    view2131558517 = finder.findRequiredView(source, R.id.back, "method 'netAddressSetEvent'");
    view2131558517.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.netAddressSetEvent(p0);
      }
    });
    view2131558598 = finder.findRequiredView(source, R.id.bt_back, "method 'netAddressSetEvent'");
    view2131558598.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.netAddressSetEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hostEt = null;
    target.portEt = null;

    // Listeners are removed before the references are nulled, so the views no longer hold
    // callbacks that point at the activity.
    view2131558517.setOnClickListener(null);
    view2131558517 = null;
    view2131558598.setOnClickListener(null);
    view2131558598 = null;

    this.target = null;
  }
}
