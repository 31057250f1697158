/*
 * Wraps an SQLiteDatabase transaction for try-with-resources: the constructor begins it, commit
 * marks it successful, and close ends it, rolling back unless commit ran first.
 */
package tibl.sdk.news.feed.core.infostream.db;

import android.database.sqlite.SQLiteDatabase;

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
        public void close(){
            mDb.endTransaction();
        }
    }
