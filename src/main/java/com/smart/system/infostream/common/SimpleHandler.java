/*
 * A Handler bound to a given Looper that can be torn down: destroy sets a flag that isDestroyed
 * reports and removes every queued callback and message.
 */
package com.smart.system.infostream.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class SimpleHandler extends Handler {
    private boolean mIsDestroyed;

    public SimpleHandler(@NonNull Looper mainLooper) {
        super(mainLooper);
    }

    public void destroy() {
        mIsDestroyed = true;
        this.removeCallbacksAndMessages(null);
    }

    public boolean isDestroyed() {
        return mIsDestroyed;
    }
}
