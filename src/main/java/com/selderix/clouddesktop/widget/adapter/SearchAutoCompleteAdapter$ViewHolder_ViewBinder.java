/*
 * Gives ButterKnife the binding for a SearchAutoCompleteAdapter.ViewHolder, creating the object
 * that assigns its logo image and app name text fields.
 */
package com.selderix.clouddesktop.widget.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAutoCompleteAdapter$ViewHolder_ViewBinder implements ViewBinder<SearchAutoCompleteAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchAutoCompleteAdapter.ViewHolder target, Object source) {
    return new SearchAutoCompleteAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
