/*
 * Defines the database file name, the column names and CREATE TABLE statements for the History and
 * Favorites tables, and the content URIs that the Db classes pass to the ContentResolver. Both
 * tables share the News column set, which is why DbUtils can use Favorites column names when it
 * reads or writes History rows. Favorites adds a status column with default 1, which History
 * lacks. Settings exposes a provider call entry point selected by method-name strings.
 */
package tibl.sdk.lib.core.feed.module.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {

    public static final String DB_NAME = "smart_info.db";//数据库的名称

    /**
     * BaseColumns brings in _ID, which becomes the integer primary key column of each table.
     */
    interface ChangeLogColumns extends BaseColumns {
        /**
         * 最后一次修改时间
         */
        String modified = "modified";
        /* 创建时间*/
        String createDate = "createDate";
    }
    interface News extends ChangeLogColumns {
        /*自定义ID*/
        String customId = "customId";
        /*标题*/
        String title = "title";
        /**
         * 作者
         */
        String author = "author";
        /*作者Icon url*/
        String authorIconUrl = "authorIconUrl";
        /*图片url*/
        String imageUrls = "imageUrls";
        /* 点击url*/
        String contentClickUrl = "contentClickUrl";
        /**
         * 标签
         */
        String label = "label";
        /* 视频地址*/
        String vUrl = "vUrl";
        /*视频缩略图地址*/
        String vThumbUrl = "vThumbUrl";
        String updateTime = "updateTime";
        String cpId = "cpId";
        String cpKey = "cpKey";
        String cpSrc = "cpSrc";

        /**
         * cursorToNews reads vDur back and multiplies values under 3000 by 1000 before setting the
         * bean's duration.
         */
        String vDur = "vDur";
        String vPlayCounts = "vPlayCounts";
        String viewType = "viewType";
        String deeplink = "deeplink";
    }
    public static final class History implements News {

        public static final String TABLE_NAME = "History";
        /* History 历史记录 */
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + "History");
        /**
         * Builds the URI of a single row by appending its id, for example the History URI followed
         * by /42 for id 42.
         */
        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + "History" + "/" + id);
        }
        /**
         * IF NOT EXISTS means running this statement on an existing database leaves the table and
         * its rows untouched.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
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
    public static final class Favorites implements News {
        /*收藏*/
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + "Favorites");
        public static final String TABLE_NAME = "Favorites";
        /**
         * status is a constant String, so Favorites.status is inlined here even though it is
         * declared later in the class.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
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
                + Favorites.status + " INTEGER DEFAULT 1,"
                + deeplink + " TEXT DEFAULT NULL"
                + ");";
        /**
         * Rows with status 1 are the ones checkFavoriteExist and queryFavorites return, and new
         * rows get 1 from the column default.
         */
        public static final String status = "status"
                ;

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + "Favorites" + "/" + id);
        }
    }
    public static final class Settings {
        /*设置*/
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + "settings");
        public static final String METHOD_1 = "method_1";
        /**
         * Forwards method to ContentResolver.call on the settings URI with no argument or extras
         * and returns the provider's Bundle, which may be null.
         */
        public static Bundle call(ContentResolver cr, String method) {
            return cr.call(CONTENT_URI, method, null, null);
        }
        public static final String execSQL = "execSQL";

    }
}
