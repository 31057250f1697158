/*
 * Wraps a transaction for try-with-resources: construction begins it, commit marks success, and
 * close ends it, rolling back unless commit ran.
 */
package tibl.f.f.f.f.infostream.db;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteTransaction implements AutoCloseable {
    private final SQLiteDatabase mDb;

    public SQLiteTransaction(SQLiteDatabase db) {
        mDb = db;
        mDb.beginTransaction();
    }


    @Override
    public void close() {
        mDb.endTransaction();
    }


    public void commit() {
        mDb.setTransactionSuccessful();
    }
}
