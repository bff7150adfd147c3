/*
 * Dagger factory for DownloadPresenter. Each get() call builds a new presenter with its
 * no-argument constructor and then fills its injected fields through the members injector.
 */
package com.selderix.clouddesktop.ui.download.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DownloadPresenter_Factory implements Factory<DownloadPresenter> {
  private final MembersInjector<DownloadPresenter> downloadPresenterMembersInjector;

  public DownloadPresenter_Factory(MembersInjector<DownloadPresenter> downloadPresenterMembersInjector) {
    // The assert runs only when Java assertions are enabled.
    assert downloadPresenterMembersInjector != null;
    this.downloadPresenterMembersInjector = downloadPresenterMembersInjector;
  }

  @Override
  public DownloadPresenter get() {
    return MembersInjectors.injectMembers(downloadPresenterMembersInjector, new DownloadPresenter());
  }

  public static Factory<DownloadPresenter> create(MembersInjector<DownloadPresenter> downloadPresenterMembersInjector) {
    return new DownloadPresenter_Factory(downloadPresenterMembersInjector);
  }
}
