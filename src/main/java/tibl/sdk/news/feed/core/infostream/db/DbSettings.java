/*
 * Declares the contract shared by the content provider and the data access classes here: the
 * database file name, content URIs built from PrireRaContentProvider.AUTHORITY, table names,
 * column names and the CREATE TABLE statements. Favorites and History implement News, which
 * extends ChangeLogColumns and BaseColumns. Both tables therefore share one set of column
 * constants, including _ID, and DbUtils can read either table's rows with the same code. Favorites
 * differs from History only in its extra status column.
 */
package tibl.sdk.news.feed.core.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {

    public static final String DB_NAME = "smart_info.db";

    public static final class Settings {
        /**
         * Settings has no table of its own; its URI is the target of provider calls made through
         * call.
         */
        public final static Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/settings");
        public static final String execSQL = "execSQL";
        public static final String METHOD_1 = "method_1";

        /**
         * Forwards the method name to ContentResolver.call with no argument string and no extras,
         * and returns the provider's Bundle, which may be null.
         */
        public static Bundle call(ContentResolver contentResolver, String method1) {
            Bundle bundle = contentResolver.call(CONTENT_URI, method1, null, null);
            return bundle;
        }
    }

    public static final class Favorites implements News {
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/Favorites");
        public static final String TABLE_NAME = "Favorites";
        /**
         * Queries select status = 1, and inserts rely on the DEFAULT 1 below, since
         * toContentValues sets no status.
         */
        public static final String status = "status";//1:表示收藏，0:表示未收藏
        /**
         * IF NOT EXISTS makes this statement a no-op on an existing table. imageUrls stores the
         * JSON array text written by DbUtils.toContentValues, and _ID, as INTEGER PRIMARY KEY, is
         * assigned by SQLite when an insert omits it.
         */
        public static String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " +
                        TABLE_NAME +
                        " (" +
                        _ID + " INTEGER PRIMARY KEY," +
                        News.modified + " INTEGER," +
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
                        News.viewType + " INTEGER," +
                        News.createDate + " INTEGER," +
                        status + " INTEGER DEFAULT 1," +
                        News.deeplink + " TEXT DEFAULT NULL" +
                        ");";


        public static Uri getContentUri(long id) {
            Uri uri = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
            return uri;
        }
    }

    public static final class History implements News {
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/History");

        public static final String TABLE_NAME = "History";
        /**
         * Same columns as Favorites minus status; no History query filters by status.
         */
        public static String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " +
                        TABLE_NAME +
                        " (" +
                        _ID + " INTEGER PRIMARY KEY," +
                        News.modified + " INTEGER," +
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
                        News.viewType + " INTEGER," +
                        News.createDate + " INTEGER," +
                        News.deeplink + " TEXT DEFAULT NULL" +
                        ");";


        public static Uri getContentUri(long id) {
            Uri uri = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
            return uri;
        }
    }

    /**
     * Both tables and both row converters in DbUtils take their column names only from these
     * constants. Because SQL_CREATE uses IF NOT EXISTS, renaming a value here does not rename the
     * column in an existing database.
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
        String updateTime = "updateTime";
        String cpId = "cpId";
        String cpKey = "cpKey";
        String cpSrc = "cpSrc";
        String deeplink = "deeplink";
    }

    /**
     * createDate holds the millisecond time stamped by toContentValues at each insert or update.
     */
    interface ChangeLogColumns extends BaseColumns {
        String modified = "modified";
        String createDate = "createDate";
    }
}
