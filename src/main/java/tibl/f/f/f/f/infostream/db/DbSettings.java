/*
 * Defines the database file name and the shared news column names. For each of the two tables it
 * also holds the CREATE statement and content URIs under PrireRaContentProvider.AUTHORITY.
 * Favorites and History inherit the same News columns, which lets DbUtils map both tables with one
 * set of constants, and Favorites adds a status column that defaults to 1. Settings exposes a
 * settings URI and a helper that invokes the provider's call method by name.
 */
package tibl.f.f.f.f.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {
    public static final String DB_NAME = "smart_info.db";

    /**
     * Extends BaseColumns so every table gets _ID, which the CREATE statements below use as the
     * INTEGER PRIMARY KEY.
     */
    interface ChangeLogColumns extends BaseColumns {
        public static final String modified = "modified";
        public static final String createDate = "createDate";
    }

    /**
     * Column names shared by both tables. Interface fields are constants, so
     * DbSettings.Favorites.customId and DbSettings.History.customId resolve to the same string.
     */
    interface News extends ChangeLogColumns {
        public static final String customId = "customId";//自定义唯一id,可根据内容自定义
        public static final String title = "title";
        public static final String author = "author";//新闻来源(出处)
        public static final String authorIconUrl = "authorIconUrl";//新闻来源(出处)图标icon
        public static final String imageUrls = "imageUrls";//图片路径url(多个)
        public static final String contentClickUrl = "contentClickUrl";//新闻原文url
        public static final String label = "label";//标签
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


    /**
     * 收藏表
     */
    public static final class Favorites implements News {
        public static final String TABLE_NAME = "Favorites";
        /**
         * Only Favorites has this column, and DbFavorite treats a value of 1 as a visible
         * favorite.
         */
        public static final String status = "status";
        /**
         * CREATE TABLE IF NOT EXISTS does nothing when the table already exists, so running it
         * again does not add new columns to an older table. DbUtils.checkColumnExist can test for
         * a column separately.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS Favorites (" + _ID + " INTEGER PRIMARY KEY," + modified + " INTEGER," + customId + " TEXT DEFAULT NULL,"
                + title + " TEXT DEFAULT NULL," + author + " TEXT DEFAULT NULL,"
                + authorIconUrl + " TEXT DEFAULT NULL," + imageUrls + " TEXT DEFAULT NULL," + contentClickUrl + " TEXT DEFAULT NULL," + label + " TEXT DEFAULT NULL,"
                + vUrl + " TEXT DEFAULT NULL," + vThumbUrl + " TEXT DEFAULT NULL," + updateTime + " INTEGER," + cpId + " INTEGER," + cpKey + " TEXT DEFAULT NULL,"
                + cpSrc + " TEXT DEFAULT NULL," + vDur + " INTEGER," + vPlayCounts + " INTEGER," + viewType + " INTEGER," + createDate + " INTEGER,"
                + status + " INTEGER DEFAULT 1," + deeplink + " TEXT DEFAULT NULL);";

        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/Favorites");

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/Favorites/" + id);
        }
    }

    /**
     * 历史浏览表
     */
    public static final class History implements News {
        public static final String TABLE_NAME = "History";
        /**
         * Has the same columns as Favorites except status, and createDate is the column history
         * queries sort on.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS History (" + _ID + " INTEGER PRIMARY KEY," + modified + " INTEGER," + customId + " TEXT DEFAULT NULL,"
                + title + " TEXT DEFAULT NULL," + author + " TEXT DEFAULT NULL,"
                + authorIconUrl + " TEXT DEFAULT NULL," + imageUrls + " TEXT DEFAULT NULL," + contentClickUrl + " TEXT DEFAULT NULL," + label + " TEXT DEFAULT NULL,"
                + vUrl + " TEXT DEFAULT NULL," + vThumbUrl + " TEXT DEFAULT NULL," + updateTime + " INTEGER," + cpId + " INTEGER," + cpKey + " TEXT DEFAULT NULL,"
                + cpSrc + " TEXT DEFAULT NULL," + vDur + " INTEGER," + vPlayCounts + " INTEGER," + viewType + " INTEGER," + createDate + " INTEGER,"
                + deeplink + " TEXT DEFAULT NULL);";

        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/History");

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/History/" + id);
        }
    }

    /**
     * Target for provider calls that are not table queries. execSQL and METHOD_1 are method names
     * to pass to call.
     */
    public static final class Settings {
        public static final String execSQL = "execSQL";
        public static final String METHOD_1 = "method_1";

        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/settings");

        /**
         * Forwards the method name to ContentResolver.call on the settings URI with no argument
         * and no extras. The returned Bundle is whatever the provider gives back, and it may be
         * null.
         */
        public static Bundle call(ContentResolver cr, String method) {
            return cr.call(CONTENT_URI, method, null, null);
        }
    }
}
