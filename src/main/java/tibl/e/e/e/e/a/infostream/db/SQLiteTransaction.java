/*
 * Wraps one SQLite transaction for try-with-resources: call commit() before close() to keep the
 * changes, otherwise they roll back.
 */
package tibl.e.e.e.e.a.infostream.db;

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
