/*
 * Scopes an SQLiteDatabase transaction for try-with-resources: the constructor begins it, commit
 * marks success, and close ends it, rolling back if commit never ran.
 */
package ticl.c.c.c.c.a.infostream.db;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteTransaction implements AutoCloseable{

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
