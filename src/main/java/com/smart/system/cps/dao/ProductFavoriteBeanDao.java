package com.smart.system.cps.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.system.cps.bean.ProductFavoriteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of ProductFavoriteBean (table "PRODUCT_FAVORITE_BEAN"), keyed by a row id; the
 * attached product is not stored here (it is in PRODUCT_BEAN, by productUniqueId).
 */
public class ProductFavoriteBeanDao extends AbstractDao<ProductFavoriteBean, Long> {

    public static final String TABLENAME = "PRODUCT_FAVORITE_BEAN";

    /** Properties of entity ProductFavoriteBean; usable in query builder conditions. */
    public static class Properties {
        /**
         * The key column is "_id" with AUTOINCREMENT. A null id on insert lets SQLite assign a new
         * one, and ids of deleted rows are never reused.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductUniqueId = new Property(1, String.class, "productUniqueId", false, "PRODUCT_UNIQUE_ID");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
    }

    public ProductFavoriteBeanDao(DaoConfig config) {
        super(config);
    }

    public ProductFavoriteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table (no values, so no parameters). */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_FAVORITE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"PRODUCT_UNIQUE_ID\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL," +
                "\"CREATE_TIME\" INTEGER NOT NULL," +
                "\"USER_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_FAVORITE_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductFavoriteBean entity) {
        // This clears the bindings from the previous entity. A null id then binds NULL, and SQLite
        // assigns the row id.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.productUniqueId != null) {
            stmt.bindString(2, entity.productUniqueId);
        }
        // status and createTime are primitives, so they are always bound to their NOT NULL
        // columns.
        stmt.bindLong(3, entity.status);
        stmt.bindLong(4, entity.createTime);
        if (entity.userId != null) {
            stmt.bindString(5, entity.userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductFavoriteBean entity) {
        // This binding must stay identical to the DatabaseStatement version above, index for
        // index.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.productUniqueId != null) {
            stmt.bindString(2, entity.productUniqueId);
        }
        stmt.bindLong(3, entity.status);
        stmt.bindLong(4, entity.createTime);
        if (entity.userId != null) {
            stmt.bindString(5, entity.userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as a null key, because getLong alone would give 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProductFavoriteBean readEntity(Cursor cursor, int offset) {
        ProductFavoriteBean entity = new ProductFavoriteBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductFavoriteBean entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.productUniqueId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.status = cursor.getInt(offset + 2);
        entity.createTime = cursor.getLong(offset + 3);
        entity.userId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(ProductFavoriteBean entity, long rowId) {
        // The new row id is written back into the entity, so after insert the same object carries
        // its key and can be updated or deleted.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ProductFavoriteBean entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(ProductFavoriteBean entity) {
        // Unlike getKey, this has no null check, so entity must not be null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
