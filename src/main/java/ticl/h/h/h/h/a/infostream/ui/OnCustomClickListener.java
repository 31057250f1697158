/*
 * Lets through a click only when more than MIN_CLICK_DELAY_TIME ms have passed since the last
 * accepted click on a view with the same id, then hands it to onSingleClick, which subclasses
 * override.
 */
package ticl.h.h.h.h.a.infostream.ui;

import android.util.SparseArray;
import android.view.View;

public abstract class OnCustomClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔时间 ms
    public final static int MIN_CLICK_DELAY_TIME = 800;
    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();

    public OnCustomClickListener() {
        super();
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int viewId = v.getId();
        // An id never seen reads as 0, so its first click passes; views sharing an id share one
        // timer.
        long lastClickTime = mLastClickTimeArray.get(viewId, 0L);
        // Example: accepted at 1000, a click at 1700 is dropped (700 is not over 800) and does not
        // move the timer, while 1801 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTimeArray.put(viewId, currentTime);
        } else {
            return;
        }

        onSingleClick(v);
    }

    public void onSingleClick(View v) {

    }
}
