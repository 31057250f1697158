/*
 * Creates and upgrades the SQLite database that holds download tasks, opened at version 3. A fresh
 * database gets the full create statement, which already has every column. An older one gains the
 * later columns in version order, each added only when a zero-row query shows it is missing, so
 * running a migration again does not fail on a column that already exists.
 */
package com.smart.system.download.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.system.download.common.debug.DebugLogUtil;
import com.smart.system.download.internal.SDUtil;

public class SDSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "SDSQLiteOpenHelper";

    public static final int DB_VERSION_01 = 1;
    public static final int DB_VERSION_02 = 2;
    public static final int DB_VERSION_03 = 3;

    public SDSQLiteOpenHelper(Context context) {
        super(context, SDUtil.DATABASE_NAME, null, DB_VERSION_03);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SDUtil.CREATE_DOWNLOAD_TASK_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // After adding stats_tag, the version is raised to 2 so the next block also runs, taking a
        // version 1 database straight to 3 in one call.
        if (oldVersion == DB_VERSION_01) {
            // The null default is appended as the word null, which gives ALTER TABLE sd_task ADD
            // stats_tag TEXT DEFAULT null.
            addFieldToTableIfNeed(db, SDUtil.TABLE_DOWNLOAD_TASK, "stats_tag", "TEXT", null);
            oldVersion++;
        }

        if (oldVersion == DB_VERSION_02) {
            addFieldToTableIfNeed(db, SDUtil.TABLE_DOWNLOAD_TASK, "is_private_path", "TINYINT", "0");
        }

    }

    public static void addFieldToTableIfNeed(SQLiteDatabase db, String tableName, String fieldName, String fieldType, String defaultValue) {
        boolean isExist = isFieldExist(db, tableName, fieldName);
        DebugLogUtil.d(TAG, String.format("addTextFieldToTableIfNeed tableName:%s,fieldName:%s,isFieldExist:%b", tableName, fieldName, isExist));
        if (!isExist) {
            StringBuffer sbSql = new StringBuffer();
            // Table name, field name and type are joined unquoted, e.g. ALTER TABLE sd_task ADD
            // is_private_path TINYINT DEFAULT 0.
            sbSql.append("ALTER TABLE ").append(tableName)
                    .append(" ADD ").append(fieldName)
                    .append(" ").append(fieldType)
                    .append(" ").append("DEFAULT").append(" ").append(defaultValue);
            db.execSQL(sbSql.toString());
        }
    }

    public static boolean isFieldExist(SQLiteDatabase db, String tableName, String fieldName) {
        boolean result = false;
        // limit 0 returns no rows, but the cursor still lists every column, so getColumnIndex
        // gives -1 exactly when the field is absent.
        Cursor cursor = db.rawQuery("select * from " + tableName + " limit 0", null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(fieldName);
            DebugLogUtil.d("DBUtil", "isFieldExist fieldName: " + fieldName + " index: " + index);
            result = index != -1;
            cursor.close();
        }
        return result;
    }
}
