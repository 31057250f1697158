/*
 * Wraps one SQLiteDatabase transaction for try-with-resources. Construction begins it, commit
 * marks it successful, and close ends it, rolling back unless commit ran first.
 */
package tibl.g.g.g.g.infostream.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * SQLite事务
 */
public class SQLiteTransaction implements AutoCloseable {

    private final SQLiteDatabase mDb;

    public SQLiteTransaction(SQLiteDatabase db) {
        mDb = db;
        mDb.beginTransaction();
    }

    public void commit() {
        mDb.setTransactionSuccessful();
    }

    @Override
    public void close() {
        mDb.endTransaction();
    }
}
