package com.smart.system.cps.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.system.cps.bean.ProductBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of ProductBean (table "PRODUCT_BEAN"), keyed by the product's unique id. It keeps the
 * product fields the server sends; the favourite flag, live room and link stay out.
 */
public class ProductBeanDao extends AbstractDao<ProductBean, String> {

    /**
     * This must match the table name in createTable and dropTable.
     */
    public static final String TABLENAME = "PRODUCT_BEAN";

    /** Properties of entity ProductBean; usable in query builder conditions. */
    public static class Properties {
        /**
         * Each Property's ordinal is its column index in readEntity (offset + ordinal) and one
         * less than its bind index. The column order in createTable follows the same sequence.
         * Adding a field means changing Properties, createTable, both bindValues and readEntity
         * together. SCHEMA_VERSION must also rise, since OpenHelper.onCreate runs only on a fresh
         * database.
         */
        public final static Property UniqueId = new Property(0, String.class, "uniqueId", true, "UNIQUE_ID");
        public final static Property ProductId = new Property(1, String.class, "productId", false, "PRODUCT_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property Ext = new Property(4, String.class, "ext", false, "EXT");
        public final static Property ShopId = new Property(5, String.class, "shopId", false, "SHOP_ID");
        public final static Property ShopName = new Property(6, String.class, "shopName", false, "SHOP_NAME");
        /**
         * The int fields map to NOT NULL INTEGER columns. UiUtil reads price and couponPrice as
         * fen, so 1990 shows as 19.9 yuan.
         */
        public final static Property CouponPrice = new Property(7, int.class, "couponPrice", false, "COUPON_PRICE");
        public final static Property CouponAmount = new Property(8, int.class, "couponAmount", false, "COUPON_AMOUNT");
        public final static Property CouponStartEndTime = new Property(9, String.class, "couponStartEndTime", false, "COUPON_START_END_TIME");
        public final static Property GiftAmount = new Property(10, int.class, "giftAmount", false, "GIFT_AMOUNT");
        public final static Property Platform = new Property(11, int.class, "platform", false, "PLATFORM");
        public final static Property Price = new Property(12, int.class, "price", false, "PRICE");
        public final static Property Source = new Property(13, int.class, "source", false, "SOURCE");
        public final static Property Sales = new Property(14, int.class, "sales", false, "SALES");
        public final static Property SalesStr = new Property(15, String.class, "salesStr", false, "SALES_STR");
        public final static Property TimeBackFee = new Property(16, int.class, "timeBackFee", false, "TIME_BACK_FEE");
        public final static Property BackFee = new Property(17, int.class, "backFee", false, "BACK_FEE");
        public final static Property CategoryId = new Property(18, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(19, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Comparation = new Property(20, int.class, "comparation", false, "COMPARATION");
        public final static Property ExtraJson = new Property(21, String.class, "extraJson", false, "EXTRA_JSON");
        public final static Property SharePrice = new Property(22, int.class, "sharePrice", false, "SHARE_PRICE");
        public final static Property SavePrice = new Property(23, int.class, "savePrice", false, "SAVE_PRICE");
    }

    public ProductBeanDao(DaoConfig config) {
        super(config);
    }

    public ProductBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table (no values, so no parameters). */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the call can run on a database that already has the table. With false, an
        // existing table is an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_BEAN\" (" +
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"PRODUCT_ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"COVER\" TEXT," +
                "\"EXT\" TEXT," +
                "\"SHOP_ID\" TEXT," +
                "\"SHOP_NAME\" TEXT," +
                "\"COUPON_PRICE\" INTEGER NOT NULL," +
                "\"COUPON_AMOUNT\" INTEGER NOT NULL," +
                "\"COUPON_START_END_TIME\" TEXT," +
                "\"GIFT_AMOUNT\" INTEGER NOT NULL," +
                "\"PLATFORM\" INTEGER NOT NULL," +
                "\"PRICE\" INTEGER NOT NULL," +
                "\"SOURCE\" INTEGER NOT NULL," +
                "\"SALES\" INTEGER NOT NULL," +
                "\"SALES_STR\" TEXT," +
                "\"TIME_BACK_FEE\" INTEGER NOT NULL," +
                "\"BACK_FEE\" INTEGER NOT NULL," +
                "\"CATEGORY_ID\" INTEGER NOT NULL," +
                "\"CATEGORY_NAME\" TEXT," +
                "\"COMPARATION\" INTEGER NOT NULL," +
                "\"EXTRA_JSON\" TEXT," +
                "\"SHARE_PRICE\" INTEGER NOT NULL," +
                "\"SAVE_PRICE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductBean entity) {
        // The statement is reused across entities, and a null string field skips its bind. Without
        // clearBindings that column would keep the previous entity's value instead of getting
        // NULL.
        stmt.clearBindings();
        // A null uniqueId leaves the primary key unbound, and the NOT NULL constraint on UNIQUE_ID
        // rejects the row.
        if (entity.uniqueId != null) {
            stmt.bindString(1, entity.uniqueId);
        }
        if (entity.productId != null) {
            stmt.bindString(2, entity.productId);
        }
        if (entity.title != null) {
            stmt.bindString(3, entity.title);
        }
        if (entity.cover != null) {
            stmt.bindString(4, entity.cover);
        }
        if (entity.ext != null) {
            stmt.bindString(5, entity.ext);
        }
        if (entity.shopId != null) {
            stmt.bindString(6, entity.shopId);
        }
        if (entity.shopName != null) {
            stmt.bindString(7, entity.shopName);
        }
        // Primitive fields are always bound, so their NOT NULL columns never receive NULL.
        stmt.bindLong(8, entity.couponPrice);
        stmt.bindLong(9, entity.couponAmount);
        if (entity.couponStartEndTime != null) {
            stmt.bindString(10, entity.couponStartEndTime);
        }
        stmt.bindLong(11, entity.giftAmount);
        stmt.bindLong(12, entity.platform);
        stmt.bindLong(13, entity.price);
        stmt.bindLong(14, entity.source);
        stmt.bindLong(15, entity.sales);
        if (entity.salesStr != null) {
            stmt.bindString(16, entity.salesStr);
        }
        stmt.bindLong(17, entity.timeBackFee);
        stmt.bindLong(18, entity.backFee);
        stmt.bindLong(19, entity.categoryId);
        if (entity.categoryName != null) {
            stmt.bindString(20, entity.categoryName);
        }
        stmt.bindLong(21, entity.comparation);
        if (entity.extraJson != null) {
            stmt.bindString(22, entity.extraJson);
        }
        stmt.bindLong(23, entity.sharePrice);
        stmt.bindLong(24, entity.savePrice);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductBean entity) {
        // This binding must stay identical to the DatabaseStatement version above, index for
        // index.
        stmt.clearBindings();
        if (entity.uniqueId != null) {
            stmt.bindString(1, entity.uniqueId);
        }
        if (entity.productId != null) {
            stmt.bindString(2, entity.productId);
        }
        if (entity.title != null) {
            stmt.bindString(3, entity.title);
        }
        if (entity.cover != null) {
            stmt.bindString(4, entity.cover);
        }
        if (entity.ext != null) {
            stmt.bindString(5, entity.ext);
        }
        if (entity.shopId != null) {
            stmt.bindString(6, entity.shopId);
        }
        if (entity.shopName != null) {
            stmt.bindString(7, entity.shopName);
        }
        stmt.bindLong(8, entity.couponPrice);
        stmt.bindLong(9, entity.couponAmount);
        if (entity.couponStartEndTime != null) {
            stmt.bindString(10, entity.couponStartEndTime);
        }
        stmt.bindLong(11, entity.giftAmount);
        stmt.bindLong(12, entity.platform);
        stmt.bindLong(13, entity.price);
        stmt.bindLong(14, entity.source);
        stmt.bindLong(15, entity.sales);
        if (entity.salesStr != null) {
            stmt.bindString(16, entity.salesStr);
        }
        stmt.bindLong(17, entity.timeBackFee);
        stmt.bindLong(18, entity.backFee);
        stmt.bindLong(19, entity.categoryId);
        if (entity.categoryName != null) {
            stmt.bindString(20, entity.categoryName);
        }
        stmt.bindLong(21, entity.comparation);
        if (entity.extraJson != null) {
            stmt.bindString(22, entity.extraJson);
        }
        stmt.bindLong(23, entity.sharePrice);
        stmt.bindLong(24, entity.savePrice);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. offset is where those columns start,
        // which is not 0 when the entity's columns follow another's in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ProductBean readEntity(Cursor cursor, int offset) {
        ProductBean entity = new ProductBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductBean entity, int offset) {
        // Every read uses offset plus the Property ordinal. A string column holding NULL becomes
        // null, while the int columns are NOT NULL and are read directly.
        entity.uniqueId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.productId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.cover = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.ext = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.shopId = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.shopName = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.couponPrice = cursor.getInt(offset + 7);
        entity.couponAmount = cursor.getInt(offset + 8);
        entity.couponStartEndTime = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.giftAmount = cursor.getInt(offset + 10);
        entity.platform = cursor.getInt(offset + 11);
        entity.price = cursor.getInt(offset + 12);
        entity.source = cursor.getInt(offset + 13);
        entity.sales = cursor.getInt(offset + 14);
        entity.salesStr = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.timeBackFee = cursor.getInt(offset + 16);
        entity.backFee = cursor.getInt(offset + 17);
        entity.categoryId = cursor.getInt(offset + 18);
        entity.categoryName = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.comparation = cursor.getInt(offset + 20);
        entity.extraJson = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.sharePrice = cursor.getInt(offset + 22);
        entity.savePrice = cursor.getInt(offset + 23);
    }

    @Override
    protected final String updateKeyAfterInsert(ProductBean entity, long rowId) {
        // The key is the uniqueId the caller set, not the SQLite row id, so inserting does not
        // change it.
        return entity.uniqueId;
    }

    @Override
    public String getKey(ProductBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.uniqueId : null;
    }

    @Override
    public boolean hasKey(ProductBean entity) {
        // Unlike getKey, this reads the field without a null check, so entity must not be null.
        return entity.uniqueId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Existing instances may be refilled in place by readEntity(cursor, entity, offset).
        return true;
    }
}
