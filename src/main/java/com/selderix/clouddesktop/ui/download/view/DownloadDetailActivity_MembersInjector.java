/*
 * Dagger injector for the detail activity. Its only job is setting the presenter, which it does
 * through BaseActivity_MembersInjector.injectMPresenter using the presenter provider. A null
 * activity is rejected before anything is set.
 */
package com.selderix.clouddesktop.ui.download.view;

import com.selderix.clouddesktop.ui.base.BaseActivity_MembersInjector;
import com.selderix.clouddesktop.ui.download.presenter.DownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadDetailActivity_MembersInjector implements MembersInjector<DownloadDetailActivity> {
  private final Provider<DownloadPresenter> mPresenterProvider;

  public DownloadDetailActivity_MembersInjector(Provider<DownloadPresenter> mPresenterProvider) {
    // The assert checks only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DownloadDetailActivity> create(
      Provider<DownloadPresenter> mPresenterProvider) {
    return new DownloadDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DownloadDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
