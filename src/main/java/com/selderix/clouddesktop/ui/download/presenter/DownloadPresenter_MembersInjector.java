/*
 * Dagger injector that sets DownloadPresenter's DataManager and Activity fields from providers.
 * injectMembers fills both fields at once and rejects a null instance, while the static helpers
 * set one field each. It writes the fields directly, so they must stay visible to this package.
 */
package com.selderix.clouddesktop.ui.download.presenter;

import android.app.Activity;

import com.selderix.clouddesktop.data.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadPresenter_MembersInjector implements MembersInjector<DownloadPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<Activity> mActProvider;

  public DownloadPresenter_MembersInjector(
      Provider<DataManager> mDataManagerProvider, Provider<Activity> mActProvider) {
    // These asserts check only when Java assertions are enabled.
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
    assert mActProvider != null;
    this.mActProvider = mActProvider;
  }

  public static MembersInjector<DownloadPresenter> create(
      Provider<DataManager> mDataManagerProvider, Provider<Activity> mActProvider) {
    return new DownloadPresenter_MembersInjector(mDataManagerProvider, mActProvider);
  }

  @Override
  public void injectMembers(DownloadPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() can return a new or a shared object, depending on the provider's scope.
    instance.mDataManager = mDataManagerProvider.get();
    instance.mAct = mActProvider.get();
  }

  public static void injectMDataManager(
      DownloadPresenter instance, Provider<DataManager> mDataManagerProvider) {
    instance.mDataManager = mDataManagerProvider.get();
  }

  public static void injectMAct(DownloadPresenter instance, Provider<Activity> mActProvider) {
    instance.mAct = mActProvider.get();
  }
}
