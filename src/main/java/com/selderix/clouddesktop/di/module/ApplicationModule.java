package com.selderix.clouddesktop.di.module;

import android.app.Application;
import android.content.Context;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.db.DBHelper;
import com.selderix.clouddesktop.data.db.DaoHelper;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.data.network.HttpHelper;
import com.selderix.clouddesktop.data.network.NetworkHelper;
import com.selderix.clouddesktop.data.sp.ImplPreferencesHelper;
import com.selderix.clouddesktop.data.sp.PreferencesHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide objects: the application, its context and the data layer.
 */
@Module
public class ApplicationModule {
    /**
     * One object serves as both Context and Application.
     */
    private final CloudDesktopApplication application;

    public ApplicationModule(CloudDesktopApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    HttpHelper provideHttpHelper(NetworkHelper networkHelper) {
        return networkHelper;
    }

    /**
     * Binds DBHelper to DaoHelper.
     */
    @Provides
    @Singleton
    DBHelper provideDBHelper(DaoHelper daoHelper) {
        return daoHelper;
    }

    /**
     * Binds PreferencesHelper to ImplPreferencesHelper.
     */
    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(ImplPreferencesHelper implPreferencesHelper) {
        return implPreferencesHelper;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelper httpHelper, DBHelper dbHelper, PreferencesHelper preferencesHelper) {
        return new DataManager(httpHelper, dbHelper, preferencesHelper);
    }
}
