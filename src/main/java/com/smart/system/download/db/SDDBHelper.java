/*
 * Stores and reads download-task records through a content provider, whose URIs come from
 * SDUtil.getSDTaskUri with a path suffix per kind of write. parseContentValues turns an
 * SDTaskOption into the column set that insertNewTask stores. parseTaskStatus reads a cursor row
 * back into an SDTaskStatus, and the two query methods use it. An extra_status of -1 marks a task
 * as deleted; queries and updates keyed by url or request id skip such rows.
 * updateStatusAndProgressForPreviousTasks compares unfinished tasks with the system
 * DownloadManager on a background thread, refreshing their progress or marking them deleted.
 */
package com.smart.system.download.db;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.smart.system.download.SDTaskOption;
import com.smart.system.download.SDTaskStatus;
import com.smart.system.download.internal.SDUtil;

public class SDDBHelper {
    private static final String TAG = "SDDBHelper";

    /**
     * Accepts null so that the finally blocks can call it even when the query threw or returned no
     * cursor.
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Returns true only if the insert raised no exception and the provider returned a non-null row
     * URI. Any exception is printed and turned into false rather than thrown to the caller. The
     * static synchronized methods all lock on the class, so they run one at a time within this
     * process.
     */
    synchronized public static boolean insertNewTask(SDTaskOption sdTaskOption) {
        boolean isInsertSuccess = true;
        Uri uri = null;
        try {
            uri = SDUtil.getApplicationContext().getContentResolver().insert(SDUtil.getSDTaskUri("/new_task"), parseContentValues(sdTaskOption));
        } catch (Exception e) {
            isInsertSuccess = false;
            e.printStackTrace();
        }
        return uri != null && isInsertSuccess;
    }

    /**
     * Builds the insert row from the caller-set task options only. _id, request_id, sizes,
     * download_status and extra_status are not included; the provider and the later update methods
     * supply them. Booleans go in as Boolean values, and parseTaskStatus reads those columns back
     * as ints where only 1 means true.
     */
    public static ContentValues parseContentValues(SDTaskOption sdTaskOption) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("url", sdTaskOption.getUrl());
        initialValues.put("path", sdTaskOption.getPath());
        initialValues.put("file_name", sdTaskOption.getFileName());
        initialValues.put("is_private_path", sdTaskOption.isPrivatePath());
        initialValues.put("allow_scanning", sdTaskOption.isAllowScanning());
        initialValues.put("visible_in_download_ui", sdTaskOption.isVisibleInDownloadsUi());
        initialValues.put("allowed_over_metered", sdTaskOption.getAllowedOverMetered());
        initialValues.put("notification_visibility", sdTaskOption.getNotificationVisibility());
        initialValues.put("title", sdTaskOption.getTitle());
        initialValues.put("mime_type", sdTaskOption.getMimeType());
        initialValues.put("download_control", sdTaskOption.getDownloadControl());

        initialValues.put("is_need_check_md5", sdTaskOption.isNeedCheckMd5());
        initialValues.put("md5", sdTaskOption.getMd5());
        initialValues.put("apk_package_name", sdTaskOption.getApkPackageName());
        initialValues.put("is_need_silent_install", sdTaskOption.isNeedSilentInstall());
        initialValues.put("is_need_normal_install", sdTaskOption.isNeedNormalInstall());

        initialValues.put("delete_after_install", sdTaskOption.isDeleteAfterInstall());

        initialValues.put("is_need_toast", sdTaskOption.isNeedToast());
        initialValues.put("is_need_stats", sdTaskOption.isNeedStats());
        initialValues.put("is_need_monitor", sdTaskOption.isNeedMonitor());
        initialValues.put("is_need_callback", sdTaskOption.isNeedCallback());

        initialValues.put("caller_params_1", sdTaskOption.getCallerParams1());
        initialValues.put("caller_params_2", sdTaskOption.getCallerParams2());
        initialValues.put("caller_params_3", sdTaskOption.getCallerParams3());
        initialValues.put("caller_params_4", sdTaskOption.getCallerParams4());

        initialValues.put("download_start_monitors", sdTaskOption.getDownloadStartMonitors());
        initialValues.put("download_success_monitors", sdTaskOption.getDownloadSuccessMonitors());
        initialValues.put("install_start_monitors", sdTaskOption.getInstallStartMonitors());
        initialValues.put("install_success_monitors", sdTaskOption.getInstallSuccessMonitors());

        initialValues.put("stats_tag", sdTaskOption.getStatsTag());
        return initialValues;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must move to a valid row first.
     * It reads every column written by parseContentValues plus the provider- and update-managed
     * ones (_id, request_id, sizes, statuses). A column missing from the projection makes
     * getColumnIndex return -1. The cursor is neither advanced nor closed here, which lets the
     * loop in updateStatusAndProgressForPreviousTasks keep iterating.
     */
    public static SDTaskStatus parseTaskStatus(Cursor cursor) {
        SDTaskStatus sdTaskStatus = new SDTaskStatus();
        sdTaskStatus.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        sdTaskStatus.setPath(cursor.getString(cursor.getColumnIndex("path")));
        sdTaskStatus.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
        sdTaskStatus.setPrivatePath(1 == cursor.getInt(cursor.getColumnIndex("is_private_path")));
        sdTaskStatus.setAllowScanning(1 == cursor.getInt(cursor.getColumnIndex("allow_scanning")));
        sdTaskStatus.setVisibleInDownloadsUi(1 == cursor.getInt(cursor.getColumnIndex("visible_in_download_ui")));
        sdTaskStatus.setAllowedOverMetered(1 == cursor.getInt(cursor.getColumnIndex("allowed_over_metered")));
        sdTaskStatus.setNotificationVisibility(cursor.getInt(cursor.getColumnIndex("notification_visibility")));
        sdTaskStatus.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        sdTaskStatus.setMimeType(cursor.getString(cursor.getColumnIndex("mime_type")));
        sdTaskStatus.setDownloadControl(cursor.getInt(cursor.getColumnIndex("download_control")));

        sdTaskStatus.setNeedCheckMd5(1 == cursor.getInt(cursor.getColumnIndex("is_need_check_md5")));
        sdTaskStatus.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
        sdTaskStatus.setApkPackageName(cursor.getString(cursor.getColumnIndex("apk_package_name")));
        sdTaskStatus.setNeedSilentInstall(1 == cursor.getInt(cursor.getColumnIndex("is_need_silent_install")));
        sdTaskStatus.setNeedNormalInstall(1 == cursor.getInt(cursor.getColumnIndex("is_need_normal_install")));

        sdTaskStatus.setDeleteAfterInstall(1 == cursor.getInt(cursor.getColumnIndex("delete_after_install")));

        sdTaskStatus.setNeedToast(1 == cursor.getInt(cursor.getColumnIndex("is_need_toast")));
        sdTaskStatus.setNeedStats(1 == cursor.getInt(cursor.getColumnIndex("is_need_stats")));
        sdTaskStatus.setNeedMonitor(1 == cursor.getInt(cursor.getColumnIndex("is_need_monitor")));
        sdTaskStatus.setNeedCallback(1 == cursor.getInt(cursor.getColumnIndex("is_need_callback")));

        sdTaskStatus.setCallerParams1(cursor.getString(cursor.getColumnIndex("caller_params_1")));
        sdTaskStatus.setCallerParams2(cursor.getString(cursor.getColumnIndex("caller_params_2")));
        sdTaskStatus.setCallerParams3(cursor.getString(cursor.getColumnIndex("caller_params_3")));
        sdTaskStatus.setCallerParams4(cursor.getString(cursor.getColumnIndex("caller_params_4")));

        sdTaskStatus.setDownloadStartMonitors(cursor.getString(cursor.getColumnIndex("download_start_monitors")));
        sdTaskStatus.setDownloadSuccessMonitors(cursor.getString(cursor.getColumnIndex("download_success_monitors")));
        sdTaskStatus.setInstallStartMonitors(cursor.getString(cursor.getColumnIndex("install_start_monitors")));
        sdTaskStatus.setInstallSuccessMonitors(cursor.getString(cursor.getColumnIndex("install_success_monitors")));

        sdTaskStatus.setStatsTag(cursor.getString(cursor.getColumnIndex("stats_tag")));

        sdTaskStatus.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        sdTaskStatus.setRequestId(cursor.getLong(cursor.getColumnIndex("request_id")));
        sdTaskStatus.setTotalSize(cursor.getLong(cursor.getColumnIndex("total_size")));
        sdTaskStatus.setDownloadedSize(cursor.getLong(cursor.getColumnIndex("downloaded_size")));
        sdTaskStatus.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("download_status")));
        sdTaskStatus.setExtraStatus(cursor.getInt(cursor.getColumnIndex("extra_status")));
        return sdTaskStatus;
    }

    /**
     * Queries a single task's URI with all columns and parses only the first row. Returns null
     * when the cursor is null or empty, or when any exception occurs. Unlike the url lookups, this
     * applies no extra_status filter.
     */
    synchronized public static SDTaskStatus queryTaskStatusByItemUri(Uri uri) {
        Cursor cursor = null;
        SDTaskStatus sdTaskStatus = null;
        try {
            cursor = SDUtil.getApplicationContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                sdTaskStatus = parseTaskStatus(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return sdTaskStatus;
    }

    /**
     * Returns the first task with this url that is not marked deleted, or null. The sort order is
     * null, so if several live rows share the url, the provider's default order decides which one
     * is parsed.
     */
    synchronized public static SDTaskStatus queryTaskStatusByUrl(String url) {
        Cursor cursor = null;
        SDTaskStatus sdTaskStatus = null;
        try {
            String where = "url=? and extra_status!=-1";
            String[] whereArgs = new String[]{url};
            cursor = SDUtil.getApplicationContext().getContentResolver().query(SDUtil.getSDTaskUri(""), null, where, whereArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                sdTaskStatus = parseTaskStatus(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return sdTaskStatus;
    }

    /**
     * Deletes every row with this url whatever its extra_status, unlike the other url methods. It
     * returns the provider's delete count, or 0 if an exception is caught. This is an instance
     * method, not a static one.
     */
    @Deprecated
    synchronized public int deleteByUrl(String url) {
        int count = 0;
        try {
            String where = "url=?";
            String[] whereArgs = new String[]{url};
            count = SDUtil.getApplicationContext().getContentResolver().delete(SDUtil.getSDTaskUri(""), where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Sets extra_status on the live rows with this url through the "/extra_status" URI. Passing -1
     * marks them deleted, after which no url- or request-id-filtered method here will see or
     * change them. It returns the number of rows updated, or 0 on any exception.
     */
    synchronized public static int updateExtraStatusByUrl(String url, int extraStatus) {
        int count = 0;
        try {
            String where = "url=? and extra_status!=-1";
            String[] whereArgs = new String[]{url};
            ContentResolver contentResolver = SDUtil.getApplicationContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("extra_status", extraStatus);
            count = contentResolver.update(SDUtil.getSDTaskUri("/extra_status"), contentValues, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Works like updateExtraStatusByUrl but matches on request_id. Because the id is a long, it is
     * written directly into the where clause, so no selection arguments are passed.
     */
    synchronized public static int updateExtraStatusByRequestId(long requestId, int extraStatus) {
        int count = 0;
        try {
            String where = "request_id=" + requestId + " and extra_status!=-1";
            ContentResolver contentResolver = SDUtil.getApplicationContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("extra_status", extraStatus);
            count = contentResolver.update(SDUtil.getSDTaskUri("/extra_status"), contentValues, where, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Stores the id of the system download linked to this url's live rows.
     * updateStatusAndProgressForPreviousTasks later looks up the DownloadManager entry by this id,
     * so it should be set once the system download is enqueued.
     */
    synchronized public static int updateRequestIdByUrl(String url, long requestId) {
        int count = 0;
        try {
            String where = "url=? and extra_status!=-1";
            String[] whereArgs = new String[]{url};
            ContentResolver contentResolver = SDUtil.getApplicationContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("request_id", requestId);
            count = contentResolver.update(SDUtil.getSDTaskUri("/request_id"), contentValues, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Writes status, downloaded bytes and total bytes together through the plain task URI, not a
     * suffixed one. The status values are compared with DownloadManager's constants in
     * updateStatusAndProgressForPreviousTasks.
     */
    synchronized public static int updateStatusAndProgressByUrl(String url, int downloadStatus, long downloadedSize, long totalSize) {
        int count = 0;
        try {
            String where = "url=? and extra_status!=-1";
            String[] whereArgs = new String[]{url};
            ContentResolver contentResolver = SDUtil.getApplicationContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("download_status", downloadStatus);
            contentValues.put("downloaded_size", downloadedSize);
            contentValues.put("total_size", totalSize);
            count = contentResolver.update(SDUtil.getSDTaskUri(""), contentValues, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Changes download_control for the live rows with this url through the "/download_control"
     * URI. It returns the update count, or 0 on an exception.
     */
    synchronized public static int updateControlByUrl(String url, int control) {
        int count = 0;
        try {
            String where = "url=? and extra_status!=-1";
            String[] whereArgs = new String[]{url};
            ContentResolver contentResolver = SDUtil.getApplicationContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("download_control", control);
            count = contentResolver.update(SDUtil.getSDTaskUri("/download_control"), contentValues, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns as soon as the thread is started, so the class lock covers only the start and not
     * the scan. Inside the thread, each update call takes the lock again on its own. Callers
     * cannot tell when the scan has finished.
     */
    synchronized public static void updateStatusAndProgressForPreviousTasks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    // pending, running, paused and failed tasks that are not deleted
                    String where = "download_status in (1,2,4,16) and extra_status!=-1";
                    String[] whereArgs = new String[]{};
                    // All rows come from this one cursor; any exception stops the loop, and the
                    // remaining rows are left unchanged.
                    cursor = SDUtil.getApplicationContext().getContentResolver().query(SDUtil.getSDTaskUri(""), null, where, whereArgs, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            SDTaskStatus sdTaskStatus = parseTaskStatus(cursor);
                            boolean isSDTaskStatusUpdated = false;
                            // Matches by the request id that updateRequestIdByUrl stored. A task
                            // whose id has no system download comes back as an empty cursor.
                            DownloadManager.Query query = new DownloadManager.Query().setFilterById(sdTaskStatus.getRequestId());
                            Cursor c = SDUtil.getDownloadManager().query(query);
                            if (c != null) {
                                if (c.moveToFirst()) {
                                    isSDTaskStatusUpdated = true;
                                    // The update below matches rows by this system-side URI, not
                                    // by the task's own url. If the two strings differ, the update
                                    // matches no row while the task still counts as found. For
                                    // example, a task stored with url A and request id 7 is
                                    // refreshed only if download 7 reports URI A.
                                    String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                                    long downloadedSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                    long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                    int downloadStatus = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                    SDDBHelper.updateStatusAndProgressByUrl(uri, downloadStatus, downloadedSize, totalSize);
                                }
                                // This per-task DownloadManager cursor is closed inside the loop,
                                // unlike the outer cursor, which is closed once in finally.
                                c.close();
                            }
                            // A null or empty DownloadManager cursor leaves the flag false.
                            // Marking by request id then flags every live row sharing that id, not
                            // only the row being read.
                            if (!isSDTaskStatusUpdated) {
                                // the system download no longer exists: mark the task as deleted
                                SDDBHelper.updateExtraStatusByRequestId(sdTaskStatus.getRequestId(), -1);
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeCursor(cursor);
                }
            }
        }).start();
    }
}
