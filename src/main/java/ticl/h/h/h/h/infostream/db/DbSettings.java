/*
 * Holds the names the database layer shares: the database file name, column names grouped in
 * nested interfaces, and for each of the Favorites and History tables a table name, a content URI
 * on the provider authority and a CREATE TABLE statement. The two tables have the same columns,
 * except that Favorites adds status with a default of 1. The same column constants appear in the
 * schemas and in DbUtils' conversion between beans and rows, so a rename changes both sides
 * together. Settings names an endpoint reached through ContentResolver.call rather than a table.
 */
package ticl.h.h.h.h.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {
    public static final String DB_NAME ="smart_info.db";
    /**
     * BaseColumns contributes _ID, which both tables use as their integer primary key.
     */
    interface ChangeLogColumns extends BaseColumns {
        // Type: INTEGER
        public static final String modified = "modified";
        /**
         * DbUtils.toContentValues sets this to the write time, and it is the newest-first sort key
         * for both favorites and history.
         */
        public static final String createDate = "createDate";
    }

    /**
     * The column list shared by both tables. Favorites and History inherit these constants, which
     * is why their SQL_CREATE strings use bare names such as title.
     */
    interface  News extends ChangeLogColumns{
        public static final String customId="customId";
        public static final String title="title";
        public static final String author="author";
        public static final String authorIconUrl="authorIconUrl";
        public static final String imageUrls="imageUrls";
        public static final String contentClickUrl="contentClickUrl";
        public static final String label="label";
        public static final String vUrl="vUrl";
        public static final String vThumbUrl="vThumbUrl";
        public static final String updateTime="updateTime";
        public static final String cpId="cpId";
        public static final String cpKey="cpKey";
        public static final String cpSrc="cpSrc";
        public static final String vDur="vDur";
        public static final String vPlayCounts="vPlayCounts";
        public static final String viewType="viewType";
        public static final String deeplink="deeplink";
    }

    public static final class Favorites implements News {
        public static final String TABLE_NAME = "Favorites";
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);
        /**
         * Exists only in Favorites; DbFavorite filters on status = 1 when listing favorites or
         * checking whether any exist.
         */
        public static final String status="status";

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * IF NOT EXISTS makes this statement do nothing on a database that already has the table.
         * The column types must agree with the getters in DbUtils.cursorToNews, which read cpId,
         * vDur, vPlayCounts and others as numbers.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                _ID + " INTEGER PRIMARY KEY," +
                modified + " INTEGER," +
                customId + " TEXT DEFAULT NULL," +
                title + " TEXT DEFAULT NULL," +
                author + " TEXT DEFAULT NULL," +
                authorIconUrl + " TEXT DEFAULT NULL," +
                imageUrls + " TEXT DEFAULT NULL," +
                contentClickUrl + " TEXT DEFAULT NULL," +
                label + " TEXT DEFAULT NULL," +
                vUrl + " TEXT DEFAULT NULL," +
                vThumbUrl + " TEXT DEFAULT NULL," +
                updateTime + " INTEGER," +
                cpId + " INTEGER," +
                cpKey + " TEXT DEFAULT NULL," +
                cpSrc + " TEXT DEFAULT NULL," +
                vDur + " INTEGER," +
                vPlayCounts + " INTEGER," +
                viewType + " INTEGER," +
                createDate + " INTEGER," +
                status + " INTEGER DEFAULT 1," +
                deeplink + " TEXT DEFAULT NULL" +
                ");";
    }

    public static final class History implements News {
        public static final String TABLE_NAME = "History";
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * Has the same columns as Favorites without status, so DbHistory queries apply no status
         * filter.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                _ID + " INTEGER PRIMARY KEY," +
                modified + " INTEGER," +
                customId + " TEXT DEFAULT NULL," +
                title + " TEXT DEFAULT NULL," +
                author + " TEXT DEFAULT NULL," +
                authorIconUrl + " TEXT DEFAULT NULL," +
                imageUrls + " TEXT DEFAULT NULL," +
                contentClickUrl + " TEXT DEFAULT NULL," +
                label + " TEXT DEFAULT NULL," +
                vUrl + " TEXT DEFAULT NULL," +
                vThumbUrl + " TEXT DEFAULT NULL," +
                updateTime + " INTEGER," +
                cpId + " INTEGER," +
                cpKey + " TEXT DEFAULT NULL," +
                cpSrc + " TEXT DEFAULT NULL," +
                vDur + " INTEGER," +
                vPlayCounts + " INTEGER," +
                viewType + " INTEGER," +
                createDate + " INTEGER," +
                deeplink + " TEXT DEFAULT NULL" +
                ");";
    }

    /**
     * Settings endpoint of the provider, reached through ContentResolver.call
     */
    public static final class Settings  {
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY
                + "/settings");

        public static final String METHOD_1 = "method_1";
        //执行sql语句
        public static final String execSQL = "execSQL";

        /**
         * Invokes the provider's call method on the settings URI with the given method name and no
         * argument or extras, and returns the Bundle the provider sends back.
         */
        public static Bundle call(ContentResolver resolver, String method) {
            return resolver.call(CONTENT_URI, method, null, null);
        }
    }
}
