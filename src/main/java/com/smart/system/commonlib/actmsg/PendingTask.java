/*
 * Wraps work that needs an Activity: call first reports readiness to an optional
 * PendingTaskCallback, then passes the Activity, cast to the subclass type T, to onCall. The
 * activity class array and the alone flag are only read by toString here.
 */
package com.smart.system.commonlib.actmsg;

import android.app.Activity;
import androidx.annotation.NonNull;

import com.smart.system.commonlib.FnRunnable;

public abstract class PendingTask<T extends Activity> extends FnRunnable<Activity> {
    private Class<?>[] activityClsArr;
    private String taskName;
    private PendingTaskCallback callback;
    private boolean alone;

    public void notifyCallback() {
        if (callback == null) return;
        // Reports the Activity argument held by FnRunnable together with this task's name.
        // Nothing happens when no callback is set.
        callback.onTaskReady(arg, taskName);
    }

    @Override
    public String toString() {
        return "PendingTask{" +
                "taskName='" + taskName + '\'' +
                ", alone=" + alone +
                ", activityClsArr=" + activityClsArr +
                '}';
    }

    @Override
    public void call(Activity activity) {
        // The callback runs before onCall, so listeners learn the task name even if onCall later
        // throws.
        notifyCallback();
        onCall((T) activity);
    }

    protected abstract void onCall(@NonNull T activity);

}
