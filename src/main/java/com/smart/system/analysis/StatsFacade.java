/*
 * Starts upload scheduling only in the app's main process, so a single process owns the receiver
 * and the alarm. The scheduler ignores interval changes until init has run.
 */
package com.smart.system.analysis;

import android.content.Context;

import com.smart.system.commonlib.CommonUtils2;

/**
 * 应用上报统计信息
 */
public class StatsFacade {

    public static void init(Context context, UploadConfig config) {
        if (CommonUtils2.isMainProcess(context)) {
            UploadScheduler.getInstance().init(config);
        }
    }

    public static void setUploadInterval(long intervalMillis) {
        UploadScheduler.getInstance().updateUploadInterval(intervalMillis);
    }

}
