package com.selderix.clouddesktop.data.network.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selderix.clouddesktop.data.db.model.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECOMMEND_APP_MODEL".
 */
public class RecommendAppModelDao extends AbstractDao<RecommendAppModel, String> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which is written out
     * literally there.
     */
    public static final String TABLENAME = "RECOMMEND_APP_MODEL";

    /**
     * Properties of entity RecommendAppModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column's position in createTable and its cursor offset in
         * readEntity; bindValues uses ordinal + 1 because statement indices start at 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property AppName = new Property(1, String.class, "appName", false, "APP_NAME");
        public final static Property AppCode = new Property(2, String.class, "appCode", false, "APP_CODE");
        public final static Property AppPackage = new Property(3, String.class, "appPackage", false, "APP_PACKAGE");
        public final static Property AppUrl = new Property(4, String.class, "appUrl", false, "APP_URL");
        public final static Property AppLogo = new Property(5, String.class, "appLogo", false, "APP_LOGO");
        public final static Property AppVersionCode = new Property(6, String.class, "appVersionCode", false, "APP_VERSION_CODE");
        public final static Property AppSize = new Property(7, String.class, "appSize", false, "APP_SIZE");
        public final static Property AppDesc = new Property(8, String.class, "appDesc", false, "APP_DESC");
        public final static Property AppFeature = new Property(9, String.class, "appFeature", false, "APP_FEATURE");
        public final static Property AppProducer = new Property(10, String.class, "appProducer", false, "APP_PRODUCER");
        public final static Property AppLanguage = new Property(11, String.class, "appLanguage", false, "APP_LANGUAGE");
        public final static Property UpdateTime = new Property(12, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Isforce = new Property(13, String.class, "isforce", false, "ISFORCE");
        public final static Property Area = new Property(14, String.class, "area", false, "AREA");
        public final static Property Remark1 = new Property(15, String.class, "remark1", false, "REMARK1");
        /**
         * Primitive booleans are stored as INTEGER NOT NULL holding 1 or 0, so a row never has
         * NULL here.
         */
        public final static Property Installed = new Property(16, boolean.class, "installed", false, "INSTALLED");
        public final static Property CanChangeRecycler = new Property(17, boolean.class, "canChangeRecycler", false, "CAN_CHANGE_RECYCLER");
    }

    public RecommendAppModelDao(DaoConfig config) {
        super(config);
    }

    public RecommendAppModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call can run on every open without failing when the table is
        // already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECOMMEND_APP_MODEL\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"APP_NAME\" TEXT ," + // 1: appName
                "\"APP_CODE\" TEXT ," + // 2: appCode
                "\"APP_PACKAGE\" TEXT ," + // 3: appPackage
                "\"APP_URL\" TEXT ," + // 4: appUrl
                "\"APP_LOGO\" TEXT ," + // 5: appLogo
                "\"APP_VERSION_CODE\" TEXT ," + // 6: appVersionCode
                "\"APP_SIZE\" TEXT ," + // 7: appSize
                "\"APP_DESC\" TEXT ," + // 8: appDesc
                "\"APP_FEATURE\" TEXT ," + // 9: appFeature
                "\"APP_PRODUCER\" TEXT ," + // 10: appProducer
                "\"APP_LANGUAGE\" TEXT ," + // 11: appLanguage
                "\"UPDATE_TIME\" TEXT ," + // 12: updateTime
                "\"ISFORCE\" TEXT ," + // 13: isforce
                "\"AREA\" TEXT ," + // 14: area
                "\"REMARK1\" TEXT ," + // 15: remark1
                "\"INSTALLED\" INTEGER NOT NULL ," + // 16: installed
                "\"CAN_CHANGE_RECYCLER\" INTEGER NOT NULL );"); // 17: canChangeRecycler
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECOMMEND_APP_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecommendAppModel entity) {
        // The statement is reused across entities, so a null field must not keep the previous
        // entity's value; a cleared index binds as SQL NULL.
        stmt.clearBindings();
        // ID is declared NOT NULL, so an entity with no id leaves index 1 as NULL and the insert
        // fails the constraint.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(2, appName);
        }
        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(3, appCode);
        }
        String appPackage = entity.getAppPackage();
        if (appPackage != null) {
            stmt.bindString(4, appPackage);
        }
        String appUrl = entity.getAppUrl();
        if (appUrl != null) {
            stmt.bindString(5, appUrl);
        }
        String appLogo = entity.getAppLogo();
        if (appLogo != null) {
            stmt.bindString(6, appLogo);
        }
        String appVersionCode = entity.getAppVersionCode();
        if (appVersionCode != null) {
            stmt.bindString(7, appVersionCode);
        }
        String appSize = entity.getAppSize();
        if (appSize != null) {
            stmt.bindString(8, appSize);
        }
        String appDesc = entity.getAppDesc();
        if (appDesc != null) {
            stmt.bindString(9, appDesc);
        }
        String appFeature = entity.getAppFeature();
        if (appFeature != null) {
            stmt.bindString(10, appFeature);
        }
        String appProducer = entity.getAppProducer();
        if (appProducer != null) {
            stmt.bindString(11, appProducer);
        }
        String appLanguage = entity.getAppLanguage();
        if (appLanguage != null) {
            stmt.bindString(12, appLanguage);
        }
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
        String isforce = entity.getIsforce();
        if (isforce != null) {
            stmt.bindString(14, isforce);
        }
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(15, area);
        }
        String remark1 = entity.getRemark1();
        if (remark1 != null) {
            stmt.bindString(16, remark1);
        }
        // Index 17 is column ordinal 16; true is written as 1 and false as 0.
        stmt.bindLong(17, entity.isInstalled() ? 1L : 0L);
        stmt.bindLong(18, entity.isCanChangeRecycler() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecommendAppModel entity) {
        // Wraps the platform statement so both overloads share the one binding order above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, which is non-zero when these columns follow
        // other columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public RecommendAppModel readEntity(Cursor cursor, int offset) {
        RecommendAppModel entity = new RecommendAppModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecommendAppModel entity, int offset) {
        // Offset + n must follow the Properties ordinals; text columns read back as null when SQL
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAppName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppPackage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppLogo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppVersionCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAppSize(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAppDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAppFeature(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAppProducer(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAppLanguage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsforce(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setArea(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemark1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // The two flag columns are NOT NULL, so no isNull check is needed; any non-zero value
        // reads as true.
        entity.setInstalled(cursor.getShort(offset + 16) != 0);
        entity.setCanChangeRecycler(cursor.getShort(offset + 17) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(RecommendAppModel entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(RecommendAppModel entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RecommendAppModel entity) {
        // True only once an id has been set on the entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
