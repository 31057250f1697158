package com.smart.system.analysis.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the analysis database (schema version 1): creates/drops its tables and opens sessions.
 */
public class EventDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        EventBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        EventBeanDao.dropTable(db, ifExists);
    }

    public EventDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public EventDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(EventBeanDao.class);
    }

    @Override
    public EventDaoSession newSession() {
        return new EventDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public EventDaoSession newSession(IdentityScopeType type) {
        return new EventDaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema on first open. */
    public abstract static class EventOpenHelper extends DatabaseOpenHelper {
        public EventOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public EventOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
}
