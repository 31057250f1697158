package com.smart.system.infostream.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.system.infostream.entity.ExpNewsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the EXP_NEWS table, keyed by the string newsId rather than the SQLite row id.
 */
public class ExpNewsBeanDao extends AbstractDao<ExpNewsBean, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "EXP_NEWS";

    public static class Properties {
        /**
         * Property ordinals must match the column order in createTable and the cursor offsets read
         * in readEntity.
         */
        public final static Property NewsId = new Property(0, String.class, "newsId", true, "NEWS_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * A primitive long goes with the NOT NULL column, and reads of it skip the isNull check.
         */
        public final static Property ExpTime = new Property(2, long.class, "expTime", false, "EXP_TIME");
    }


    public ExpNewsBeanDao(DaoConfig config) {
        super(config);
    }

    public ExpNewsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false this throws if EXP_NEWS already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"EXP_NEWS\" (" +
                "\"NEWS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: newsId
                "\"TITLE\" TEXT," + // 1: title
                "\"EXP_TIME\" INTEGER NOT NULL );"); // 2: expTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXP_NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpNewsBean entity) {
        // Clearing first keeps values from the previous entity out of parameters skipped for null
        // fields.
        stmt.clearBindings();

        String newsId = entity.getNewsId();
        if (newsId != null) {
            // A null newsId leaves parameter 1 unbound, which fails the NOT NULL primary key on
            // insert.
            stmt.bindString(1, newsId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // expTime is a primitive long, so it is always bound and a missing value is stored as 0.
        stmt.bindLong(3, entity.getExpTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpNewsBean entity) {
        // Must bind the same way as the DatabaseStatement overload, so change the two together.
        // Bind parameters are 1-based while Property ordinals are 0-based, so ordinal 2 (expTime)
        // binds to parameter 3.
        stmt.clearBindings();

        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(1, newsId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getExpTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset allows reading from a cursor whose key column is not at index 0, for example in
        // joined queries.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ExpNewsBean readEntity(Cursor cursor, int offset) {
        // Argument order follows the column order. expTime is read without an isNull check because
        // the column is NOT NULL; a NULL would read as 0.
        ExpNewsBean entity = new ExpNewsBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // newsId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.getLong(offset + 2) // expTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExpNewsBean entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor form.
        entity.setNewsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(ExpNewsBean entity, long rowId) {
        // The key is the newsId the caller supplied; the generated rowId is ignored.
        return entity.getNewsId();
    }

    @Override
    public String getKey(ExpNewsBean entity) {
        if (entity != null) {
            return entity.getNewsId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpNewsBean entity) {
        // Throws on a null entity, unlike getKey, which returns null for it.
        return entity.getNewsId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Updates match rows by newsId, so changing the key of a stored entity makes update target
        // a different row.
        return true;
    }

}
