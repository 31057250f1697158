/*
 * Keeps this library's task table in step with the system DownloadManager. On creation the service
 * watches the system download URI and its children, asks SDDBHelper to update earlier tasks, and
 * schedules its own stop five minutes later. Each change for a single download pushes that stop
 * back. It then queries DownloadManager on a new thread and either writes status and sizes to the
 * row with the matching URL, or sets extra status -1 for that request id when the system record is
 * gone.
 */
package com.smart.system.download.internal;

import android.app.DownloadManager;
import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import com.smart.system.download.common.debug.DebugLogUtil;
import com.smart.system.download.db.SDDBHelper;

public class SDService extends Service {
    private static final String TAG = "SDService";
    private MyDownloadObserver mObserver;
    private Handler mHandler;

    private void postStopSelf() {
        // Clearing pending callbacks first means only the latest call's 300000 ms delay counts, so
        // the service stops five minutes after the last download change.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, 5 * 60 * 1000L);
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugLogUtil.d(TAG, "onBind: ");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLogUtil.d(TAG, "onCreate: ");
        // With a null handler, onChange runs directly on a binder thread. Its postStopSelf call
        // still posts to mHandler's main-thread queue.
        mObserver = new MyDownloadObserver(null);
        // Created on the main looper before the observer is registered, because onChange calls
        // postStopSelf, which needs this handler.
        mHandler = new Handler();
        postStopSelf();
        getContentResolver().registerContentObserver(SDUtil.getMyDownloadUri(), true, mObserver);
        SDDBHelper.updateStatusAndProgressForPreviousTasks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLogUtil.d(TAG, "onDestroy: ");
        getContentResolver().unregisterContentObserver(mObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLogUtil.d(TAG, "onStartCommand: ");
        // The system does not restart the service after killing it. All of its work starts in
        // onCreate and the observer.
        return START_NOT_STICKY;
    }


    private class MyDownloadObserver extends ContentObserver {
        private static final String TAG = "SDService-OB";

        MyDownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, final Uri uri) {
            DebugLogUtil.d(TAG, "onChange: " + uri.toString());
            final String myDownloadUri = SDUtil.CONTENT_MY_DOWNLOADS;
            // Notifications for the collection URI itself carry no id and are dropped before the
            // stop timer is reset.
            if (myDownloadUri.equals(uri.toString())) {
                return;
            }
            postStopSelf();
            new Thread(new Runnable() {//query执行时间可能较长，放到子线程中进行
                @Override
                public void run() {
                    // parseId reads the last path segment, e.g. .../my_downloads/42 gives 42. It
                    // is used both as the query filter and as the request id below.
                    long downloadId = ContentUris.parseId(uri);
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                    DownloadManager downloadManager = SDUtil.getDownloadManager();
                    Cursor cursor = downloadManager.query(query);

                    boolean exist = false;
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            exist = true;
                            String downloadUrl = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                            long downloadedSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            // Rows are matched by the download URL reported by the system, not by
                            // id.
                            SDDBHelper.updateStatusAndProgressByUrl(downloadUrl, status, downloadedSize, totalSize);
                        }
                        cursor.close();
                    }
                    DebugLogUtil.d(TAG, "exist = " + exist);
                    if (!exist) {
                        // 系统下载记录已不存在
                        SDDBHelper.updateExtraStatusByRequestId(downloadId, -1);
                    }
                }
            }).start();
        }
    }
}
