package com.smart.system.infostream.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.system.infostream.ui.history.InfoHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the HISTORY table: one row per news item read, keyed by its newsId.
 */
public class InfoHistoryBeanDao extends AbstractDao<InfoHistoryBean, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "HISTORY";

    public static class Properties {
        /**
         * Ordinals 0 and 1 map to bind parameters 1 and 2 and to cursor offsets +0 and +1.
         */
        public final static Property NewsId = new Property(0, String.class, "newsId", true, "NEWS_ID");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
    }

    public InfoHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public InfoHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false this throws if HISTORY already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY\" (" +
                "\"NEWS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: newsId
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 1: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoHistoryBean entity) {
        // Clearing first leaves a null newsId unbound instead of reusing a previous entity's key,
        // and the NOT NULL primary key then rejects the insert.
        stmt.clearBindings();
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(1, newsId);
        }
        // createTime is a primitive long, so it is always bound and an unset value is stored as 0.
        stmt.bindLong(2, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoHistoryBean entity) {
        // Mirrors the DatabaseStatement overload, so keep the two in step.
        stmt.clearBindings();
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(1, newsId);
        }
        stmt.bindLong(2, entity.getCreateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public InfoHistoryBean readEntity(Cursor cursor, int offset) {
        return new InfoHistoryBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // newsId
                cursor.getLong(offset + 1) // createTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, InfoHistoryBean entity, int offset) {
        entity.setNewsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(InfoHistoryBean entity, long rowId) {
        // The supplied newsId is the key. A second plain insert with the same newsId fails on the
        // primary key, while insertOrReplace overwrites the row.
        return entity.getNewsId();
    }

    @Override
    public String getKey(InfoHistoryBean entity) {
        return entity != null ? entity.getNewsId() : null;
    }

    @Override
    public boolean hasKey(InfoHistoryBean entity) {
        // Throws on a null entity, unlike getKey, which returns null for it.
        return entity.getNewsId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
