/*
 * Implements ButterKnife's ViewBinder for MessageContentActivity; bind returns a new
 * MessageContentActivity_ViewBinding, which finds the views and serves as the Unbinder.
 */
package com.selderix.clouddesktop.ui.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageContentActivity_ViewBinder implements ViewBinder<MessageContentActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageContentActivity target, Object source) {
    return new MessageContentActivity_ViewBinding<>(target, finder, source);
  }
}
