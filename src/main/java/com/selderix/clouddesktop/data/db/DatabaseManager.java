package com.selderix.clouddesktop.data.db;

import android.content.Context;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.db.model.DaoMaster;
import com.selderix.clouddesktop.data.db.model.DaoSession;

/**
 * Hands out the one DaoSession of the process: the application's, or, before it exists, one
 * opened here on the same "lenve.db".
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private DaoSession daoSession;

    private DatabaseManager() {
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public synchronized DatabaseManager init(Context context) {
        CloudDesktopApplication app = CloudDesktopApplication.getInstance();
        DaoSession appSession = app == null ? null : app.getDaoSession();
        if (appSession != null) {
            daoSession = appSession;
        } else if (daoSession == null) {
            ReleaseOpenHelper helper = new ReleaseOpenHelper(context.getApplicationContext(), "lenve.db", null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return this;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
