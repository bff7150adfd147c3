/*
 * Fills a SearchAutoCompleteAdapter.ViewHolder's logo and name fields from the row view, failing
 * if either id is missing or has the wrong type; unbind clears both fields and the target.
 */
package com.selderix.clouddesktop.widget.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selderix.clouddesktop.R;

public class SearchAutoCompleteAdapter$ViewHolder_ViewBinding<T extends SearchAutoCompleteAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchAutoCompleteAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivSearchResultAppLogo = finder.findRequiredViewAsType(source, R.id.iv_search_result_app_logo, "field 'ivSearchResultAppLogo'", ImageView.class);
    target.tvSearchResultAppName = finder.findRequiredViewAsType(source, R.id.tv_search_result_app_name, "field 'tvSearchResultAppName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSearchResultAppLogo = null;
    target.tvSearchResultAppName = null;

    this.target = null;
  }
}
