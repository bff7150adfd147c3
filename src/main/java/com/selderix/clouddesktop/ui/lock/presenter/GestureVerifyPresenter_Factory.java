/*
 * Dagger factory for GestureVerifyPresenter that holds providers for its Activity and DataManager
 * plus a members injector. get builds a new presenter from fresh provider values and passes it
 * through member injection. The presenter's constructor reads the hide flag from that DataManager,
 * so each get reads it anew.
 */
package com.selderix.clouddesktop.ui.lock.presenter;

import android.app.Activity;

import com.selderix.clouddesktop.data.manager.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GestureVerifyPresenter_Factory implements Factory<GestureVerifyPresenter> {
  private final MembersInjector<GestureVerifyPresenter> gestureVerifyPresenterMembersInjector;
  private final Provider<Activity> actProvider;

  private final Provider<DataManager> dataManagerProvider;

  public GestureVerifyPresenter_Factory(
      MembersInjector<GestureVerifyPresenter> gestureVerifyPresenterMembersInjector,
      Provider<Activity> actProvider,

      Provider<DataManager> dataManagerProvider) {
    // The asserts only check arguments when assertions are enabled; otherwise a null provider
    // surfaces as an error in get.
    assert gestureVerifyPresenterMembersInjector != null;
    this.gestureVerifyPresenterMembersInjector = gestureVerifyPresenterMembersInjector;
    assert actProvider != null;
    this.actProvider = actProvider;

    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GestureVerifyPresenter get() {
    // Constructor arguments come first, then injectMembers applies member injection to the same
    // instance and returns it.
    return MembersInjectors.injectMembers(
        gestureVerifyPresenterMembersInjector,
        new GestureVerifyPresenter(actProvider.get(),  dataManagerProvider.get()));
  }

  public static Factory<GestureVerifyPresenter> create(
      MembersInjector<GestureVerifyPresenter> gestureVerifyPresenterMembersInjector,
      Provider<Activity> actProvider,
      Provider<DataManager> dataManagerProvider) {
    return new GestureVerifyPresenter_Factory(gestureVerifyPresenterMembersInjector, actProvider, dataManagerProvider);
  }
}
