/*
 * Dagger factory that builds a GestureEditPresenter from an Activity provider and a DataManager
 * provider, then runs the members injector on the new object. create is the static way to obtain
 * it. Each get call asks both providers again and returns a fresh presenter.
 */
package com.selderix.clouddesktop.ui.lock.presenter;

import android.app.Activity;

import com.selderix.clouddesktop.data.manager.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GestureEditPresenter_Factory implements Factory<GestureEditPresenter> {
  private final MembersInjector<GestureEditPresenter> gestureEditPresenterMembersInjector;
  private final Provider<Activity> actProvider;

  private final Provider<DataManager> dataManagerProvider;

  public GestureEditPresenter_Factory(
      MembersInjector<GestureEditPresenter> gestureEditPresenterMembersInjector,
      Provider<Activity> actProvider,

      Provider<DataManager> dataManagerProvider) {
    // Java asserts run only when enabled; otherwise a null argument is stored and fails later,
    // inside get.
    assert gestureEditPresenterMembersInjector != null;
    this.gestureEditPresenterMembersInjector = gestureEditPresenterMembersInjector;
    assert actProvider != null;
    this.actProvider = actProvider;

    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GestureEditPresenter get() {
    // The constructor gets its two arguments first; injectMembers then applies any member
    // injection to that same instance and returns it.
    return MembersInjectors.injectMembers(
        gestureEditPresenterMembersInjector,
        new GestureEditPresenter(actProvider.get(),  dataManagerProvider.get()));
  }

  public static Factory<GestureEditPresenter> create(
      MembersInjector<GestureEditPresenter> gestureEditPresenterMembersInjector,
      Provider<Activity> actProvider,
      Provider<DataManager> dataManagerProvider) {
    return new GestureEditPresenter_Factory(gestureEditPresenterMembersInjector, actProvider, dataManagerProvider);
  }
}
