package com.smart.system.cps.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the CPS database (schema version 1): knows its DAO classes, creates and
 * drops their tables, and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both the master and OpenHelper use this value. Raising it makes DatabaseOpenHelper call
     * onUpgrade, which this class leaves to the subclass.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ProductBeanDao.createTable(db, ifNotExists);
        ProductFavoriteBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ProductBeanDao.dropTable(db, ifExists);
        ProductFavoriteBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each DAO class must be registered here. DaoSession reads its config from daoConfigMap and
     * clones it, so an unregistered class fails there.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ProductBeanDao.class);
        registerDaoClass(ProductFavoriteBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses a session-wide identity scope, so loading the same key twice
        // gives back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database and creates all tables on first use; upgrades are the subclass's job. */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false means a table that already exists makes CREATE fail rather than being
            // kept without notice.
            createAllTables(db, false);
        }
    }
}
