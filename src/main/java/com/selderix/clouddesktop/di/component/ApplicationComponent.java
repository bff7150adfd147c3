/*
 * Singleton-scoped root injector built from ApplicationModule. Its getters expose the objects that
 * dependent components such as ActivityComponent and FragmentComponent can reuse.
 */
package com.selderix.clouddesktop.di.component;

import android.app.Application;
import android.content.Context;

import com.selderix.clouddesktop.data.db.DaoHelper;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.data.network.NetworkHelper;
import com.selderix.clouddesktop.data.sp.ImplPreferencesHelper;
import com.selderix.clouddesktop.di.module.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 基本的Application Component，提供Application、Context、网络、数据库和SharedPreferences。
 */
@Component(modules = ApplicationModule.class)
@Singleton
public interface ApplicationComponent {

    Context getContext();

    Application getApplication();

    DataManager getDataManager();

    NetworkHelper getNetWorkHelper();

    DaoHelper getDaoHelper();

    /**
     * Exposes the concrete ImplPreferencesHelper rather than the PreferencesHelper interface that
     * ApplicationModule provides.
     */
    ImplPreferencesHelper preferencesHelper();
}
