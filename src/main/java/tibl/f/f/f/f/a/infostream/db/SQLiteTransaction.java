package tibl.f.f.f.f.a.infostream.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Begins a transaction on creation and ends it on close; call {@link #commit()} before closing to keep the changes.
 */
public class SQLiteTransaction implements AutoCloseable {

    private final SQLiteDatabase mDb;

    public SQLiteTransaction(SQLiteDatabase db) {
        mDb = db;
        db.beginTransaction();
    }

    @Override
    public void close() {
        // Without an earlier commit() this rolls the transaction back.
        mDb.endTransaction();
    }

    public void commit() {
        // Marks the transaction to be kept; the changes are written when close() ends it.
        mDb.setTransactionSuccessful();
    }

}
