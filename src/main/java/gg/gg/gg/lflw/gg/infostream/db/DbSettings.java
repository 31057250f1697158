/*
 * Defines the database schema and the content URIs used to reach it. It holds a shared set of news
 * column names, the History and Favorites tables built from them, and a settings URI for provider
 * calls. The two tables have the same columns, except that Favorites adds status.
 * PrireRaSQLiteOpenHelper.onCreate runs the CREATE statements, and DbUtils uses the column names
 * to map rows to and from InfoStreamNewsBean.
 */
package gg.gg.gg.lflw.gg.infostream.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public class DbSettings {
    /**
     * File name that PrireRaSQLiteOpenHelper passes to SQLiteOpenHelper.
     */
    public static final String DB_NAME = "smart_info.db";

    public DbSettings() {
    }

    /**
     * Adds modified and createDate to the _id and _count names from BaseColumns; createDate holds
     * the write time in milliseconds, set by DbUtils.toContentValues.
     */
    interface ChangeLogColumns extends  BaseColumns{
        String modified = "modified";
        String createDate = "createDate";
    }

    /**
     * Column names shared by both tables; since History and Favorites implement this, their CREATE
     * strings and DbUtils refer to the same names.
     */
    interface News extends ChangeLogColumns{
        String customId =  "customId";
        String title =  "title";
        String author = "author";
        String authorIconUrl =  "authorIconUrl";
        String imageUrls =  "imageUrls";
        String contentClickUrl =  "contentClickUrl";
        String deeplink = "deeplink";

        String label =  "label";
        String vUrl =  "vUrl";
        String vDur =  "vDur";
        String vThumbUrl =  "vThumbUrl";
        String vPlayCounts =  "vPlayCounts";
        String viewType =  "viewType";
        String updateTime =  "updateTime";
        String cpId =  "cpId";
        String cpKey =  "cpKey";
        String cpSrc = "cpSrc";
    }


    /**
     * Table of viewed items; rows are matched by customId for updates and pruned by _ID.
     */
    public static final class History implements News {

        // 表名
        public static final String TABLE_NAME = "History";
        // 内容提供者Uri
        public static final Uri CONTENT_URI = Uri.parse("content://"
                + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);
        // 内容提供者Uri
        public static Uri getContentUri(long id) {
            return Uri.parse("content://"
                    + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * INTEGER PRIMARY KEY makes _id the SQLite row id, so SQLite assigns it when an insert
         * leaves it out, as toContentValues does.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " " +
                "(" +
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
     * Table of saved items, with the same columns as History plus status.
     */
    public static final class Favorites implements News {

        // 表名
        public static final String TABLE_NAME = "Favorites";
        // 内容提供者Uri
        public static final Uri CONTENT_URI = Uri.parse("content://"
                + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME);

        // 内容提供者Uri
        public static Uri getContentUri(long id) {
            // Same id-suffixed URI form as History.getContentUri, under the Favorites table name.
            return Uri.parse("content://"
                    + PrireRaContentProvider.AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }

        /**
         * Only Favorites has this column; DbFavorite treats rows with value 1 as favorited.
         */
        public static final String status =  "status";


        /**
         * Any column added here must also be added by an upgrade step in
         * PrireRaSQLiteOpenHelper, because existing databases skip this CREATE.
         */
        public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " " +
                "(" +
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

    /**
     * Target for ContentResolver.call requests to the provider, kept apart from the table URIs.
     */
    public static final class Settings {
        /**
         * The content:// style URL for the top-level configurations
         */
        public static final Uri CONTENT_URI = Uri.parse("content://"
                + PrireRaContentProvider.AUTHORITY + "/settings");

        /**
         * Sends the method name with no argument and no extras, and returns the provider's Bundle
         * reply.
         */
        public static Bundle call(ContentResolver cr, String method) {
            return cr.call(CONTENT_URI, method, null, null);
        }

        /**
         * Method-name constants meant to be passed to call.
         */
        public static final String METHOD_1 = "method_1";
        public static final String execSQL = "execSQL";
    }
}
