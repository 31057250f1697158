/*
 * Wraps a task that runs on a given Handler, carrying an optional extras value and recording when,
 * and with what delay, it was last scheduled. post drops any pending copy of itself before
 * scheduling again. remove cancels it and clears the timing. call clears the timing when it runs.
 */
package com.smart.system.infostream.common;

import android.os.Handler;
import android.os.SystemClock;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.common.debug.DebugLogUtil;

public class CustomFnRunnable<T> extends ArgRunnable<Void> {
    static final String TAG = "CustomFnRunnable";

    private Handler mHandler;
    private T extras;
    private long mSendMessageTime;
    private long mSendMessageDelay;

    public CustomFnRunnable(Handler handler) {
        mHandler = handler;
    }

    public T getExtras() {
        return extras;
    }

    public void post(long delay) {
        DebugLogUtil.d(TAG, "post delay:%d, Extras:%s", delay, extras);
        // Removing first keeps at most one pending copy on the handler. A negative delay therefore
        // only cancels and leaves the recorded time and delay as they were.
        mHandler.removeCallbacks(this);
        if (delay >= 0) {
            mSendMessageTime = SystemClock.elapsedRealtime();
            mSendMessageDelay = delay;
            mHandler.postDelayed(this, delay);
        }
    }

    public void remove(String module) {
        DebugLogUtil.d(TAG,  "remove[%s] Extras:%s", module, extras);
        mSendMessageTime = 0;
        mSendMessageDelay = 0;
        mHandler.removeCallbacks(this);
    }

    public CustomFnRunnable<T> setExtras(T extras) {
        this.extras = extras;
        return this;
    }

    @Override
    public void call(Void arg) {
        // Zeroed here just as in remove.
        mSendMessageTime = 0;
        mSendMessageDelay = 0;
    }

}
