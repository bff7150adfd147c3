/*
 * Dagger members injector for GestureEditActivity that sets the activity's presenter through
 * BaseActivity_MembersInjector, using the presenter provider it holds. Before doing so it rejects
 * a null activity.
 */
package com.selderix.clouddesktop.ui.lock.view;

import com.selderix.clouddesktop.ui.base.BaseActivity_MembersInjector;
import com.selderix.clouddesktop.ui.lock.presenter.GestureEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GestureEditActivity_MembersInjector implements MembersInjector<GestureEditActivity> {
  private final Provider<GestureEditPresenter> mPresenterProvider;

  public GestureEditActivity_MembersInjector(Provider<GestureEditPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GestureEditActivity> create(
      Provider<GestureEditPresenter> mPresenterProvider) {
    return new GestureEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GestureEditActivity instance) {
    // A null target fails at once with a clear NullPointerException instead of inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
