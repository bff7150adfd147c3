/*
 * Assigns CommonFunctionHolder's logo and tvName by id from source in the constructor and clears
 * them in unbind. findRequiredViewAsType fails when a view is missing or has the wrong type, so
 * the layout must hold iv_tag as an ImageView and common_function_name as a TextView. unbind may
 * run only once, because a second call finds target null and throws.
 */
package com.selderix.clouddesktop.ui.home.manager;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;

public class CommonFunctionHolder_ViewBinding<T extends CommonFunctionHolder> implements Unbinder {
  protected T target;

  public CommonFunctionHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.logo = finder.findRequiredViewAsType(source, R.id.iv_tag, "field 'logo'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.common_function_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.tvName = null;

    this.target = null;
  }
}
