/*
 * Declares the column names, table schemas and content URIs for the two news tables, History and
 * Favorites, which are addressed through PrireRaContentProvider.AUTHORITY. Both tables use the
 * News column set, which inherits _ID from BaseColumns and modified and createDate from
 * ChangeLogColumns; Favorites adds only a status column. DbHistory and DbFavorite build their
 * selections from these names, and DbUtils maps beans to and from them. Settings forwards named
 * calls to the provider's settings URI.
 */
package ticl.c.c.c.c.a.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {
    public static final String DB_NAME = "smart_info.db";
    /**
     * Adds modified and createDate to the _ID column inherited from BaseColumns; of these three,
     * toContentValues writes only createDate.
     */
    interface ChangeLogColumns extends BaseColumns {
        public static final String modified = "modified";
        public static final String createDate = "createDate";
    }

    /**
     * Each constant's value equals its name, so the same string serves as the SQL column name, the
     * ContentValues key and the cursor lookup key.
     */
    interface News extends ChangeLogColumns {
        public static final String customId = "customId";
        public static final String title = "title";
        public static final String author = "author";
        public static final String authorIconUrl = "authorIconUrl";
        public static final String imageUrls = "imageUrls";
        public static final String contentClickUrl = "contentClickUrl";
        public static final String label = "label";
        public static final String vUrl = "vUrl";
        public static final String vThumbUrl = "vThumbUrl";
        public static final String updateTime = "updateTime";
        public static final String cpId = "cpId";
        public static final String cpKey = "cpKey";
        public static final String cpSrc = "cpSrc";
        public static final String vDur = "vDur";
        public static final String vPlayCounts = "vPlayCounts";
        public static final String viewType = "viewType";
        public static final String deeplink = "deeplink";
    }

    public static final class History implements News {

        public static final String TABLE_NAME = "History";
        public static final Uri CONTENT_URI = Uri.parse(
                "content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static Uri getContentUri(final long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * IF NOT EXISTS makes a repeated run on an existing table do nothing. Because _ID is
         * INTEGER PRIMARY KEY, it aliases the SQLite rowid, so inserts that omit it, as
         * toContentValues does, get a new id assigned.
         */
        public static String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + News._ID + " INTEGER PRIMARY KEY,"
                        + News.modified + " INTEGER,"
                        + News.customId + " TEXT DEFAULT NULL,"
                        + News.title + " TEXT DEFAULT NULL,"
                        + News.author + " TEXT DEFAULT NULL,"
                        + News.authorIconUrl + " TEXT DEFAULT NULL,"
                        + News.imageUrls + " TEXT DEFAULT NULL,"
                        + News.contentClickUrl + " TEXT DEFAULT NULL,"
                        + News.label + " TEXT DEFAULT NULL,"
                        + News.vUrl + " TEXT DEFAULT NULL,"
                        + News.vThumbUrl + " TEXT DEFAULT NULL,"
                        + News.updateTime + " INTEGER,"
                        + News.cpId + " INTEGER,"
                        + News.cpKey + " TEXT DEFAULT NULL,"
                        + News.cpSrc + " TEXT DEFAULT NULL,"
                        + News.vDur + " INTEGER,"
                        + News.vPlayCounts + " INTEGER,"
                        + News.viewType + " INTEGER,"
                        + News.createDate + " INTEGER,"
                        + News.deeplink + " TEXT DEFAULT NULL"
                        + ");";
    }

    public static final class Settings {
        public static final Uri CONTENT_URI = Uri.parse(
                "content://" + PrireRaContentProvider.AUTHORITY + "/" + "settings");
        public static final String METHOD_1 = "method_1";
        public static final String execSQL = "execSQL";

        /**
         * Passes the method name to ContentResolver.call on the settings URI with no arg and no
         * extras, and returns the provider's Bundle as is.
         */
        public static Bundle call(final ContentResolver cr, final String method) {
            return cr.call(CONTENT_URI, method, null, null);
        }
    }

    public static final class Favorites implements News {

        public static final String TABLE_NAME = "Favorites";
        public static final Uri CONTENT_URI = Uri.parse(
                "content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static Uri getContentUri(final long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * Only Favorites has this column; History rows carry no status.
         */
        public static final String status = "status";

        /**
         * Same columns as History plus status with DEFAULT 1. Inserted ContentValues never include
         * status, so each new favourite starts at 1, the value that checkFavoriteExist and
         * queryFavorites select.
         */
        public static String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                        + News._ID + " INTEGER PRIMARY KEY,"
                        + News.modified + " INTEGER,"
                        + News.customId + " TEXT DEFAULT NULL,"
                        + News.title + " TEXT DEFAULT NULL,"
                        + News.author + " TEXT DEFAULT NULL,"
                        + News.authorIconUrl + " TEXT DEFAULT NULL,"
                        + News.imageUrls + " TEXT DEFAULT NULL,"
                        + News.contentClickUrl + " TEXT DEFAULT NULL,"
                        + News.label + " TEXT DEFAULT NULL,"
                        + News.vUrl + " TEXT DEFAULT NULL,"
                        + News.vThumbUrl + " TEXT DEFAULT NULL,"
                        + News.updateTime + " INTEGER,"
                        + News.cpId + " INTEGER,"
                        + News.cpKey + " TEXT DEFAULT NULL,"
                        + News.cpSrc + " TEXT DEFAULT NULL,"
                        + News.vDur + " INTEGER,"
                        + News.vPlayCounts + " INTEGER,"
                        + News.viewType + " INTEGER,"
                        + News.createDate + " INTEGER,"
                        + Favorites.status + " INTEGER DEFAULT 1,"
                        + News.deeplink + " TEXT DEFAULT NULL"
                        + ");";
    }
}
