/*
 * Defines the database file name, column names, table schemas and content URIs shared by the
 * favourites and history code. Both tables take their column names from the News interface, so one
 * converter in DbUtils serves both. The CREATE TABLE strings are run by
 * PrireRaSQLiteOpenHelper.onCreate. The URIs are built on PrireRaContentProvider.AUTHORITY and
 * used by DbFavorite and DbHistory for ContentResolver calls.
 */
package gg.gg.gg.lflw.gg.a.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {
    public static final String DB_NAME = "smart_info.db";

    /**
     * Extending BaseColumns brings in _ID ("_id"), which both schemas use as the integer primary
     * key and deleteOutOfRange filters on.
     */
    interface ChangeLogColumns extends BaseColumns {

        String modified = "modified";
        String createDate = "createDate";
    }

    /**
     * Column names common to both tables. DbUtils reads and writes them by name through these
     * constants, so a rename here changes both tables and both conversions.
     */
    interface News extends ChangeLogColumns {
        String customId = "customId";//客户端自定义id
        String title = "title";//文本内容
        String author = "author";//作者
        String authorIconUrl = "authorIconUrl";//作者图标
        String imageUrls = "imageUrls";//图片链接
        String contentClickUrl = "contentClickUrl";//内容点击链接
        String deeplink = "deeplink";//deeplink
        String label = "label";//标签提示
        String vUrl = "vUrl";//视频链接
        String vDur = "vDur";//视频时长
        String vThumbUrl = "vThumbUrl";//视频封面
        String vPlayCounts = "vPlayCounts";//视频播放次数
        String viewType = "viewType";//界面类型
        String updateTime = "updateTime";//资讯更新时间
        String cpId = "cpId";
        String cpKey = "cpKey";
        String cpSrc = "cpSrc";
    }


    public static final class Favorites implements News {
        public static final String TABLE_NAME = "Favorites";
        /**
         * Table-level URI used for all query, insert, update and delete calls on favourites.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);
        /**
         * Only Favorites has this column. It defaults to 1 in the schema, and the favourites
         * queries select rows equal to 1.
         */
        public static final String status = "status";

        /**
         * Single-row URI, for example id 5 gives ".../Favorites/5".
         */
        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * Column order here need not match the interface, because cursorToNews looks up every
         * column by name.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS Favorites ("
                + _ID + " INTEGER PRIMARY KEY,"
                + modified + " INTEGER,"
                + customId + " TEXT DEFAULT NULL,"// 客户端计算的id
                + title + " TEXT DEFAULT NULL,"// 标题文本
                + author + " TEXT DEFAULT NULL,"// 作者
                + authorIconUrl + " TEXT DEFAULT NULL,"// 作者图标
                + imageUrls + " TEXT DEFAULT NULL,"// 图片链接
                + contentClickUrl + " TEXT DEFAULT NULL,"// 内容点击链接
                + label + " TEXT DEFAULT NULL,"// 标签
                + vUrl + " TEXT DEFAULT NULL,"// 视频链接
                + vThumbUrl + " TEXT DEFAULT NULL,"// 视频封面图
                + updateTime + " INTEGER,"
                + cpId + " INTEGER,"
                + cpKey + " TEXT DEFAULT NULL,"
                + cpSrc + " TEXT DEFAULT NULL,"
                + vDur + " INTEGER,"
                + vPlayCounts + " INTEGER,"// 播放次数
                + viewType + " INTEGER,"// 界面类型
                + createDate + " INTEGER,"
                + status + " INTEGER DEFAULT 1,"
                + deeplink + " TEXT DEFAULT NULL);";
    }

    /**
     * 历史记录
     */
    public static final class History implements News {
        public static final String TABLE_NAME = "History";
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * Same columns as Favorites but without status. Here createDate records the viewing time.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS History ("
                + _ID + " INTEGER PRIMARY KEY,"
                + modified + " INTEGER,"
                + customId + " TEXT DEFAULT NULL,"// 客户端计算的id
                + title + " TEXT DEFAULT NULL,"// 标题文本
                + author + " TEXT DEFAULT NULL,"// 作者
                + authorIconUrl + " TEXT DEFAULT NULL,"// 作者图标
                + imageUrls + " TEXT DEFAULT NULL,"// 图片链接
                + contentClickUrl + " TEXT DEFAULT NULL,"// 内容点击链接
                + label + " TEXT DEFAULT NULL,"// 标签
                + vUrl + " TEXT DEFAULT NULL,"// 视频链接
                + vThumbUrl + " TEXT DEFAULT NULL,"// 视频封面图
                + updateTime + " INTEGER,"
                + cpId + " INTEGER,"
                + cpKey + " TEXT DEFAULT NULL,"
                + cpSrc + " TEXT DEFAULT NULL,"
                + vDur + " INTEGER,"
                + vPlayCounts + " INTEGER,"// 播放次数
                + viewType + " INTEGER,"// 界面类型
                + createDate + " INTEGER," //浏览时间
                + deeplink + " TEXT DEFAULT NULL);";

    }

    public static final class Settings {
        public static final Uri CONTENT_URI = Uri.parse("content://" +PrireRaContentProvider.AUTHORITY + "/settings");

        public static final String METHOD_1 = "method_1";
        public static final String execSQL = "execSQL";

        /**
         * Sends the named method to the provider's settings URI with no arg or extras and returns
         * its Bundle.
         */
        public static Bundle call(ContentResolver cr, String method) {
            return cr.call(CONTENT_URI, method, null, null);
        }
    }
}
