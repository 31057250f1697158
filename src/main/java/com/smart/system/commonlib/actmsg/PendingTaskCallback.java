/*
 * Receives an Activity and the name of a pending task when that task is called.
 */
package com.smart.system.commonlib.actmsg;

import android.app.Activity;

public interface PendingTaskCallback {
    public void onTaskReady(Activity activity, String taskName);
}
