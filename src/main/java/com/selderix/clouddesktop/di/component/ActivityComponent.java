/*
 * Activity-scoped injector that depends on ApplicationComponent, so the application-wide objects
 * it exposes can also be injected here. ActivityModule supplies the activity-level bindings. Each
 * `inject` overload fills the injectable fields of one activity type and must be called with that
 * exact type.
 */
package com.selderix.clouddesktop.di.component;

import android.app.Activity;

import com.selderix.clouddesktop.di.module.ActivityModule;
import com.selderix.clouddesktop.di.scope.ActivityScope;
import com.selderix.clouddesktop.ui.download.view.DownloadDetailActivity;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.ui.lock.view.GestureEditActivity;
import com.selderix.clouddesktop.ui.lock.view.GestureVerifyActivity;
import com.selderix.clouddesktop.ui.search.SearchActivity;
import com.selderix.clouddesktop.ui.setting.view.SettingNetAddressActivity;

import dagger.Component;

/**
 * 基本的Activity Component，提供Activity实例。
 */
@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Returns the Activity bound by ActivityModule for this component instance.
     */
    Activity getActivity();

    void inject(DownloadDetailActivity downloadDetailActivity);

    void inject(MainActivity mainActivity);

    void inject(GestureEditActivity gestureEditActivity);

    void inject(GestureVerifyActivity gestureVerifyActivity);

    void inject(SearchActivity searchActivity);

    void inject(SettingNetAddressActivity settingNetAddressActivity);
}
