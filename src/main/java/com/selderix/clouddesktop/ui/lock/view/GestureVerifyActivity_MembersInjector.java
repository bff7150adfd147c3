/*
 * Dagger members injector for GestureVerifyActivity. Its single step passes the activity and the
 * held presenter provider to BaseActivity_MembersInjector, which sets the presenter field, after a
 * null activity has been rejected.
 */
package com.selderix.clouddesktop.ui.lock.view;

import com.selderix.clouddesktop.ui.base.BaseActivity_MembersInjector;
import com.selderix.clouddesktop.ui.lock.presenter.GestureVerifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GestureVerifyActivity_MembersInjector implements MembersInjector<GestureVerifyActivity> {
  private final Provider<GestureVerifyPresenter> mPresenterProvider;

  public GestureVerifyActivity_MembersInjector(Provider<GestureVerifyPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GestureVerifyActivity> create(
      Provider<GestureVerifyPresenter> mPresenterProvider) {
    return new GestureVerifyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GestureVerifyActivity instance) {
    // A null activity is refused here with NullPointerException before the base injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
