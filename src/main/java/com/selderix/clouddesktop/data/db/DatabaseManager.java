package com.selderix.clouddesktop.data.db;

import android.content.Context;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.db.model.DaoSession;

/**
 * Hands out the application's DaoSession.
 */
public class DatabaseManager {

    private static final DatabaseManager instance = new DatabaseManager();

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * The context is not used; the session comes from the application, so calling init is
     * optional.
     */
    public DatabaseManager init(Context context) {
        return this;
    }

    public DaoSession getDaoSession() {
        // Returns whatever session the application holds at the time of the call.
        return CloudDesktopApplication.getInstance().getDaoSession();
    }
}
