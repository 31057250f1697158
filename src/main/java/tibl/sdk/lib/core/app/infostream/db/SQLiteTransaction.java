/*
 * Wraps a database transaction for try-with-resources: construction begins it, commit marks it
 * successful, and close ends it, rolling back unless commit ran first.
 */
package tibl.sdk.lib.core.app.infostream.db;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteTransaction implements AutoCloseable{
    private final SQLiteDatabase mDb;

    public SQLiteTransaction(SQLiteDatabase db){
        mDb = db;
        mDb.beginTransaction();
    }

    @Override
    public void close(){
        mDb.endTransaction();
    }

    public void commit(){
        mDb.setTransactionSuccessful();
    }
}
