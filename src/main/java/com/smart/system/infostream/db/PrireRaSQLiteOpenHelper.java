package com.smart.system.infostream.db;

import com.smart.system.infostream.db.DbSettings;
import com.smart.system.infostream.db.DbUtils;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;

/**
 * Creates and migrates the History and Favorites tables. Bumping the version requires a matching
 * step in onUpgrade.
 */
public class PrireRaSQLiteOpenHelper extends SQLiteOpenHelper {

    static final String TAG = "PrireRaSQLiteOpenHelper";
    private static final int VERSION_1 = 1;
    private static final int VERSION_2 = 2;

    public PrireRaSQLiteOpenHelper(@Nullable Context context) {
        super(context, DbSettings.DB_NAME, null, VERSION_2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLogUtil.d(TAG, "onCreate");
        db.execSQL(DbSettings.History.SQL_CREATE);
        db.execSQL(DbSettings.Favorites.SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLogUtil.d(TAG, "onUpgrade oldVersion:"+oldVersion+", newVersion:"+newVersion);

        // Version steps run in sequence. Moving oldVersion forward lets a later "if" for version 2
        // continue the chain.
        if(oldVersion == VERSION_1){
            upgradeTo2(db);
            oldVersion = VERSION_2;
        }
    }


    /**
     * Version 2 added deeplink to both tables. The existence check lets this step run again
     * without failing on a column that already exists.
     */
    private void upgradeTo2(SQLiteDatabase db){
        DebugLogUtil.d(TAG, "upgradeTo2");
        addColumnIfNeed(db, DbSettings.History.TABLE_NAME, DbSettings.News.deeplink, "ALTER TABLE " + DbSettings.History.TABLE_NAME + " ADD COLUMN " + DbSettings.News.deeplink + " TEXT;");
        addColumnIfNeed(db, DbSettings.Favorites.TABLE_NAME, DbSettings.News.deeplink, "ALTER TABLE " + DbSettings.Favorites.TABLE_NAME + " ADD COLUMN " + DbSettings.News.deeplink + " TEXT;");
    }


    private void addColumnIfNeed(SQLiteDatabase db, String tableName, String fieldName, String sql){
        if (!DbUtils.checkColumnExist(db, tableName, fieldName)) {
            db.execSQL(sql);
        }
    }

}
