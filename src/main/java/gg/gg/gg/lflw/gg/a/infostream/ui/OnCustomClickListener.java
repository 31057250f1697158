/*
 * Drops repeat clicks on the same view id that arrive within 800 ms of the last accepted one, and
 * forwards accepted clicks to onSingleClick, which subclasses override.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui;

import android.util.SparseArray;
import android.view.View;

public abstract class OnCustomClickListener implements View.OnClickListener {
    /**
     * 按钮最小点击间隔，单位ms
     */
    public static final int MIN_CLICK_DELAY_TIME = 800;

    /**
     * Keyed by view id, so all views that share an id, including views with no id, share one
     * timer.
     */
    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int vId = v.getId();
        long lastClickTime = mLastClickTimeArray.get(vId, 0L);

        // The test is strict: after a click accepted at 1000 ms, a click at 1800 ms is dropped and
        // one at 1801 ms passes. A dropped click does not reset the timer.
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            mLastClickTimeArray.put(vId, currentTime);
            onSingleClick(v);
        }
    }

    public void onSingleClick(View v) {
    }
}
