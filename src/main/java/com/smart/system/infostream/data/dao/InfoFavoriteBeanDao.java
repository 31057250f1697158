package com.smart.system.infostream.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.system.infostream.ui.favorite.InfoFavoriteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the FAVORITE table: one row per favourited news item, keyed by its newsId.
 */
public class InfoFavoriteBeanDao extends AbstractDao<InfoFavoriteBean, String> {

    public static final String TABLENAME = "FAVORITE";

    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order in createTable and the cursor offsets in
         * readEntity. Each bind parameter is its ordinal + 1.
         */
        public final static Property NewsId = new Property(0, String.class, "newsId", true, "NEWS_ID");
        /**
         * favStatus is a primitive int, so it is always bound and an unset value is stored as 0.
         */
        public final static Property FavStatus = new Property(1, int.class, "favStatus", false, "FAV_STATUS");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
    }

    public InfoFavoriteBeanDao(DaoConfig config) {
        super(config);
    }

    public InfoFavoriteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false this throws if FAVORITE already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE\" (" +
                "\"NEWS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: newsId
                "\"FAV_STATUS\" INTEGER NOT NULL ," + // 1: favStatus
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 2: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoFavoriteBean entity) {
        // Clearing first leaves a null newsId unbound instead of reusing a previous entity's key,
        // and the NOT NULL primary key then rejects the insert.
        stmt.clearBindings();
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(1, newsId);
        }
        stmt.bindLong(2, entity.getFavStatus());
        stmt.bindLong(3, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoFavoriteBean entity) {
        // Mirrors the DatabaseStatement overload, so keep the two in step.
        stmt.clearBindings();
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(1, newsId);
        }
        stmt.bindLong(2, entity.getFavStatus());
        stmt.bindLong(3, entity.getCreateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public InfoFavoriteBean readEntity(Cursor cursor, int offset) {
        // favStatus and createTime are read without isNull checks because their columns are NOT
        // NULL; a NULL would read as 0.
        return new InfoFavoriteBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // newsId
                cursor.getInt(offset + 1), // favStatus
                cursor.getLong(offset + 2) // createTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, InfoFavoriteBean entity, int offset) {
        entity.setNewsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFavStatus(cursor.getInt(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(InfoFavoriteBean entity, long rowId) {
        // The key is the newsId the caller supplied, and the generated rowId is ignored.
        return entity.getNewsId();
    }

    @Override
    public String getKey(InfoFavoriteBean entity) {
        return entity != null ? entity.getNewsId() : null;
    }

    @Override
    public boolean hasKey(InfoFavoriteBean entity) {
        // Throws on a null entity, unlike getKey, which returns null for it.
        return entity.getNewsId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
