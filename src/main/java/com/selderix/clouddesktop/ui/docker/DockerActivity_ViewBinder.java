/*
 * Butter Knife entry point for DockerActivity: bind creates the view binding that finds its views
 * in the given source and returns the Unbinder that clears them.
 */
package com.selderix.clouddesktop.ui.docker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DockerActivity_ViewBinder implements ViewBinder<DockerActivity> {
  @Override
  public Unbinder bind(Finder finder, DockerActivity target, Object source) {
    return new DockerActivity_ViewBinding<>(target, finder, source);
  }
}
