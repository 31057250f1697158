/*
 * Holds the provider URIs, column names and CREATE TABLE statements shared by the history and
 * favorites code. History and Favorites both take their column names from News, which gets _ID
 * from BaseColumns through ChangeLogColumns. As a result, one set of names serves both tables, and
 * DbUtils can read either one with History's constants. Settings adds a URI on the same authority
 * and a helper for ContentResolver.call.
 */
package tibl.sdk.core.lib.module.app.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {
    public DbSettings() {
    }

    public static final class Settings {
        /**
         * The URI is built from PrireRaContentProvider.AUTHORITY, so it must match the authority
         * that provider registers.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/settings");
        public static final String METHOD_1 = "method_1";

        /**
         * Invokes the provider's call() on the settings URI with the given method name and no
         * argument or extras; METHOD_1 and execSQL are method names to pass here.
         */
        public static Bundle call(ContentResolver cr, String method) {
            return cr.call(CONTENT_URI, method, null, null);
        }
        public static final String execSQL = "execSQL";
    }

    public static final String DB_NAME = "smart_info.db";

    /**
     * Adds modified and createDate to BaseColumns' _ID and _COUNT; DbUtils.toContentValues fills
     * createDate with the write time but leaves modified unset.
     */
    interface ChangeLogColumns extends BaseColumns {
        String modified = "modified";
        String createDate = "createDate";
    }

    interface News extends ChangeLogColumns {
        String customId = "customId"; // 新闻唯一id

        /**
         * 新闻标题
         * TYPE: TEXT
         */
        String title = "title";

        String author = "author";
        String authorIconUrl = "authorIconUrl";
        String imageUrls = "imageUrls";
        String contentClickUrl = "contentClickUrl";
        String label = "label";
        // 播放地址
        String vUrl = "vUrl";
        // 缩略图
        String vThumbUrl = "vThumbUrl";
        String updateTime = "updateTime";
        String cpId = "cpId";
        String cpKey = "cpKey";
        String cpSrc = "cpSrc";
        // 视频时长
        String vDur = "vDur";
        String vPlayCounts = "vPlayCounts";
        String viewType = "viewType";
        String deeplink = "deeplink";
    }

    /**
     * 历史表
     */
    public static final class History implements News {
        public static final String TABLE_NAME = "History";
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * IF NOT EXISTS makes running the statement again on an existing table a no-op. Because
         * _ID is declared INTEGER PRIMARY KEY, it aliases SQLite's rowid, so inserts that omit it
         * get an id assigned. customId carries no UNIQUE constraint.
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
     * 收藏表
     */
    public static final class Favorites implements News {
        public static final String TABLE_NAME = "Favorites";
        /**
         * The only column Favorites has beyond History; DbFavorite lists and counts only rows
         * where it equals 1.
         */
        public static final String status = "status";
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * Same columns as History plus status, which defaults to 1, so rows inserted without it
         * are counted by DbFavorite's status = 1 queries.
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
}
