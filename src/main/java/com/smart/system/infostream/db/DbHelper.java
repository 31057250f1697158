/*
 * Lazily creates one process-wide greenDAO session over smart_info_database.db and hands out both
 * that session and the raw SQLiteDatabase. getInstance builds the helper under a lock on the class
 * the first time it finds none. The first getDaoSession or getDb call therefore opens the database
 * for writing, which runs table creation or upgrade. On upgrade, MigrationHelper is given
 * greenDAO's create and drop routines for all tables, with ExpNewsBeanDao as the table to migrate.
 */
package com.smart.system.infostream.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.dao.DaoMaster;
import com.smart.system.infostream.dao.DaoSession;
import com.smart.system.infostream.dao.ExpNewsBeanDao;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DbHelper {
    private static DbHelper instance;

    private final SQLiteDatabase db;
    private final DaoSession mDaoSession;

    private DbHelper() {
        DaoOpenHelper daoOpenHelper = new DaoOpenHelper(PrireRaStream.getAppCtx(), "smart_info_database.db", null);
        // Opening, and any create or upgrade, happens on whichever thread first asks for the
        // instance, so that first call does disk I/O.
        db = daoOpenHelper.getWritableDatabase();

        // Sets the locale used by the LOCALIZED collation on this connection.
        db.setLocale(Locale.CHINESE);
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();

        // 打开greenDao数据库操作日志
        QueryBuilder.LOG_SQL = true;
        // These flags are static, so SQL and bound-value logging is switched on for every greenDAO
        // query in the process.
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * Caches column indexes by name in the caller's map. A missing column is cached as -1, so the
     * cursor is not asked for it again.
     */
    public static int getColumnIndex(Map<String,Integer> maps, String columnName, Cursor cursor) {
        Integer index = maps.get(columnName);
        if (index == null) {
            index = cursor.getColumnIndex(columnName);
            maps.put(columnName, index);
        }
        return index;
    }

    public static class DaoOpenHelper extends DaoMaster.OpenHelper {

        DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only ExpNewsBeanDao is passed for migration; the listener recreates and drops tables
            // through DaoMaster for every entity.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, ExpNewsBeanDao.class);
        }
    }

    public static DaoSession getDaoSession() {
        return getInstance().mDaoSession;
    }

    public static SQLiteDatabase getDb() {
        return getInstance().db;
    }
    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper();
                }
            }
        }
        return instance;
    }
}
