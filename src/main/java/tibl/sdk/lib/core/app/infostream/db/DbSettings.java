/*
 * Defines the database file name, the content URIs and the table schemas that DbFavorite,
 * DbHistory and DbUtils use. History and Favorites get the same column names from the News and
 * ChangeLogColumns interfaces, so the Favorites constants also address History columns. The two
 * CREATE statements list the same columns, and Favorites adds a status column that defaults to 1.
 * URIs are built from PrireRaContentProvider.AUTHORITY plus the table name.
 */
package tibl.sdk.lib.core.app.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {

    public static final String DB_NAME = "smart_info.db";

    /**
     * Adds modified and createDate to BaseColumns; both tables declare its _ID as INTEGER PRIMARY
     * KEY.
     */
    interface ChangeLogColumns extends BaseColumns {

        public static final String modified = "modified";

        public static final String createDate = "createDate";
    }

    public static final class History implements News {

        public static final String TABLE_NAME = "History";

        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        /**
         * IF NOT EXISTS lets the statement run against a database that already has the table
         * without failing. Every column that cursorToNews reads must exist here, since it looks
         * each one up by name.
         */
        public static String SQL_CREATE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY,"
                + ChangeLogColumns.modified + " INTEGER,"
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
                + ChangeLogColumns.createDate + " INTEGER,"
                + News.deeplink + " TEXT DEFAULT NULL"
                + ");"
            ;

        /**
         * Appends the row id as a last path segment; id 42 gives .../History/42.
         */
        public static Uri getContentUri(long id) {

            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }
    }

    public static final class Settings {

        public static final String execSQL = "execSQL";

        public static final String METHOD_1 = "method_1";

        /**
         * call sends the method name to the provider's settings URI with no argument or extras and
         * returns the provider's Bundle, which may be null.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/settings");

        public static Bundle call(ContentResolver cr, String method) {

            return cr.call(CONTENT_URI, method, null, null);
        }
    }

    public static final class Favorites implements News {

        public static final String TABLE_NAME = "Favorites";

        /**
         * Declared only on Favorites. The History table has no status column, so filters on it
         * apply to Favorites URIs alone.
         */
        public static final String status = "status";

        public static final Uri CONTENT_URI = Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static String SQL_CREATE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY,"
                + ChangeLogColumns.modified + " INTEGER,"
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
                + ChangeLogColumns.createDate + " INTEGER,"
                + status + " INTEGER DEFAULT 1,"
                + News.deeplink + " TEXT DEFAULT NULL"
                + ");"
            ;

        /**
         * Uses the same id-suffixed form as History.getContentUri, under the Favorites path.
         */
        public static Uri getContentUri(long id) {

            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }
    }

    /**
     * 新闻共用字段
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

}
