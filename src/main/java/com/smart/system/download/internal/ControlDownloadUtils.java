/*
 * Controls tasks of the system downloads provider by writing control, status and progress columns
 * straight into the row of a download id under the all-downloads URI. Pausing only sets the
 * control column. Resuming and restarting also set the status to pending, and first call
 * needPromptNetworkType, which reads the provider's rows and checks the active network, to decide
 * whether to clear the network type prompt column. Restarting first reads the task through
 * DownloadManager and refuses any task that has not ended in success or failure. All methods are
 * static and keep no state between calls.
 */
package com.smart.system.download.internal;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Downloads;
import android.util.Log;

public class ControlDownloadUtils {
    public static final String TAG = "DownloadManagerTools";
    /**
     * Name of a column in the downloads table that Downloads.Impl has no constant for; a row value
     * of 1 is what needPromptNetworkType counts as a pending prompt, and continueDownload and
     * restartDownload overwrite it.
     */
    public static final String COLUMN_NETWORK_TYPE_PROMPT = "network_type_prompt";

    /**
     * 继续下载
     */
    public static final void continueDownload(Context context, long downloadId) {
        // Resumes a paused task by setting it back to run and pending in the system downloads
        // provider.
        Log.i(TAG, "continueDownload---> getPackageName : " + context.getPackageName() + " ; downloadId : " + downloadId);
        ContentResolver contrResole = context.getContentResolver();

        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_CONTROL, Downloads.Impl.CONTROL_RUN);
        values.put(Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PENDING);
        // Clears the mobile network prompt flag when any unfinished task would still show it, so
        // the resumed task is not held back by it.
        if (needPromptNetworkType(context, downloadId)) {
            //取消提示网络类型
            values.put(COLUMN_NETWORK_TYPE_PROMPT, Downloads.Impl.CONTROL_RUN);
        }
        // The row is chosen by appending the id to the all-downloads URI, with no selection or
        // arguments; the write still happens when the prompt check answered false.
        contrResole.update(ContentUris.withAppendedId(Downloads.Impl.ALL_DOWNLOADS_CONTENT_URI, downloadId), values, null, null);
    }

    /**
     * Returns null when either the connectivity manager or an active network is missing;
     * needPromptNetworkType treats null as not being on mobile data.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            Log.w(TAG, "couldn't get connectivity manager");
            return null;
        }

        NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
        if (activeInfo == null) {
            Log.v(TAG, "network is not available");
        }
        return activeInfo;
    }

    /**
     * 是否需要取消提示网络类型
     */
    public static boolean needPromptNetworkType(Context context, long currentId) {
        // Starts false, so an exception anywhere in the scan, including a null cursor failing at
        // getColumnIndex, makes the method answer false.
        boolean isNeed = false;
        Cursor cursor = null;
        try {
            // Reads id, status and the prompt column of all rows in the provider, with no
            // selection, so one matching row anywhere makes the result true.
            cursor = context.getContentResolver().query(Downloads.Impl.ALL_DOWNLOADS_CONTENT_URI, new String[]{Downloads.Impl._ID, Downloads.Impl.COLUMN_STATUS, COLUMN_NETWORK_TYPE_PROMPT}, null, null, null);
            int newStatusColumn = cursor.getColumnIndex(COLUMN_NETWORK_TYPE_PROMPT);
            int idColumn = cursor.getColumnIndex(Downloads.Impl._ID);
            int statusColumn = cursor.getColumnIndex(Downloads.Impl.COLUMN_STATUS);
            // On an empty cursor moveToFirst leaves the cursor after the last row, so the loop
            // does not run.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(idColumn);
                int status = cursor.getInt(statusColumn);
                if (status != Downloads.Impl.STATUS_SUCCESS) {
                    //是否正在使用移动网络
                    NetworkInfo activeInfo = getActiveNetworkInfo(context);
                    // True needs all three: an active network, that network being mobile, and this
                    // row's prompt column equal to 1; for example, an unfinished row with the flag
                    // at 1 on Wi-Fi is passed over.
                    if (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_MOBILE && cursor.getInt(newStatusColumn) == 1) {
                        Log.i(TAG, "Need Prompt Network Type  id = " + id);
                        isNeed = true;
                        break;
                    }

                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released whether the scan ended normally, by
            // break or by an exception.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        Log.i(TAG, "isNeed = " + isNeed);
        return isNeed;
    }

    /**
     * 暂停下载
     */
    public static final void pauseDownload(Context context, long downloadId) {
        Log.i(TAG, "pauseDownload---> getPackageName : " + context.getPackageName() + " ; downloadId : " + downloadId);
        ContentResolver contrResole = context.getContentResolver();

        ContentValues values = new ContentValues();
        // Only the control column changes; the status is left as it is, unlike continueDownload,
        // which also sets it to pending.
        values.put(Downloads.Impl.COLUMN_CONTROL, Downloads.Impl.CONTROL_PAUSED);
        contrResole.update(ContentUris.withAppendedId(Downloads.Impl.ALL_DOWNLOADS_CONTENT_URI, downloadId), values, null, null);
    }


    /**
     * 重新下载，仅适用于已成功或已失败的任务
     */
    public static final void restartDownload(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        // The query is filtered to one id; if that id is unknown the loop below does not run,
        // nothing is thrown, and the reset still goes ahead.
        Cursor cursor = dm.query(query);

        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                int statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // Successful and failed tasks fall through to the reset; a pending, running or
                // paused one throws, so nothing is written for it.
                switch (cursor.getInt(statusColumn)) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                    case DownloadManager.STATUS_FAILED:
                        break;
                    default:
                        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                        throw new IllegalArgumentException("Cannot restart incomplete download: " + id);
                }
            }
        } finally {
            // Closed in finally so the cursor is released even when the exception above is thrown.
            cursor.close();
        }

        Log.i(TAG, "restartDownload---> getPackageName : " + context.getPackageName() + " ; downloadId : " + downloadId);
        ContentResolver contrResole = context.getContentResolver();

        ContentValues values = new ContentValues();
        // Resets progress and the file path so the download starts again from zero: 0 current
        // bytes, and -1 for an unknown total.
        values.put(Downloads.Impl.COLUMN_CURRENT_BYTES, 0);
        values.put(Downloads.Impl.COLUMN_TOTAL_BYTES, -1);
        values.putNull(Downloads.Impl._DATA);
        values.put(Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PENDING);
        // Resets the retry counter so earlier failures do not count against the restarted
        // download.
        values.put("numfailed", 0);
        if (needPromptNetworkType(context, downloadId)) {
            //取消提示网络类型
            values.put(COLUMN_NETWORK_TYPE_PROMPT, Downloads.Impl.CONTROL_RUN);
        }
        contrResole.update(ContentUris.withAppendedId(Downloads.Impl.ALL_DOWNLOADS_CONTENT_URI, downloadId), values, null, null);
    }
}
