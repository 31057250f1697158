package tibl.sdk.lib.core.feed.module.infostream.db;

import android.database.sqlite.SQLiteDatabase;

// Begins a transaction on creation and ends it on close
public class SQLiteTransaction implements AutoCloseable {

    private final SQLiteDatabase mDb;

    public SQLiteTransaction(SQLiteDatabase db) {
        mDb = db;
        db.beginTransaction();
    }

    public void commit() {
        mDb.setTransactionSuccessful();
    }

    @Override
    public void close() {
        mDb.endTransaction();
    }
}
