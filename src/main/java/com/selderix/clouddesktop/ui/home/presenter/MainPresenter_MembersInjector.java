/*
 * Fills MainPresenter's data manager, activity and event bus fields from three providers.
 * injectMembers sets all three in that order, with one get call on each provider; each static
 * inject method sets a single field and skips the null check.
 */
package com.selderix.clouddesktop.ui.home.presenter;

import android.app.Activity;

import com.selderix.clouddesktop.data.manager.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<Activity> mActProvider;

  private final Provider<EventBus> mEventBusProvider;

  public MainPresenter_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<Activity> mActProvider,
      Provider<EventBus> mEventBusProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws once injection calls get on it.
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
    assert mActProvider != null;
    this.mActProvider = mActProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  /**
   * Gives the same result as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<MainPresenter> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<Activity> mActProvider,
      Provider<EventBus> mEventBusProvider) {
    return new MainPresenter_MembersInjector(
        mDataManagerProvider, mActProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A null presenter is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataManager = mDataManagerProvider.get();
    instance.mAct = mActProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMDataManager(
      MainPresenter instance, Provider<DataManager> mDataManagerProvider) {
    instance.mDataManager = mDataManagerProvider.get();
  }

  public static void injectMAct(
      MainPresenter instance, Provider<Activity> mActProvider) {
    instance.mAct = mActProvider.get();
  }

  public static void injectMEventBus(
      MainPresenter instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
