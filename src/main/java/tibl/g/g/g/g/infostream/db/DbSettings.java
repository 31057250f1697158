/*
 * Defines the database file name, the column names shared by the History and Favorites tables,
 * their CREATE statements and the content URIs under PrireRaContentProvider.AUTHORITY. DbFavorite,
 * DbHistory and DbUtils reach the tables through these URIs. News extends ChangeLogColumns, which
 * extends BaseColumns, so both table classes get _ID, modified, createDate and the News column
 * names as inherited constants. Settings wraps ContentResolver.call on a separate settings URI,
 * passing a method name and no argument or extras.
 */
package tibl.g.g.g.g.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {
    public static final String DB_NAME = "smart_info.db";

    /**
     * These names are used by SQL_CREATE, DbUtils.toContentValues and cursorToNews alike. Renaming
     * one changes all three, but not tables already created on a device, which CREATE TABLE IF NOT
     * EXISTS leaves untouched.
     */
    interface News extends ChangeLogColumns {
        /** 内容id。 */
        String customId    = "customId";
        String title       = "title";
        String author      = "author";
        String authorIconUrl   = "authorIconUrl";
        String contentClickUrl = "contentClickUrl";
        String cpId        = "cpId";
        String cpKey       = "cpKey";
        String cpSrc       = "cpSrc";
        String label       = "label";
        String vUrl        = "vUrl";
        String vThumbUrl   = "vThumbUrl";
        String vDur        = "vDur";
        String vPlayCounts = "vPlayCounts";
        String viewType    = "viewType";
        String updateTime  = "updateTime";
        String deeplink    = "deeplink";
        String imageUrls   = "imageUrls";
    }

    public static final class History implements News {
        public static final String TABLE_NAME = "History";
        public static final Uri CONTENT_URI = Uri
                .parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        /**
         * IF NOT EXISTS makes this a no-op once the table exists, so new columns never reach an
         * existing table through this statement. _id INTEGER PRIMARY KEY is SQLite's rowid alias,
         * filled in on insert when no value is given. createDate holds the millisecond time set by
         * toContentValues and drives the newest-first order.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS History (" +
                BaseColumns._ID            + " INTEGER PRIMARY KEY," +
                modified              + " INTEGER," +
                customId              + " TEXT DEFAULT NULL," +
                title                 + " TEXT DEFAULT NULL," +
                author                + " TEXT DEFAULT NULL," +
                authorIconUrl         + " TEXT DEFAULT NULL," +
                imageUrls             + " TEXT DEFAULT NULL," +
                contentClickUrl       + " TEXT DEFAULT NULL," +
                label                 + " TEXT DEFAULT NULL," +
                vUrl                  + " TEXT DEFAULT NULL," +
                vThumbUrl             + " TEXT DEFAULT NULL," +
                updateTime            + " INTEGER," +
                cpId                  + " INTEGER," +
                cpKey                 + " TEXT DEFAULT NULL," +
                cpSrc                 + " TEXT DEFAULT NULL," +
                vDur                  + " INTEGER," +
                vPlayCounts           + " INTEGER," +
                viewType              + " INTEGER," +
                createDate            + " INTEGER," +
                deeplink              + " TEXT DEFAULT NULL" +
                ");";

        /**
         * Builds the URI of a single row with the id as the last path segment, so id 7 gives
         * .../History/7.
         */
        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }
    }

    public static final class Favorites implements News {
        public static final String TABLE_NAME = "Favorites";
        public static final Uri CONTENT_URI = Uri
                .parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);
        /** 状态。1为已收藏 */
        public static final String status = "status";

        /**
         * The layout is the same as History apart from status INTEGER DEFAULT 1. toContentValues
         * puts no status, so each inserted favorite starts at 1, which the status = 1 filters in
         * DbFavorite select.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS Favorites (" +
                BaseColumns._ID            + " INTEGER PRIMARY KEY," +
                modified              + " INTEGER," +
                customId              + " TEXT DEFAULT NULL," +
                title                 + " TEXT DEFAULT NULL," +
                author                + " TEXT DEFAULT NULL," +
                authorIconUrl         + " TEXT DEFAULT NULL," +
                imageUrls             + " TEXT DEFAULT NULL," +
                contentClickUrl       + " TEXT DEFAULT NULL," +
                label                 + " TEXT DEFAULT NULL," +
                vUrl                  + " TEXT DEFAULT NULL," +
                vThumbUrl             + " TEXT DEFAULT NULL," +
                updateTime            + " INTEGER," +
                cpId                  + " INTEGER," +
                cpKey                 + " TEXT DEFAULT NULL," +
                cpSrc                 + " TEXT DEFAULT NULL," +
                vDur                  + " INTEGER," +
                vPlayCounts           + " INTEGER," +
                viewType              + " INTEGER," +
                createDate            + " INTEGER," +
                status                + " INTEGER DEFAULT 1," +
                deeplink              + " TEXT DEFAULT NULL" +
                ");";

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }
    }

    /** 设置 */
    public static final class Settings {

        /**
         * This is a separate provider path, used here only as the target of call(), not as a table
         * URI.
         */
        public static final Uri CONTENT_URI = Uri
                .parse("content://" + PrireRaContentProvider.AUTHORITY + "/settings");

        /** 执行sql语句 */
        public static final String execSQL = "execSQL";

        /**
         * Passes key as the method name to the provider's call() with a null argument and null
         * extras. The returned Bundle comes from the provider and may be null.
         */
        public static Bundle call(ContentResolver resolver, String key) {
            return resolver.call(CONTENT_URI, key, null, null);
        }

        public static final String METHOD_1 = "method_1";

    }

    /**
     * These columns exist in both tables on top of _ID. Of the two, toContentValues fills only
     * createDate, with the current time.
     */
    interface ChangeLogColumns extends BaseColumns {
        /** 修改记录 */
        String modified = "modified";
        String createDate = "createDate";
    }

}
