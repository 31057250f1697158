/*
 * Defines the database file name, the content URIs under PrireRaContentProvider.AUTHORITY, the
 * column names and the CREATE TABLE text for the Favorites and History tables. Both tables share
 * the News column set. DbFavorite, DbHistory and DbUtils use these constants for selections,
 * projections and ContentValues keys, so renaming a constant changes the schema text and every
 * query that uses it at once. Settings carries a separate URI and a helper for
 * ContentResolver.call.
 */
package tibl.f.f.f.f.a.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {

    public static final String DB_NAME = "smart_info.db";

    public static final class Settings {

        public static final String execSQL = "execSQL";

        public static final String METHOD_1 = "method_1";
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI =
                Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/settings");

        /**
         * Forwards the method name to ContentResolver.call on the settings URI with null arg and
         * extras, and returns the Bundle the provider gives back.
         */
        public static Bundle call(ContentResolver resolver, String method) {
            return resolver.call(CONTENT_URI, method, null, null);
        }
    }

    /**
     * Adds modified and createDate to the _ID column inherited from BaseColumns. createDate holds
     * System.currentTimeMillis() values written by DbUtils.toContentValues.
     */
    interface ChangeLogColumns extends BaseColumns {

        /**
         * 修改时间
         * <P>Type: INTEGER</P>
         */
        public static final String modified = "modified";

        /**
         * 创建时间
         * <P>Type: INTEGER (long from System.currentTimeMillis() )</P>
         */
        public static final String createDate = "createDate";

    }

    /**
     * Column names shared by Favorites and History. Because both tables carry the same names,
     * DbUtils.cursorToNews and toContentValues work with rows from either table.
     */
    interface News extends ChangeLogColumns {

        /**
         * customId
         * <P>Type: TEXT</P>
         */
        public static final String customId = "customId";

        /**
         * deeplink
         * <P>Type: TEXT</P>
         */
        public static final String deeplink = "deeplink";

        /**
         * title
         * <P>Type: TEXT</P>
         */
        public static final String title = "title";

        /**
         * author
         * <P>Type: TEXT</P>
         */
        public static final String author = "author";

        /**
         * authorIconUrl
         * <P>Type: TEXT</P>
         */
        public static final String authorIconUrl = "authorIconUrl";

        /**
         * imageUrls
         * <P>Type: TEXT</P>
         */
        public static final String imageUrls = "imageUrls";

        /**
         * contentClickUrl
         * <P>Type: TEXT</P>
         */
        public static final String contentClickUrl = "contentClickUrl";

        /**
         * label
         * <P>Type: TEXT</P>
         */
        public static final String label = "label";

        /**
         * vUrl
         * <P>Type: TEXT</P>
         */
        public static final String vUrl = "vUrl";

        /**
         * vThumbUrl
         * <P>Type: TEXT</P>
         */
        public static final String vThumbUrl = "vThumbUrl";

        /**
         * In both schemas updateTime and cpId are INTEGER columns and cpKey and cpSrc are TEXT
         * columns.
         */
        public static final String updateTime = "updateTime";

        public static final String cpId = "cpId";

        public static final String cpKey = "cpKey";

        public static final String cpSrc = "cpSrc";
        /**
         * vDur
         * <P>Type: INTEGER</P>
         */
        public static final String vDur = "vDur";

        /**
         * vPlayCounts
         * <P>Type: INTEGER</P>
         */
        public static final String vPlayCounts = "vPlayCounts";

        /**
         * viewType
         * <P>Type: INTEGER</P>
         */
        public static final String viewType = "viewType";

    }

    /**
     * Favorites adds a status column to the shared News columns. Since DbUtils.toContentValues
     * never puts status, each inserted row takes DEFAULT 1, which the status = 1 filters in
     * DbFavorite depend on.
     */
    public static final class Favorites implements News {

        /**
         * status
         * <P>Type: INTEGER DEFAULT 1</P>
         */
        public static final String status = "status";

        public static final String TABLE_NAME = "Favorites";

        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI =
                Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + '/' + TABLE_NAME + "/" + id);
        }

        /**
         * IF NOT EXISTS makes re-running the statement leave an existing table untouched, so it
         * will not add newly declared columns to an old table. DbUtils.checkColumnExist can detect
         * such a gap. _ID INTEGER PRIMARY KEY is SQLite's rowid alias, so inserts that omit it, as
         * toContentValues does, get an id assigned automatically.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY,"

                + ChangeLogColumns.modified + " INTEGER,"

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
                + ");"
                ;

    }

    /**
     * History has the same News columns as Favorites but no status column.
     */
    public static final class History implements News {
        public static final String TABLE_NAME = "History";

        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI =
                Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + PrireRaContentProvider.AUTHORITY + '/' + TABLE_NAME + "/" + id);
        }

        /**
         * Without a status column, a selection on status would fail against this table. Its rows
         * are pruned by _id in DbHistory.deleteOutOfRange instead.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY,"

                + ChangeLogColumns.modified + " INTEGER,"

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

                + ");"
                ;

    }

}
