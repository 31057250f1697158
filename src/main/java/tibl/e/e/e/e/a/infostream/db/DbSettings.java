/*
 * Defines the schema and content URIs behind the app's content provider. It holds the column names
 * shared by both tables, the History and Favorites table classes with their CREATE statements and
 * row URIs, and a Settings entry point for provider call() methods. The tables are built from the
 * same News columns, and Favorites adds a status column. That lets DbUtils.cursorToNews and
 * toContentValues use one column set for both tables.
 */
package tibl.e.e.e.e.a.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {
    /**
     * File name of the SQLite database; only the constant is defined here.
     */
    public static final String DB_NAME = "smart_info.db";

    /**
     * Extends BaseColumns so every table gets the standard "_id" integer key as _ID alongside
     * modification and creation timestamps.
     */
    interface ChangeLogColumns extends BaseColumns {
        String modified = "modified";
        String createDate = "createDate";
    }

    /**
     * Column names shared by History and Favorites; cursorToNews reads exactly these columns, so
     * adding one here also requires adding it to both CREATE statements.
     */
    interface News extends ChangeLogColumns {
        String customId = "customId";
        String title = "title";
        String author = "author";
        String authorIconUrl = "authorIconUrl";
        String imageUrls = "imageUrls";
        String contentClickUrl = "contentClickUrl";
        String label = "label";
        String vUrl = "vUrl";
        String vThumbUrl = "vThumbUrl";
        String vDur = "vDur";
        String vPlayCounts = "vPlayCounts";
        String viewType = "viewType";
        String updateTime = "updateTime"; // 更新时间
        String cpId = "cpId";
        String cpKey = "cpKey";
        String cpSrc = "cpSrc";
        String deeplink = "deeplink";
    }

    /**
     * Not a table: its URI addresses the provider's settings path and is used only to route call()
     * requests.
     */
    public static final class Settings {

        /**
         * The content:// URI for this table.
         */
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT +
                "://" + PrireRaContentProvider.AUTHORITY + "/settings");

        /**
         * Forwards a method name to the provider's call() with no argument and no extras; the
         * returned Bundle is whatever the provider produces and may be null.
         */
        public static Bundle call(ContentResolver contentResolver, String method) {
            return contentResolver.call(CONTENT_URI, method, null, null);
        }

        /**
         * Provider method names for {@link #call}.
         */
        public static final String execSQL = "execSQL";

        public static final String METHOD_1 = "method_1";
    }

    /**
     * History table has no status column, so reading or filtering status on its rows is not
     * possible.
     */
    public static final class History implements News {
        /**
         * The name of the table
         */
        public static final String TABLE_NAME = "History";

        /**
         * The content:// URI for this table.
         */
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT +
                "://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static Uri getContentUri(long id) {
            return Uri.parse(ContentResolver.SCHEME_CONTENT + "://"
                    + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * CREATE TABLE SQL.
         */
        public static String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + _ID + " INTEGER PRIMARY KEY,"
                        + modified + " INTEGER,"
                        + customId + " TEXT DEFAULT NULL,"
                        + title + " TEXT DEFAULT NULL,"
                        + author + " TEXT DEFAULT NULL,"
                        + authorIconUrl + " TEXT DEFAULT NULL,"
                        + imageUrls + " TEXT DEFAULT NULL,"
                        + contentClickUrl + " TEXT DEFAULT NULL,"
                        + label + " TEXT DEFAULT NULL,"
                        + vUrl + " TEXT DEFAULT NULL,"
                        + vThumbUrl + " TEXT DEFAULT NULL,"
                        + updateTime + " INTEGER,"
                        + cpId + " INTEGER,"
                        + cpKey + " TEXT DEFAULT NULL,"
                        + cpSrc + " TEXT DEFAULT NULL,"
                        + vDur + " INTEGER,"
                        + vPlayCounts + " INTEGER,"
                        + viewType + " INTEGER,"
                        + createDate + " INTEGER,"
                        + deeplink + " TEXT DEFAULT NULL"
                        + ");";

    }

    /**
     * Favorites table mirrors History's columns and adds status, which defaults to 1 so inserted
     * rows count as active favorites without setting it.
     */
    public static final class Favorites implements News {
        /**
         * The name of the table
         */
        public static final String TABLE_NAME = "Favorites";

        /**
         * The content:// URI for this table.
         */
        public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT +
                "://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        /**
         * Same single-row URI form as History, with the Favorites table name in the path.
         */
        public static Uri getContentUri(long id) {
            return Uri.parse(ContentResolver.SCHEME_CONTENT + "://"
                    + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * Declared only on Favorites; DbFavorite filters on status = 1 in checkFavoriteExist and
         * queryFavorites.
         */
        public static final String status = "status";

        /**
         * CREATE TABLE SQL.
         */
        public static String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + _ID + " INTEGER PRIMARY KEY,"
                        + modified + " INTEGER,"
                        + customId + " TEXT DEFAULT NULL,"
                        + title + " TEXT DEFAULT NULL,"
                        + author + " TEXT DEFAULT NULL,"
                        + authorIconUrl + " TEXT DEFAULT NULL,"
                        + imageUrls + " TEXT DEFAULT NULL,"
                        + contentClickUrl + " TEXT DEFAULT NULL,"
                        + label + " TEXT DEFAULT NULL,"
                        + vUrl + " TEXT DEFAULT NULL,"
                        + vThumbUrl + " TEXT DEFAULT NULL,"
                        + updateTime + " INTEGER,"
                        + cpId + " INTEGER,"
                        + cpKey + " TEXT DEFAULT NULL,"
                        + cpSrc + " TEXT DEFAULT NULL,"
                        + vDur + " INTEGER,"
                        + vPlayCounts + " INTEGER,"
                        + viewType + " INTEGER,"
                        + createDate + " INTEGER,"
                        + status + " INTEGER DEFAULT 1,"
                        + deeplink + " TEXT DEFAULT NULL"
                        + ");";

    }

}
