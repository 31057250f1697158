/*
 * Creates and upgrades the SQLite file named by DbSettings.DB_NAME. A new install gets both tables
 * at the current schema from onCreate. A version-1 database gets the deeplink column added to each
 * table in onUpgrade, and SQLiteOpenHelper decides which of the two to run by comparing the stored
 * version with VERSION_2.
 */
package gg.gg.gg.lflw.gg.a.infostream.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.annotation.Nullable;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.db.DbSettings.Favorites;
import gg.gg.gg.lflw.gg.a.infostream.db.DbSettings.History;

public class PrireRaSQLiteOpenHelper extends SQLiteOpenHelper {
    static final String TAG = "PrireRaSQLiteOpenHelper";

    private static final int VERSION_1 = 1;
    private static final int VERSION_2 = 2;


    public PrireRaSQLiteOpenHelper(@Nullable Context context) {
        // Passing VERSION_2 makes SQLiteOpenHelper call onUpgrade for any file still at version 1.
        super(context, DbSettings.DB_NAME, null, VERSION_2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLogUtil.d(TAG, "onCreate");
        db.execSQL(History.SQL_CREATE);
        db.execSQL(Favorites.SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLogUtil.d(TAG, "onUpgrade oldVersion:" + oldVersion + ", newVersion:" + newVersion);
        // Only the 1 to 2 step exists. Later versions would chain further steps after this one.
        if(oldVersion == VERSION_1) {//版本1->2
            upgradeTo2(db);
            oldVersion = VERSION_2;
        }
    }

    private void upgradeTo2(SQLiteDatabase db) {
        DebugLogUtil.d(TAG, "upgradeTo2");
        addColumnIfNeed(db, History.TABLE_NAME, History.deeplink, "ALTER TABLE History ADD COLUMN " + History.deeplink + " TEXT;");
        addColumnIfNeed(db, Favorites.TABLE_NAME, Favorites.deeplink, "ALTER TABLE Favorites ADD COLUMN " + Favorites.deeplink + " TEXT;");
    }

    /**
     * Runs the ALTER only when checkColumnExist reports the column missing, so a table that
     * already has it is not altered a second time.
     */
    private void addColumnIfNeed(SQLiteDatabase db, String tableName, String columnName, String sql) {
        if (!DbUtils.checkColumnExist(db, tableName, columnName)) {
            db.execSQL(sql);
        }
    }
}
