/*
 * Lazily opens the SQLite database that stores analysis events and wraps it in a greenDAO session,
 * which the rest of the analysis code reaches through the static getters. Opening happens once, in
 * the singleton's constructor. If it throws, the failure is logged and both the database and the
 * session stay null, so every caller must check for null. Schema upgrades go through the nested
 * OpenHelper, which migrates the events table.
 */
package com.smart.system.analysis;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.smart.system.analysis.dao.EventBeanDao;
import com.smart.system.analysis.dao.EventDaoMaster;
import com.smart.system.analysis.dao.EventDaoSession;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.util.LogUtils;

import java.util.Locale;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库帮助类
 */
public class AnalysisDbHelper {
    private static AnalysisDbHelper INSTANCE = null;

    private SQLiteDatabase database;
    private EventDaoSession daoSession;

    private AnalysisDbHelper() {
        initDb();
        // Turns on greenDAO's logging of generated SQL and bound values for all query builders.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    @Nullable
    public static EventDaoSession getDaoSession() {
        // Creates the singleton on first use, so the first call of either getter is the one that
        // opens the database.
        return getInstance().daoSession;
    }

    @Nullable
    public static SQLiteDatabase getDatabase() {
        return getInstance().database;
    }

    public static AnalysisDbHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (AnalysisDbHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AnalysisDbHelper();
                }
            }
        }
        return INSTANCE;
    }

    private void initDb() {
        try {
            OpenHelper helper = new OpenHelper(CommonLibManager.getContext(),
                    "smart_analysis_sdk.db", null);
            database = helper.getWritableDatabase();
            database.setLocale(Locale.CHINESE);

            EventDaoMaster daoMaster = new EventDaoMaster(database);
            // IdentityScopeType.None disables greenDAO's entity cache, so each query builds fresh
            // EventBean objects.
            daoSession = daoMaster.newSession(IdentityScopeType.None);
        } catch (Throwable e) {
            LogUtils.error("DbHelper", "initDb", e);
        }
    }


    public static class OpenHelper extends EventDaoMaster.EventOpenHelper {
        OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Migrates the EventBeanDao table to the new schema, using these callbacks to drop and
            // recreate tables through EventDaoMaster.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    EventDaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    EventDaoMaster.dropAllTables(db, ifExists);
                }
            }, EventBeanDao.class);
        }
    }


}
