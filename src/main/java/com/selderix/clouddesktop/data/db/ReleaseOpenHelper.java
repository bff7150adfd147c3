package com.selderix.clouddesktop.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selderix.clouddesktop.data.db.model.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of the release build: a schema upgrade drops the tables and creates them again.
 */
public class ReleaseOpenHelper extends DaoMaster.OpenHelper {

    public ReleaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Any version change loses all rows of all four tables; no migration runs.
        DaoMaster.dropAllTables(db, true);
        // The tables come back empty at the new schema.
        onCreate(db);
    }
}
