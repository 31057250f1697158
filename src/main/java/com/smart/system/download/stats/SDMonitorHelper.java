/*
 * Fires the tracking URLs that a task carries for each lifecycle stage. Each public hook reads one
 * JSON array string from the SDTaskStatus and passes it to onMonitor. onMonitor queues one Worker
 * per URL on the shared MonitorWorkerPool, which issues a GET request. Parsing and request
 * failures are only logged, so tracking can never break the download or install flow.
 */
package com.smart.system.download.stats;

import com.smart.system.download.SDTaskStatus;
import com.smart.system.download.common.debug.DebugLogUtil;
import com.smart.system.download.common.network.request.RequestApi;
import com.smart.system.download.common.thread.Worker;
import com.smart.system.download.internal.SDUtil;

import org.json.JSONArray;

public class SDMonitorHelper {
    public static final String TAG = "SDMonitorHelper";

    public static void onDownloadStart(final SDTaskStatus taskStatus) {
        onMonitor(taskStatus.getDownloadStartMonitors());
    }

    public static void onDownloadSuccess(final SDTaskStatus taskStatus) {
        onMonitor(taskStatus.getDownloadSuccessMonitors());
    }

    public static void onInstallStart(final SDTaskStatus taskStatus) {
        onMonitor(taskStatus.getInstallStartMonitors());
    }

    public static void onInstallSuccess(final SDTaskStatus taskStatus) {
        onMonitor(taskStatus.getInstallSuccessMonitors());
    }

    // monitors is a JSON array of URLs; each one is requested on the monitor worker pool
    private static void onMonitor(String monitors) {
        try {
            // A null or malformed string throws here, is caught below, and no request is queued.
            JSONArray urls = new JSONArray(monitors);
            for (int i = 0; i < urls.length(); i++) {
                // If a non-string entry fails mid-loop, the URLs already queued still run and the
                // rest are skipped.
                final String url = urls.getString(i);
                // The loop variable is copied into the final local url because each Worker runs
                // later on the pool thread.
                MonitorWorkerPool.getInstance().execute(new Worker() {
                    @Override
                    protected void runTask() {
                        try {
                            RequestApi.getInstance(SDUtil.getApplicationContext()).requestGetString(url);
                        } catch (Exception e) {
                            // A failed request is logged at debug level and affects only that one
                            // URL.
                            DebugLogUtil.d(TAG, "onMonitor Worker: " + e.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "onMonitor: " + e.getMessage());
        }
    }
}
