/*
 * Declares the database file name, the column names shared by both news tables, and each table's
 * content URI and CREATE TABLE statement. Favorites and History carry the same News columns, which
 * lets DbUtils.toContentValues and cursorToNews serve both; Favorites adds a status column that
 * defaults to 1. Every URI is built from PrireRaContentProvider.AUTHORITY plus a table path, so
 * the provider's routing decides which table a resolver call reaches.
 */
package ticl.h.h.h.h.a.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

/**
 * dba设置
 */

public class DbSettings {
    public static final String DB_NAME = "smart_info.db";

    /**
     * Column names for one news item. Through ChangeLogColumns and BaseColumns the tables also get
     * modified, createDate and _id, and _id serves as the integer primary key.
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
        String updateTime = "updateTime";
        String cpId = "cpId";
        String cpKey = "cpKey";
        String cpSrc = "cpSrc";
        String vDur = "vDur";
        String vPlayCounts = "vPlayCounts";
        String viewType = "viewType";
        String deeplink = "deeplink";
    }


    interface ChangeLogColumns extends BaseColumns {
        String modified = "modified";
        String createDate = "createDate";
    }

    /**
     * URI for provider calls that are not tied to a table. call passes only a method name, with no
     * arg or extras, and returns whatever Bundle the provider gives back for that name.
     */
    public static final class Settings {
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/settings");
        public static final String METHOD_1 = "method_1";
        public static final String execSQL = "execSQL";

        public static Bundle call(ContentResolver cr, String method) {
            return cr.call(CONTENT_URI, method, null, null);
        }
    }

    /**
     * 收藏
     */
    public static final class Favorites implements News {
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/Favorites");
        public static final String status = "status";
        public static final String TABLE_NAME = "Favorites";
        /**
         * _id is declared INTEGER PRIMARY KEY, so SQLite assigns it when the inserted values leave
         * it out, as toContentValues does. status defaults to 1, the value the favorite queries
         * filter on. IF NOT EXISTS lets the statement run again on an existing table without
         * error.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                News._ID + " INTEGER PRIMARY KEY," +
                News.modified + " INTEGER," +
                News.customId + " TEXT DEFAULT NULL," +
                News.title + " TEXT DEFAULT NULL," +
                News.author + " TEXT DEFAULT NULL," +
                News.authorIconUrl + " TEXT DEFAULT NULL," +
                News.imageUrls + " TEXT DEFAULT NULL," +
                News.contentClickUrl + " TEXT DEFAULT NULL," +
                News.label + " TEXT DEFAULT NULL," +
                News.vUrl + " TEXT DEFAULT NULL," +
                News.vThumbUrl + " TEXT DEFAULT NULL," +
                News.updateTime + " INTEGER," +
                News.cpId + " INTEGER," +
                News.cpKey + " TEXT DEFAULT NULL," +
                News.cpSrc + " TEXT DEFAULT NULL," +
                News.vDur + " INTEGER," +
                News.vPlayCounts + " INTEGER," +
                News.viewType + " INTEGER," +
                News.createDate + " INTEGER," +
                status + " INTEGER DEFAULT 1," +
                News.deeplink + " TEXT DEFAULT NULL);";

        /**
         * Appends the row id to the table path; for example, id 42 gives ".../Favorites/42" under
         * the provider authority.
         */
        public static Uri getContentUri(long id) {
            Uri uri = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/Favorites/" + id);
            return uri;
        }
    }

    /**
     * 浏览历史
     */
    public static final class History implements News {
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/History");
        public static final String TABLE_NAME = "History";
        /**
         * Has the same columns as Favorites except status, so history reads need no filter.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                News._ID + " INTEGER PRIMARY KEY," +
                News.modified + " INTEGER," +
                News.customId + " TEXT DEFAULT NULL," +
                News.title + " TEXT DEFAULT NULL," +
                News.author + " TEXT DEFAULT NULL," +
                News.authorIconUrl + " TEXT DEFAULT NULL," +
                News.imageUrls + " TEXT DEFAULT NULL," +
                News.contentClickUrl + " TEXT DEFAULT NULL," +
                News.label + " TEXT DEFAULT NULL," +
                News.vUrl + " TEXT DEFAULT NULL," +
                News.vThumbUrl + " TEXT DEFAULT NULL," +
                News.updateTime + " INTEGER," +
                News.cpId + " INTEGER," +
                News.cpKey + " TEXT DEFAULT NULL," +
                News.cpSrc + " TEXT DEFAULT NULL," +
                News.vDur + " INTEGER," +
                News.vPlayCounts + " INTEGER," +
                News.viewType + " INTEGER," +
                News.createDate + " INTEGER," +
                News.deeplink + " TEXT DEFAULT NULL);";

        public static Uri getContentUri(long id) {
            Uri uri = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/History/" + id);
            return uri;
        }
    }
}
