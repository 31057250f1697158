/*
 * Opens the app's SQLite database once per process and exposes its greenDAO session and raw handle
 * through static getters. getInstance creates the single instance lazily with double-checked
 * locking, and construction opens the database. If opening fails, both fields stay null; that is
 * why getDaoSession and getDb are nullable and callers check for null.
 */
package com.smart.system.infostream.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.data.dao.DaoMaster;
import com.smart.system.infostream.data.dao.DaoSession;
import com.smart.system.infostream.data.dao.ExpNewsBeanDao;
import com.smart.system.infostream.data.dao.InfoFavoriteBeanDao;
import com.smart.system.infostream.data.dao.InfoHistoryBeanDao;
import com.smart.system.infostream.data.dao.InfoStreamNewsBeanDao;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库帮助类
 */
public class DbHelper {
    private static DbHelper instance;
    private DaoSession mDaoSession;
    private SQLiteDatabase mSQLiteDatabase;

    private DbHelper() {
        initDb();
        // Turns on greenDAO query logging of SQL text and bound values for the whole process,
        // after the database is opened.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * Caches a cursor's column index by name in the caller's map, so later rows skip the lookup. A
     * missing column caches -1 as well.
     */
    public static int getColumnIndex(Map<String, Integer> map, String string, Cursor cursor) {
        Integer idx = map.get(string);
        if(idx == null) {
            idx = cursor.getColumnIndex(string);
            map.put(string, idx);
        }
        return idx;
    }

    @Nullable
    public static DaoSession getDaoSession() {
        return DbHelper.getInstance().mDaoSession;
    }

    @Nullable
    public static SQLiteDatabase getDb() {
        return DbHelper.getInstance().mSQLiteDatabase;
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

    private void initDb() {
        try {
            DaoOpenHelper helper = new DaoOpenHelper(PrireRaStream.getAppCtx(), "smart_info_database.db", null);
            mSQLiteDatabase = helper.getWritableDatabase();
            // Sets the database locale, which is used for collation, to Chinese.
            mSQLiteDatabase.setLocale(Locale.CHINESE);
            DaoMaster m = new DaoMaster(mSQLiteDatabase);
            // With no identity scope, every query builds new entity objects instead of reusing
            // cached ones.
            mDaoSession = m.newSession(IdentityScopeType.None);
        } catch (Throwable e) {
            // Throwable is caught, so even errors while opening leave the helper usable with null
            // fields.
            LogUtils.error("DbHelper", "initDb", e);
        }
    }

    public static class DaoOpenHelper extends DaoMaster.OpenHelper{

        DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

                @Override
                public void onCreateAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {

                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, InfoStreamNewsBeanDao.class, ExpNewsBeanDao.class, InfoHistoryBeanDao.class, InfoFavoriteBeanDao.class);
        }
    }
}
