package com.smart.system.download.db;

import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.download.SDTaskColumns;
import com.smart.system.download.SmartDownload;
import com.smart.system.download.common.debug.DebugLogUtil;
import com.smart.system.download.internal.ControlDownloadUtils;
import com.smart.system.download.internal.SDService;
import com.smart.system.download.internal.SDUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Content provider of the download tasks (table sd_task, authority <package>.smart.download.db.provider).
 * Inserting at /new_task stores the task and hands it to the system DownloadManager (its id goes
 * to request_id). Updates at /download_control pause, continue, restart or remove the system
 * download. Every change is announced on the item uri of the column group it touched
 * (e.g. /download_status/<id>), which is what SmartDownload and SDService observe.
 */
public class SDProvider extends ContentProvider {
    private static final String TAG = "SDProvider";

    private SDSQLiteOpenHelper mOpenHelper;

    /** Starts the service that keeps task rows in step with the system downloads. */
    public static void startService() {
        Context context = SDUtil.getApplicationContext();
        if (context == null) {
            return;
        }
        try {
            // startService can throw, for example when the app is in the background on newer
            // Android versions; the error is logged and ignored.
            context.startService(new Intent(context, SDService.class));
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "startService", e);
        }
    }

    @Override
    public boolean onCreate() {
        // Providers are created before Application.onCreate, so the application context is set
        // here when nothing has set it yet.
        if (getContext() != null && SDUtil.getApplicationContext() == null) {
            SDUtil.setApplicationContext(getContext().getApplicationContext());
        }
        mOpenHelper = new SDSQLiteOpenHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        int code = SDUtil.getUriMatcher().match(uri);
        if (code < 0) {
            return null;
        }
        // Even codes are single items; odd codes are whole-table uris.
        return (code % 2 == 0 ? SDUtil.CONTENT_TYPE_ITEM_PREFIX : SDUtil.CONTENT_TYPE_DIR_PREFIX)
                + SDUtil.TABLE_DOWNLOAD_TASK;
    }

    /** Adds "_id = <id>" to the selection for item uris. */
    private static String withId(Uri uri, int code, String selection) {
        // Only item uris (even codes) get the id clause. The caller's selection is put in
        // parentheses so an OR inside it cannot widen the match: "a=1 OR b=2" on id 5 becomes
        // "(a=1 OR b=2) AND <ID>=5".
        if (code % 2 != 0) {
            return selection;
        }
        String idWhere = SDTaskColumns.ID + "=" + ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? idWhere : "(" + selection + ") AND " + idWhere;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int code = SDUtil.getUriMatcher().match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        return db.query(SDUtil.TABLE_DOWNLOAD_TASK, projection, withId(uri, code, selection),
                selectionArgs, null, null, sortOrder);
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        int code = SDUtil.getUriMatcher().match(uri);
        // Inserts are accepted only at the new_task and whole-table uris.
        if (code != SDUtil.CODE_NEW_TASK && code != SDUtil.CODE_SD_TASK) {
            throw new IllegalArgumentException("Insert not supported on " + uri);
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        long rowId = db.insert(SDUtil.TABLE_DOWNLOAD_TASK, null, values);
        // A failed insert returns null and starts no download.
        if (rowId < 0) {
            return null;
        }
        // The row is announced before enqueue, so observers first see it without a request_id. A
        // second notice on the request_id uri follows once that column is set.
        Uri itemUri = SDUtil.getSDTaskUri(SDUtil.PATH_NEW_TASK + "/" + rowId);
        notify(itemUri);
        long requestId = enqueue(values);
        // If enqueue fails, the row stays without a request_id and the item uri is still returned.
        if (requestId > 0) {
            ContentValues cv = new ContentValues();
            cv.put(SDTaskColumns.REQUEST_ID, requestId);
            db.update(SDUtil.TABLE_DOWNLOAD_TASK, cv, SDTaskColumns.ID + "=?",
                    new String[]{String.valueOf(rowId)});
            notify(SDUtil.getSDTaskUri(SDUtil.PATH_REQUEST_ID + "/" + rowId));
        }
        return itemUri;
    }

    /** Hands a new task to the system DownloadManager; returns its id, or -1. */
    private long enqueue(ContentValues values) {
        if (values == null) {
            return -1;
        }
        String url = values.getAsString(SDTaskColumns.URL);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            String path = values.getAsString(SDTaskColumns.PATH);
            String fileName = values.getAsString(SDTaskColumns.FILE_NAME);
            if (TextUtils.isEmpty(fileName)) {
                fileName = SDUtil.constructValidFileNameByUrl(url);
            }
            // An absolute path puts the file in that directory, a relative path in that public
            // directory, and no path in the public Downloads directory. A missing file name is
            // built from the URL.
            if (!TextUtils.isEmpty(path) && new File(path).isAbsolute()) {
                request.setDestinationUri(Uri.fromFile(new File(path, fileName)));
            } else if (!TextUtils.isEmpty(path)) {
                // A relative path (the default "Download") names a public directory.
                request.setDestinationInExternalPublicDir(path, fileName);
            } else {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            }
            String title = values.getAsString(SDTaskColumns.TITLE);
            if (!TextUtils.isEmpty(title)) {
                request.setTitle(title);
            }
            String mimeType = values.getAsString(SDTaskColumns.MIME_TYPE);
            if (!TextUtils.isEmpty(mimeType)) {
                request.setMimeType(mimeType);
            }
            // Visibility and metered use are set only when given; otherwise DownloadManager's
            // defaults apply.
            Integer visibility = values.getAsInteger(SDTaskColumns.NOTIFICATION_VISIBILITY);
            if (visibility != null) {
                request.setNotificationVisibility(visibility);
            }
            Boolean metered = values.getAsBoolean(SDTaskColumns.ALLOWED_OVER_METERED);
            if (metered != null) {
                request.setAllowedOverMetered(metered);
            }
            return SDUtil.getDownloadManager().enqueue(request);
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "enqueue " + url, e);
            return -1;
        }
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        int code = SDUtil.getUriMatcher().match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        String where = withId(uri, code, selection);
        // The matching rows are read before the update, so changing a column used in the selection
        // does not hide rows from the control and notification loop.
        List<long[]> rows = rowsOf(db, where, selectionArgs);
        int count = db.update(SDUtil.TABLE_DOWNLOAD_TASK, values, where, selectionArgs);
        // When no row changed, no control is applied and nothing is announced.
        if (count <= 0) {
            return count;
        }
        // Item codes are even and sit one above their table code, so both map to the table code of
        // the same column group.
        int group = code % 2 == 0 ? code - 1 : code;
        for (long[] row : rows) {
            long id = row[0];
            long requestId = row[1];
            switch (group) {
                case SDUtil.CODE_DOWNLOAD_CONTROL:
                    // Uses the request_id read before the update. applyControl skips rows whose
                    // request_id is 0 or less.
                    applyControl(values, requestId);
                    notify(SDUtil.getSDTaskUri(SDUtil.PATH_DOWNLOAD_CONTROL + "/" + id));
                    break;
                case SDUtil.CODE_REQUEST_ID:
                    notify(SDUtil.getSDTaskUri(SDUtil.PATH_REQUEST_ID + "/" + id));
                    break;
                case SDUtil.CODE_EXTRA_STATUS:
                    notify(SDUtil.getSDTaskUri(SDUtil.PATH_EXTRA_STATUS + "/" + id));
                    break;
                case SDUtil.CODE_DOWNLOAD_STATUS:
                    notify(SDUtil.getSDTaskUri(SDUtil.PATH_DOWNLOAD_STATUS + "/" + id));
                    break;
                case SDUtil.CODE_DOWNLOAD_PROGRESS:
                    notify(SDUtil.getSDTaskUri(SDUtil.PATH_DOWNLOAD_PROGRESS + "/" + id));
                    break;
                default:
                    // Plain task updates carry status and progress together.
                    if (values != null && values.containsKey(SDTaskColumns.DOWNLOAD_STATUS)) {
                        notify(SDUtil.getSDTaskUri(SDUtil.PATH_DOWNLOAD_STATUS + "/" + id));
                    }
                    if (values != null && values.containsKey(SDTaskColumns.DOWNLOADED_SIZE)) {
                        notify(SDUtil.getSDTaskUri(SDUtil.PATH_DOWNLOAD_PROGRESS + "/" + id));
                    }
                    break;
            }
        }
        return count;
    }

    /** Applies a download_control value to the task's system download. */
    private void applyControl(ContentValues values, long requestId) {
        if (values == null || requestId <= 0) {
            return;
        }
        Integer control = values.getAsInteger(SDTaskColumns.DOWNLOAD_CONTROL);
        if (control == null) {
            return;
        }
        Context context = getContext();
        try {
            // Other values do nothing. Failures are logged, and update still returns its count.
            switch (control) {
                case SmartDownload.CONTROL_PAUSED:
                    ControlDownloadUtils.pauseDownload(context, requestId);
                    break;
                case SmartDownload.CONTROL_RUN:
                    ControlDownloadUtils.continueDownload(context, requestId);
                    break;
                case SmartDownload.CONTROL_RESTART:
                    ControlDownloadUtils.restartDownload(context, requestId);
                    break;
                case SmartDownload.CONTROL_REMOVE:
                    SDUtil.getDownloadManager().remove(requestId);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "applyControl " + control + " " + requestId, e);
        }
    }

    private static List<long[]> rowsOf(SQLiteDatabase db, String where, String[] whereArgs) {
        List<long[]> rows = new ArrayList<>();
        Cursor c = null;
        try {
            c = db.query(SDUtil.TABLE_DOWNLOAD_TASK,
                    new String[]{SDTaskColumns.ID, SDTaskColumns.REQUEST_ID}, where, whereArgs,
                    null, null, null);
            while (c != null && c.moveToNext()) {
                // Column 0 is the id and column 1 the request_id, as projected above.
                rows.add(new long[]{c.getLong(0), c.getLong(1)});
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return rows;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        int code = SDUtil.getUriMatcher().match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Deletes only the rows and leaves the system downloads as they are. A single notice goes
        // to the table uri, not one per item.
        int count = db.delete(SDUtil.TABLE_DOWNLOAD_TASK, withId(uri, code, selection), selectionArgs);
        if (count > 0) {
            notify(SDUtil.getSDTaskUri(""));
        }
        return count;
    }

    private void notify(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }
}
