/*
 * Lazily builds one process-wide greenDAO session over the "smart_cps.db" SQLite file and hands it
 * out through getDaoSession. The constructor opens a writable database, sets a Chinese locale,
 * then builds the DaoMaster and session. It also turns on SQL and parameter logging for all query
 * builders. On a schema version change, DatabaseHelper migrates the product and product-favorite
 * tables through MigrationHelper, with DaoMaster supplying the table drop and create calls.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.dao.DaoMaster;
import com.smart.system.cps.dao.DaoSession;
import com.smart.system.cps.dao.ProductBeanDao;
import com.smart.system.cps.dao.ProductFavoriteBeanDao;

import java.util.Locale;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {
    private final DaoSession daoSession;
    private final SQLiteDatabase database;
    private static DaoManager instance;

    private DaoManager(){
        DatabaseHelper databaseHelper = new DatabaseHelper(SmartCPS.getApplication(), "smart_cps.db", null);
        // Opening the writable database is what runs table creation or onUpgrade when the stored
        // schema version differs.
        database = databaseHelper.getWritableDatabase();

        database.setLocale(Locale.CHINESE);
        //获取dao master对象
        DaoMaster daoMaster = new DaoMaster(database);
        //创建session对话管理者对象
        daoSession = daoMaster.newSession();

        //设置sql语句log输出
        QueryBuilder.LOG_SQL = true;
        //设置sql语句输出时显示参数值
        QueryBuilder.LOG_VALUES = true;
    }

    //获得单例模式的DaoManager，其为一个工具类，可以执行相关数据库操作
    public static DaoManager getInstance(){
        // The unsynchronized first check skips locking once the instance exists; the second check
        // inside the lock stops two threads that both saw null from building two managers.
        if (instance == null){
            synchronized (DaoManager.class){
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public static DaoSession getDaoSession() {
        return getInstance().daoSession;
    }

    private static class DatabaseHelper extends DaoMaster.OpenHelper {

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // MigrationHelper copies the rows of the two listed tables aside, drops and recreates
            // all tables through this listener, then restores the rows into the new schema.
            MigrationHelper.migrate(database, new MigrationHelper.ReCreateAllTableListener(){

                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }

            }, ProductBeanDao.class, ProductFavoriteBeanDao.class);

        }
    }


}
