/*
 * Fills pwdEt from the layout and sends confirm clicks, debounced, to inputClickEvent. unbind
 * clears the field and the listener and refuses to run twice.
 */
package com.selderix.clouddesktop.ui.lock.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;

public class LockAvtivity_ViewBinding<T extends LockAvtivity> implements Unbinder {
  protected T target;

  private View view2131558573;

  public LockAvtivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.pwdEt = finder.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.confirm, "method 'inputClickEvent'");
    // Held only so unbind can remove this listener; it is nulled there along with target.
    view2131558573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, pwdEt is null, so the activity must not use it again.
    target.pwdEt = null;

    view2131558573.setOnClickListener(null);
    view2131558573 = null;

    this.target = null;
  }
}
