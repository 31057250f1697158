/*
 * These declarations define the schema and content URIs for the smart_info.db database. Column
 * names build up through nested interfaces: ChangeLogColumns adds createDate and modified to
 * BaseColumns._ID, and News adds the article fields. Favorites and History both implement News, so
 * their CREATE statements and the DbFavorite, DbHistory and DbUtils queries name the same
 * constants. Each table's CONTENT_URI joins PrireRaContentProvider.AUTHORITY with the table name.
 * Settings has no table; it exposes a URI for ContentResolver.call methods.
 */
package ticl.sdk.smart.news.lib.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {
    public static final String DB_NAME = "smart_info.db";

    /**
     * modified is part of both schemas, but DbUtils.toContentValues never writes it, so it stays
     * null in rows inserted by the shown code.
     */
    interface ChangeLogColumns extends BaseColumns {
        /** 插入时间 */
        String createDate = "createDate";
        /** 最近一次修改时间 */
        String modified = "modified";
    }

    /**
     * Each constant here is both the SQL column name and the key used in ContentValues and Cursor
     * lookups, so renaming one changes all three.
     */
    interface News extends ChangeLogColumns {
        /** 资源ID */
        String customId = "customId";
        /** 标题 */
        String title = "title";
        /** 作者来源 */
        String author = "author";
        /** 作者头像Url */
        String authorIconUrl = "authorIconUrl";
        /** 资讯缩略图 [string] [json] */
        String imageUrls = "imageUrls";
        /** 资讯地址 */
        String contentClickUrl = "contentClickUrl";
        /** 标签 */
        String label = "label";
        /** 视频地址 */
        String vUrl = "vUrl";
        /** 视频缩略图地址 */
        String vThumbUrl = "vThumbUrl";
        /** 资讯更新时间 */
        String updateTime = "updateTime";
        /** 接入的CP方ID */
        String cpId = "cpId";
        /** 接入的CP方Key */
        String cpKey = "cpKey";
        /** CP来源 */
        String cpSrc = "cpSrc";
        /** 视频时长 */
        String vDur = "vDur";
        /** 视频播放次数 */
        String vPlayCounts = "vPlayCounts";
        /** 渲染类型 */
        String viewType = "viewType";
        /** 跳转的deeplink地址 */
        String deeplink = "deeplink";
    }

    public static final class Favorites implements News {
        public static final String TABLE_NAME = "Favorites";
        /**
         * status is declared only on Favorites, so History has no such column. DbFavorite filters
         * on status = 1 and relies on the default below.
         */
        public static final String status = "status";

        /**
         * IF NOT EXISTS leaves an existing table and its rows untouched. _ID as INTEGER PRIMARY
         * KEY is SQLite's rowid alias, so it is assigned on insert when no value is supplied.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " (" + _ID + " INTEGER PRIMARY KEY,"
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

        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }
    }

    public static final class History implements News {
        public static final String TABLE_NAME = "History";
        /**
         * The column list matches Favorites apart from status, which lets DbUtils.cursorToNews
         * read rows from either table.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " (" + _ID + " INTEGER PRIMARY KEY,"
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

        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }
    }

    public static final class Settings {
        /**
         * The path segment "settings" names no table in this schema; the URI is only used as the
         * target of ContentResolver.call.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + "settings");

        //call
        public static final String METHOD_1 = "method_1";
        public static final String execSQL = "execSQL";

        public static Bundle call(ContentResolver resolver, String method) {
            // The argument and extras are passed as null, and the provider's Bundle comes back as
            // is, which may be null.
            return resolver.call(CONTENT_URI, method, null, null);
        }
    }
}
