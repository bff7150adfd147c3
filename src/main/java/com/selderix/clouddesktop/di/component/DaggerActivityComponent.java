package com.selderix.clouddesktop.di.component;

import android.app.Activity;

import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.di.module.ActivityModule;
import com.selderix.clouddesktop.di.module.ActivityModule_ProvideActivityFactory;
import com.selderix.clouddesktop.di.module.ActivityModule_ProvideEventBusFactory;
import com.selderix.clouddesktop.ui.download.presenter.DownloadPresenter;
import com.selderix.clouddesktop.ui.download.presenter.DownloadPresenter_Factory;
import com.selderix.clouddesktop.ui.download.presenter.DownloadPresenter_MembersInjector;
import com.selderix.clouddesktop.ui.download.view.DownloadDetailActivity;
import com.selderix.clouddesktop.ui.download.view.DownloadDetailActivity_MembersInjector;
import com.selderix.clouddesktop.ui.home.presenter.MainPresenter;
import com.selderix.clouddesktop.ui.home.presenter.MainPresenter_Factory;
import com.selderix.clouddesktop.ui.home.presenter.MainPresenter_MembersInjector;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.ui.home.view.MainActivity_MembersInjector;
import com.selderix.clouddesktop.ui.lock.presenter.GestureEditPresenter;
import com.selderix.clouddesktop.ui.lock.presenter.GestureEditPresenter_Factory;
import com.selderix.clouddesktop.ui.lock.presenter.GestureVerifyPresenter;
import com.selderix.clouddesktop.ui.lock.presenter.GestureVerifyPresenter_Factory;
import com.selderix.clouddesktop.ui.lock.view.GestureEditActivity;
import com.selderix.clouddesktop.ui.lock.view.GestureEditActivity_MembersInjector;
import com.selderix.clouddesktop.ui.lock.view.GestureVerifyActivity;
import com.selderix.clouddesktop.ui.lock.view.GestureVerifyActivity_MembersInjector;
import com.selderix.clouddesktop.ui.search.SearchActivity;
import com.selderix.clouddesktop.ui.search.SearchActivity_MembersInjector;
import com.selderix.clouddesktop.ui.setting.interactor.NetAddressInteractor;
import com.selderix.clouddesktop.ui.setting.interactor.NetAddressInteractor_Factory;
import com.selderix.clouddesktop.ui.setting.presenter.NetAddressPresenter;
import com.selderix.clouddesktop.ui.setting.presenter.NetAddressPresenter_Factory;
import com.selderix.clouddesktop.ui.setting.presenter.NetAddressPresenter_MembersInjector;
import com.selderix.clouddesktop.ui.setting.view.SettingNetAddressActivity;
import com.selderix.clouddesktop.ui.setting.view.SettingNetAddressActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Raw and unchecked types appear in the provider wiring below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<DataManager> getDataManagerProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<EventBus> provideEventBusProvider;

  private MembersInjector<DownloadPresenter> downloadPresenterMembersInjector;

  private Provider<DownloadPresenter> downloadPresenterProvider;

  private MembersInjector<DownloadDetailActivity> downloadDetailActivityMembersInjector;

  private MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<GestureEditPresenter> gestureEditPresenterProvider;

  private MembersInjector<GestureEditActivity> gestureEditActivityMembersInjector;

  private Provider<GestureVerifyPresenter> gestureVerifyPresenterProvider;

  private MembersInjector<GestureVerifyActivity> gestureVerifyActivityMembersInjector;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<NetAddressInteractor> netAddressInteractorProvider;

  private MembersInjector<NetAddressPresenter> netAddressPresenterMembersInjector;

  private Provider<NetAddressPresenter> netAddressPresenterProvider;

  private MembersInjector<SettingNetAddressActivity> settingNetAddressActivityMembersInjector;

  // Both builder fields were checked in build(), so initialize can read them directly.
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Presenters are unscoped (a new one per injection); the Activity is cached per component and
  // the DataManager comes from the application component.
  private void initialize(final Builder builder) {

    // Not cached: every get() asks the application component again, and a null DataManager throws
    // NullPointerException with this message.
    this.getDataManagerProvider =
        new Factory<DataManager>() {
          // Captured once, so later changes to the builder do not affect this provider.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first result, so every injection from this component gets the same
    // Activity, matching @ActivityScope.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Unwrapped, so the module is called on each get(); it returns the process-wide default bus
    // either way.
    this.provideEventBusProvider = ActivityModule_ProvideEventBusFactory.create(builder.activityModule);

    // Each create call captures the provider references current at that moment, so a provider must
    // be assigned before anything that uses it.
    this.downloadPresenterMembersInjector =
        DownloadPresenter_MembersInjector.create(getDataManagerProvider, provideActivityProvider);

    this.downloadPresenterProvider = DownloadPresenter_Factory.create(downloadPresenterMembersInjector);

    this.downloadDetailActivityMembersInjector =
        DownloadDetailActivity_MembersInjector.create(downloadPresenterProvider);

    this.mainPresenterMembersInjector =
        MainPresenter_MembersInjector.create(
            getDataManagerProvider, provideActivityProvider, provideEventBusProvider);

    this.mainPresenterProvider = MainPresenter_Factory.create(mainPresenterMembersInjector);

    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider);

    // No members are injected after construction; the activity and DataManager are passed to the
    // factory instead.
    this.gestureEditPresenterProvider =
        GestureEditPresenter_Factory.create(
            MembersInjectors.<GestureEditPresenter>noOp(),
            provideActivityProvider,
            getDataManagerProvider);

    this.gestureEditActivityMembersInjector =
        GestureEditActivity_MembersInjector.create(gestureEditPresenterProvider);

    this.gestureVerifyPresenterProvider =
        GestureVerifyPresenter_Factory.create(
            MembersInjectors.<GestureVerifyPresenter>noOp(),
            provideActivityProvider,
            getDataManagerProvider);

    this.gestureVerifyActivityMembersInjector =
        GestureVerifyActivity_MembersInjector.create(gestureVerifyPresenterProvider);

    // SearchActivity takes the DataManager directly, with no presenter in between.
    this.searchActivityMembersInjector = SearchActivity_MembersInjector.create(getDataManagerProvider);

    this.netAddressInteractorProvider = NetAddressInteractor_Factory.create(getDataManagerProvider);

    this.netAddressPresenterMembersInjector =
        NetAddressPresenter_MembersInjector.create(
            getDataManagerProvider, provideActivityProvider, netAddressInteractorProvider);

    this.netAddressPresenterProvider =
        NetAddressPresenter_Factory.create(netAddressPresenterMembersInjector);

    this.settingNetAddressActivityMembersInjector =
        SettingNetAddressActivity_MembersInjector.create(netAddressPresenterProvider);
  }

  // Returns the Activity cached by DoubleCheck for this component.
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(DownloadDetailActivity downloadDetailActivity) {
    // Each inject builds a fresh presenter through its unscoped provider.
    downloadDetailActivityMembersInjector.injectMembers(downloadDetailActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(GestureEditActivity gestureEditActivity) {
    gestureEditActivityMembersInjector.injectMembers(gestureEditActivity);
  }

  @Override
  public void inject(GestureVerifyActivity gestureVerifyActivity) {
    gestureVerifyActivityMembersInjector.injectMembers(gestureVerifyActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  @Override
  public void inject(SettingNetAddressActivity settingNetAddressActivity) {
    settingNetAddressActivityMembersInjector.injectMembers(settingNetAddressActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one fails here, before any provider is created.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException at once rather than at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
