/*
 * Tells ButterKnife how to bind a HistoryAdapter.ViewHolder by creating the binding object that
 * wires its views and its delete click.
 */
package com.selderix.clouddesktop.widget.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryAdapter$ViewHolder_ViewBinder implements ViewBinder<HistoryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HistoryAdapter.ViewHolder target, Object source) {
    return new HistoryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
