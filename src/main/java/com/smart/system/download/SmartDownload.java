/*
 * Gives the app one shared entry point for download tasks kept in a content-provider database.
 * startTask inserts a task row. The pause, resume, restart, remove and extra-work calls only write
 * a CONTROL_* code into the row with the matching URL and report whether any row changed; the
 * actual work is left to whatever acts on that column. Progress comes back the other way: a
 * ContentObserver on the task URI tree re-reads the changed task and hands it to the callback
 * registered under that task's URL. Call setApplicationContext before the first getInstance,
 * because the constructor reads the context, and call init to start the provider's service.
 */
package com.smart.system.download;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

import com.smart.system.download.common.debug.DebugLogUtil;
import com.smart.system.download.common.util.AppOperateUtils;
import com.smart.system.download.db.SDDBHelper;
import com.smart.system.download.db.SDProvider;
import com.smart.system.download.internal.SDUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmartDownload {
    /**
     * Values for the download_control column, written by the task control methods below.
     */
    public static final int CONTROL_NONE = 0;
    public static final int CONTROL_RUN = 1;
    public static final int CONTROL_PAUSED = 2;
    public static final int CONTROL_RESTART = 3;
    public static final int CONTROL_EXTRA_WORK = 4;
    public static final int CONTROL_REMOVE = 5;

    /**
     * Extra status codes grouped in hundreds by stage: 1xx prepare, 2xx MD5 check, 3xx APK check,
     * 4xx silent install, 5xx normal install; REMOVED is -1 and NONE is 0.
     */
    public static final int EXTRA_STATUS_NONE = 0;
    public static final int EXTRA_STATUS_REMOVED = -1;
    public static final int EXTRA_STATUS_PREPARE = 100;
    public static final int EXTRA_STATUS_PREPARE_FILE_NOT_EXIST = 101;
    public static final int EXTRA_STATUS_MD5_OK = 200;
    public static final int EXTRA_STATUS_MD5_INVALID = 201;
    public static final int EXTRA_STATUS_APK_OK = 300;
    public static final int EXTRA_STATUS_APK_FILE_INVALID = 301;
    public static final int EXTRA_STATUS_APK_VERSION_INVALID = 302;
    public static final int EXTRA_STATUS_SILENT_INSTALLING = 400;
    public static final int EXTRA_STATUS_SILENT_INSTALL_SUCCESS = 401;
    public static final int EXTRA_STATUS_SILENT_INSTALL_FAILED = 402;
    public static final int EXTRA_STATUS_NORMAL_INSTALLING = 500;
    public static final int EXTRA_STATUS_NORMAL_INSTALL_SUCCESS = 501;
    public static final int EXTRA_STATUS_NORMAL_INSTALL_FAILED = 502;

    private static final String TAG = "SmartDownload";

    public static final String METADATA_KEY_APP_ID_FOR_SMART_LIBS = "APP_ID_FOR_SMART_LIBS";

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile SmartDownload sInstance;
    private String mProcessName;

    /**
     * Built with a null Handler, so onChange runs on the thread that delivers the notification
     * rather than the main thread; callbacks that touch UI must switch threads themselves.
     */
    private ContentObserver mDownloadTaskObserver = new ContentObserver(null) {
        private static final String TAG = "SmartDownload-OB";

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // match codes of the task item uris: request id, download status, progress, extra status
            switch (SDUtil.getUriMatcher().match(uri)) {
                // Each case re-reads the whole task through its item URI and finds the callback by
                // the task's URL, not by the URI. A missing row (null status) or a URL with no
                // callback is skipped, and URIs matching none of the four codes are ignored.
                case SDUtil.CODE_REQUEST_ID_ITEM: {
                    SDTaskStatus taskStatus = SDDBHelper.queryTaskStatusByItemUri(uri);
                    if (taskStatus != null) {
                        DebugLogUtil.d(TAG, "onChange: uri=" + uri.toString());
                        DebugLogUtil.d(TAG, "onChange: taskStatus=" + taskStatus);
                        DownloadTaskCallback callback = mCallbacks.get(taskStatus.getUrl());
                        if (callback != null) {
                            callback.onRequestIdChanged(taskStatus);
                        }
                    }
                    break;
                }
                case SDUtil.CODE_DOWNLOAD_STATUS_ITEM: {
                    SDTaskStatus taskStatus = SDDBHelper.queryTaskStatusByItemUri(uri);
                    if (taskStatus != null) {
                        DebugLogUtil.d(TAG, "onChange: uri=" + uri.toString());
                        DebugLogUtil.d(TAG, "onChange: taskStatus=" + taskStatus);
                        DownloadTaskCallback callback = mCallbacks.get(taskStatus.getUrl());
                        if (callback != null) {
                            callback.onDownloadStatusChanged(taskStatus);
                        }
                    }
                    break;
                }
                case SDUtil.CODE_DOWNLOAD_PROGRESS_ITEM: {
                    SDTaskStatus taskStatus = SDDBHelper.queryTaskStatusByItemUri(uri);
                    if (taskStatus != null) {
                        DebugLogUtil.d(TAG, "onChange: uri=" + uri.toString());
                        DebugLogUtil.d(TAG, "onChange: taskStatus=" + taskStatus);
                        DownloadTaskCallback callback = mCallbacks.get(taskStatus.getUrl());
                        if (callback != null) {
                            callback.onProgressChanged(taskStatus);
                        }
                    }
                    break;
                }
                case SDUtil.CODE_EXTRA_STATUS_ITEM: {
                    SDTaskStatus taskStatus = SDDBHelper.queryTaskStatusByItemUri(uri);
                    if (taskStatus != null) {
                        DebugLogUtil.d(TAG, "onChange: uri=" + uri.toString());
                        DebugLogUtil.d(TAG, "onChange: taskStatus=" + taskStatus);
                        DownloadTaskCallback callback = mCallbacks.get(taskStatus.getUrl());
                        if (callback != null) {
                            callback.onExtraStatusChanged(taskStatus);
                        }
                    }
                    break;
                }
            }
        }
    };
    /**
     * Maps each URL to at most one callback; ConcurrentHashMap because the observer reads it on
     * the notifying thread while callers add and remove entries.
     */
    private Map<String, DownloadTaskCallback> mCallbacks;

    private SmartDownload() {
        Context context = SDUtil.getApplicationContext();
        mProcessName = AppOperateUtils.getCurrentProcessName(context);
        mCallbacks = new ConcurrentHashMap<>();

        // notifyForDescendants is true, so changes to item URIs below the root task URI reach the
        // observer; the observer stays registered for the life of the singleton.
        context.getContentResolver().registerContentObserver(SDUtil.getSDTaskUri(""), true, mDownloadTaskObserver);
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second check
     * inside the lock stops two threads that both saw null from building two instances.
     */
    public static SmartDownload getInstance() {
        if (sInstance == null) {
            synchronized (SmartDownload.class) {
                if (sInstance == null) {
                    sInstance = new SmartDownload();
                }
            }
        }
        return sInstance;
    }

    public static void setApplicationContext(Context context) {
        SDUtil.setApplicationContext(context);
    }

    /**
     * Replaces any callback already registered for this URL; ConcurrentHashMap throws
     * NullPointerException for a null url or callback.
     */
    public void addCallback(String url, DownloadTaskCallback callback) {
        mCallbacks.put(url, callback);
    }

    public boolean doTaskExtraWork(String url) {
        DebugLogUtil.d(TAG, "doTaskExtraWork ++ " + url);
        // True only if at least one row with this URL had its control updated, false when no task
        // has the URL; the call returns before any of the requested work happens.
        boolean success = SDDBHelper.updateControlByUrl(url, SmartDownload.CONTROL_EXTRA_WORK) > 0;
        DebugLogUtil.d(TAG, "doTaskExtraWork -- " + success);
        return success;
    }

    public void init() {
        SDProvider.startService();
    }

    public boolean pauseTask(String url) {
        DebugLogUtil.d(TAG, "pauseTask ++ " + url);
        // Same rule as doTaskExtraWork: success only means the control column was written.
        boolean success = SDDBHelper.updateControlByUrl(url, SmartDownload.CONTROL_PAUSED) > 0;
        DebugLogUtil.d(TAG, "pauseTask -- " + success);
        return success;
    }

    public SDTaskStatus queryTask(String url) {
        DebugLogUtil.d(TAG, "queryTask ++ " + url);
        // Null when no task row has this URL.
        SDTaskStatus taskStatus = SDDBHelper.queryTaskStatusByUrl(url);
        DebugLogUtil.d(TAG, "queryTask -- " + (taskStatus == null ? "null" : taskStatus.toString()));
        return taskStatus;
    }

    public void removeCallback(String url) {
        // Scans every entry, so a null url matches nothing instead of throwing as
        // ConcurrentHashMap.remove(null) would; the map's iterator supports remove during
        // iteration.
        Iterator<Map.Entry<String, DownloadTaskCallback>> iterator = mCallbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DownloadTaskCallback> entry = iterator.next();
            String key = entry.getKey();
            if (key.equals(url)) {
                iterator.remove();
            }
        }
    }

    public boolean removeTask(String url) {
        DebugLogUtil.d(TAG, "removeTask ++ " + url);
        boolean success = SDDBHelper.updateControlByUrl(url, SmartDownload.CONTROL_REMOVE) > 0;
        DebugLogUtil.d(TAG, "removeTask -- " + success);
        return success;
    }

    public boolean restartTask(String url) {
        DebugLogUtil.d(TAG, "restartTask ++ " + url);
        boolean success = SDDBHelper.updateControlByUrl(url, SmartDownload.CONTROL_RESTART) > 0;
        DebugLogUtil.d(TAG, "restartTask -- " + success);
        return success;
    }

    public boolean resumeTask(String url) {
        DebugLogUtil.d(TAG, "resumeTask ++ " + url);
        boolean success = SDDBHelper.updateControlByUrl(url, SmartDownload.CONTROL_RUN) > 0;
        DebugLogUtil.d(TAG, "resumeTask -- " + success);
        return success;
    }

    /**
     * taskOption must not be null, since its toString is logged first.
     */
    public boolean startTask(SDTaskOption taskOption, DownloadTaskCallback callback) {
        DebugLogUtil.d(TAG, "startTask ++ " + taskOption.toString());
        // Overwrites the option's callback flag so the stored row records whether a callback was
        // passed, whatever the caller set before.
        taskOption.setNeedCallback(callback != null);
        boolean success = SDDBHelper.insertNewTask(taskOption);
        // The callback is registered only after the row is inserted, so a failed insert keeps
        // nothing; a later startTask for the same URL replaces the earlier callback.
        if (success && callback != null) {
            mCallbacks.put(taskOption.getUrl(), callback);
        }
        DebugLogUtil.d(TAG, "startTask -- " + success);
        return success;
    }

    /**
     * Each method receives a freshly queried snapshot of the task; which one fires depends on the
     * item URI the change was reported on.
     */
    public static interface DownloadTaskCallback {
        public void onDownloadStatusChanged(SDTaskStatus taskStatus);

        public void onExtraStatusChanged(SDTaskStatus taskStatus);

        public void onProgressChanged(SDTaskStatus taskStatus);

        public void onRequestIdChanged(SDTaskStatus taskStatus);

    }

    /**
     * Compares by identity, so every URL registered with this exact callback object is dropped,
     * while an equal but distinct object stays.
     */
    public void removeCallback(DownloadTaskCallback callback) {
        Iterator<Map.Entry<String, DownloadTaskCallback>> iterator = mCallbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DownloadTaskCallback> entry = iterator.next();
            DownloadTaskCallback value = entry.getValue();
            if (value == callback) {
                iterator.remove();
            }
        }
    }

}
