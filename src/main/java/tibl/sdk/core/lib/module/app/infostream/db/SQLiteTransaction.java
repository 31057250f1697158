/*
 * Wraps an SQLiteDatabase transaction for try-with-resources: the constructor begins it, commit()
 * marks it successful, and close() ends it, committing if marked and rolling back otherwise.
 */
package tibl.sdk.core.lib.module.app.infostream.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 事务类
 *
 */
public class SQLiteTransaction implements AutoCloseable {
    private final SQLiteDatabase mDb;

    public SQLiteTransaction(SQLiteDatabase db) {
        mDb = db;
        db.beginTransaction();
    }

    @Override
    public void close() {
        mDb.endTransaction();
    }

    /**
     * 设置 标记为成功完成, close()后提交
     */
    public void commit() {
        mDb.setTransactionSuccessful();
    }

}
