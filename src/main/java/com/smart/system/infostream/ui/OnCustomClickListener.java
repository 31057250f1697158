/*
 * Ignores clicks that come within 800 ms of the last accepted click on the same view. Accepted
 * clicks go to an optional wrapped listener and then to onSingleClick.
 */
package com.smart.system.infostream.ui;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;

public class OnCustomClickListener implements View.OnClickListener {
    public final static int MIN_CLICK_DELAY_TIME = 800;

    @Nullable
    private final View.OnClickListener mOnClickListener;

    public OnCustomClickListener() {
        this(null);
    }

    public OnCustomClickListener(@Nullable View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        // The time is stored as a tag on the view, so the debounce is per view. It is shared by
        // any listener instance attached to that same view.
        Long lastClickTime = (Long) v.getTag(R.id.smart_info_last_click_time);

        if (lastClickTime != null) {
            long delta = currentTime - lastClickTime;
            // Example: a last click at 1000 and a new one at 1700 give a delta of 700, which is
            // dropped. A new click at 1900 gives 900 and is accepted.
            if (Math.abs(delta) <= MIN_CLICK_DELAY_TIME) {
                DebugLogUtil.d("OnCustomClickListener", "onClick too fast!! currentTime:%d, lastClickTime:%s", currentTime, lastClickTime);
                return;
            }
        }

        // The time is recorded before forwarding, so a click fired from inside the listeners is
        // also debounced.
        v.setTag(R.id.smart_info_last_click_time, currentTime);

        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }

        onSingleClick(v);
    }

    /**
     * A hook for subclasses; it runs after the wrapped listener, and only for accepted clicks.
     */
    public void onSingleClick(View v) {
    }
}
