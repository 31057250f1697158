package com.smart.system.infostream.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master for the exposed-news DAO. It opens the same database file as
 * {@link com.smart.system.infostream.data.dao.DaoMaster} (smart_info_database.db), so it shares that
 * master's schema version and creates and drops the whole schema of the file, whichever helper
 * opens it first.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The value is taken from the data master so both report the same version. DatabaseOpenHelper
     * compares it with the file's stored version to choose between onCreate and onUpgrade.
     */
    public static final int SCHEMA_VERSION = com.smart.system.infostream.data.dao.DaoMaster.SCHEMA_VERSION;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // This delegates to the data master, so it creates all four tables, not only the
        // exposed-news one.
        com.smart.system.infostream.data.dao.DaoMaster.createAllTables(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        com.smart.system.infostream.data.dao.DaoMaster.dropAllTables(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Only ExpNewsBeanDao is registered with this master, although createAllTables makes every
        // table.
        registerDaoClass(ExpNewsBeanDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false issues a plain CREATE TABLE, which throws if a table already exists. onCreate
            // runs only for a newly created database file.
            createAllTables(db, false);
        }
    }
}
