/*
 * Static helpers and constants shared by the download library. It caches the application context,
 * provider authority, URI matcher and app id on first use, builds task and system download URIs,
 * looks up DownloadManager, holds the task table schema, and derives file names from URLs. The
 * authority is the host package name plus a fixed suffix. Every task path in the matcher is
 * registered twice: once for the whole collection and once with a numeric id.
 */
package com.smart.system.download.internal;

import android.app.ActivityThread;
import android.app.DownloadManager;
import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.smart.system.download.common.debug.DebugLogUtil;

public class SDUtil {
    private final static String TAG = "SDUtil";

    static private Context mContext;
    static private UriMatcher sUriMatcher;
    static private String sAppId;
    static private String sAuthority;
    public static final String DATABASE_NAME = "smart_download.db";
    public static final String CONTENT_MY_DOWNLOADS = "content://downloads/my_downloads";
    public static final String SCHEME = "content://";
    public static final String AUTHORITY_SUFFIX = ".smart.download.db.provider";
    public static final String PATH_SD_TASK = "/smart_download/sd_task";
    public static final String PATH_NEW_TASK = "/new_task";
    public static final String PATH_DOWNLOAD_CONTROL = "/download_control";
    public static final String PATH_REQUEST_ID = "/request_id";
    public static final String PATH_DOWNLOAD_STATUS = "/download_status";
    public static final String PATH_DOWNLOAD_PROGRESS = "/download_progress";
    public static final String PATH_EXTRA_STATUS = "/extra_status";
    public static final String PATH_ID_SUFFIX = "/#";
    public static final int CODE_SD_TASK = 1;
    public static final int CODE_SD_TASK_ITEM = 2;
    public static final int CODE_NEW_TASK = 3;
    public static final int CODE_NEW_TASK_ITEM = 4;
    public static final int CODE_REQUEST_ID = 5;
    public static final int CODE_REQUEST_ID_ITEM = 6;
    public static final int CODE_DOWNLOAD_CONTROL = 7;
    public static final int CODE_DOWNLOAD_CONTROL_ITEM = 8;
    public static final int CODE_DOWNLOAD_STATUS = 9;
    public static final int CODE_DOWNLOAD_STATUS_ITEM = 10;
    public static final int CODE_DOWNLOAD_PROGRESS = 11;
    public static final int CODE_DOWNLOAD_PROGRESS_ITEM = 12;
    public static final int CODE_EXTRA_STATUS = 13;
    public static final int CODE_EXTRA_STATUS_ITEM = 14;
    public static final String CONTENT_TYPE_DIR_PREFIX = "vnd.android.cursor.dir/";
    public static final String CONTENT_TYPE_ITEM_PREFIX = "vnd.android.cursor.item/";

    public static Context getApplicationContext() {
        if (mContext == null) {
            // Used only when setApplicationContext was not called. currentApplication is a hidden
            // framework call that returns null before the application object exists.
            mContext = ActivityThread.currentApplication();
        }
        return mContext;
    }

    public static void setApplicationContext(Context context) {
        // Replaces the cached context. Passing null makes the next getApplicationContext look it
        // up again.
        mContext = context;
    }

    public static String getAuthority() {
        // For a package com.example.app the authority becomes
        // com.example.app.smart.download.db.provider. It is cached once non-empty.
        if (TextUtils.isEmpty(sAuthority)) {
            sAuthority = getApplicationContext().getPackageName() + AUTHORITY_SUFFIX;
        }
        return sAuthority;
    }

    public static UriMatcher getUriMatcher() {
        if (sUriMatcher == null) {
            // Each path alone maps to an odd code, and path/# maps to the next even code for one
            // numeric id, e.g. .../smart_download/sd_task/new_task/7 gives CODE_NEW_TASK_ITEM (4).
            // Unregistered URIs give NO_MATCH (-1).
            sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK, CODE_SD_TASK);
            // The # wildcard matches digits only, so segments such as new_task reach their own
            // codes rather than CODE_SD_TASK_ITEM.
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_ID_SUFFIX, CODE_SD_TASK_ITEM);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_NEW_TASK, CODE_NEW_TASK);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_NEW_TASK + PATH_ID_SUFFIX, CODE_NEW_TASK_ITEM);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_REQUEST_ID, CODE_REQUEST_ID);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_REQUEST_ID + PATH_ID_SUFFIX, CODE_REQUEST_ID_ITEM);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_DOWNLOAD_CONTROL, CODE_DOWNLOAD_CONTROL);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_DOWNLOAD_CONTROL + PATH_ID_SUFFIX, CODE_DOWNLOAD_CONTROL_ITEM);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_DOWNLOAD_STATUS, CODE_DOWNLOAD_STATUS);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_DOWNLOAD_STATUS + PATH_ID_SUFFIX, CODE_DOWNLOAD_STATUS_ITEM);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_DOWNLOAD_PROGRESS, CODE_DOWNLOAD_PROGRESS);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_DOWNLOAD_PROGRESS + PATH_ID_SUFFIX, CODE_DOWNLOAD_PROGRESS_ITEM);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_EXTRA_STATUS, CODE_EXTRA_STATUS);
            sUriMatcher.addURI(getAuthority(), PATH_SD_TASK + PATH_EXTRA_STATUS + PATH_ID_SUFFIX, CODE_EXTRA_STATUS_ITEM);
        }
        return sUriMatcher;
    }

    public static String getAppId() {
        // An absent key leaves sAppId null, so the meta-data is read again, and the warning logged
        // again, on every call until a non-empty value is found.
        if (TextUtils.isEmpty(sAppId)) {
            Bundle metaData = getApplicationContext().getApplicationInfo().metaData;
            // metaData is null when the application info carries none, and the app id then stays
            // null.
            if (metaData != null) {
                sAppId = metaData.getString("APP_ID_FOR_SMART_LIBS");
            }
            DebugLogUtil.w(TAG, String.format("getAppId: appId[%s]", sAppId));
        }
        return sAppId;
    }

    public static Uri getSDTaskUri(String urlParams) {
        return Uri.parse(SCHEME + getAuthority() + PATH_SD_TASK + urlParams);
    }

    public static Uri getMyDownloadUri() {
        // Parsed anew on each call from the same constant that SDService compares incoming URIs
        // against.
        return Uri.parse(CONTENT_MY_DOWNLOADS);
    }

    public static final String MIME_TYPE_APK = "application/vnd.android.package-archive";


    public static DownloadManager getDownloadManager() {
        // Fetched from the application context on every call rather than cached.
        return (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static final String TABLE_DOWNLOAD_TASK = "sd_task";
    /**
     * The complete current schema, used only for new databases. It already contains stats_tag and
     * is_private_path, which SDSQLiteOpenHelper adds only when upgrading from versions 1 and 2, so
     * a new column has to be added both here and in that upgrade path.
     */
    public static final String CREATE_DOWNLOAD_TASK_SQL = "CREATE TABLE " +
            TABLE_DOWNLOAD_TASK + " (" +
            "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +

            "url" + " TEXT NOT NULL," +
            "path" + " TEXT NOT NULL, " +
            "file_name" + " TEXT NOT NULL, " +
            "is_private_path" + " TINYINT DEFAULT 0, " +
            "allow_scanning" + " TINYINT DEFAULT 1, " +
            "visible_in_download_ui" + " TINYINT DEFAULT 1, " +
            "allowed_over_metered" + " TINYINT DEFAULT 1, " +
            "notification_visibility" + " TINYINT DEFAULT 1, " +
            "title" + " TEXT NOT NULL DEFAULT '', " +
            "mime_type" + " TEXT NOT NULL DEFAULT '', " +
            "download_control" + " TINYINT DEFAULT 0, " +
            "is_need_check_md5" + " TINYINT DEFAULT 0, " +
            "md5" + " TEXT NOT NULL DEFAULT '', " +
            "apk_package_name" + " TEXT NOT NULL DEFAULT '', " +
            "is_need_silent_install" + " TINYINT DEFAULT 0, " +
            "is_need_normal_install" + " TINYINT DEFAULT 0, " +
            "delete_after_install" + " TINYINT DEFAULT 0, " +
            "is_need_toast" + " TINYINT DEFAULT 0, " +
            "is_need_stats" + " TINYINT DEFAULT 0, " +
            "is_need_monitor" + " TINYINT DEFAULT 0, " +
            "is_need_callback" + " TINYINT DEFAULT 0, " +
            "caller_params_1" + " TEXT NOT NULL DEFAULT '', " +
            "caller_params_2" + " TEXT NOT NULL DEFAULT '', " +
            "caller_params_3" + " TEXT NOT NULL DEFAULT '', " +
            "caller_params_4" + " TEXT NOT NULL DEFAULT '', " +
            "download_start_monitors" + " TEXT NOT NULL DEFAULT '', " +
            "download_success_monitors" + " TEXT NOT NULL DEFAULT '', " +
            "install_start_monitors" + " TEXT NOT NULL DEFAULT '', " +
            "install_success_monitors" + " TEXT NOT NULL DEFAULT '', " +

            "stats_tag" + " TEXT DEFAULT NULL, " +
            "request_id" + " INTEGER DEFAULT 0, " +
            "total_size" + " INTEGER DEFAULT -1, " +
            "downloaded_size" + " INTEGER DEFAULT 0, " +
            "download_status" + " SMALLINT DEFAULT 0, " +
            "extra_status" + " SMALLINT DEFAULT 0" +

            ")";

    public static String constructFileNameByUrl(String url) {
        // A null or empty URL gives null rather than an empty file name.
        if (url == null || url.equals("")) {
            return null;
        }
        return url.replaceAll("[^A-Za-z0-9.]", "_");
    }

    public static String constructValidFileNameByUrl(String url) {
        if (url == null || url.equals("")) {
            return null;
        }
        // The same one-for-one replacement as constructFileNameByUrl.
        String fileName = url.replaceAll("[^A-Za-z0-9.]", "_");
        if (fileName.length() > 200) {
            // Keeps only the last 200 characters, so the end of the URL, with any extension,
            // survives. A 250-character name keeps indexes 50 to 249, and names of 200 or fewer
            // pass through unchanged.
            fileName = fileName.substring(fileName.length() - 200);
        }
        return fileName;
    }
}
