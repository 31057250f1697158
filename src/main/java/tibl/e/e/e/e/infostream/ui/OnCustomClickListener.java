/*
 * Click listener that drops a repeat click on the same view id within 800 ms and forwards accepted
 * clicks to onSingleClick, which subclasses override; each instance keeps its own per-id times.
 */
package tibl.e.e.e.e.infostream.ui;

import android.util.SparseArray;
import android.view.View;

public abstract class OnCustomClickListener implements View.OnClickListener {

    /**
     * 同一控件两次有效点击的最小间隔(毫秒)
     */
    public final static int MIN_CLICK_DELAY_TIME = 800;

    /**
     * 各控件上一次点击的时间
     */
    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();

    public void onSingleClick(View view) {

    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int viewId = v.getId();
        // A view never clicked gets 0, so its first click passes; views sharing an id, including
        // View.NO_ID, share one timer.
        Long lastTime = mLastClickTimeArray.get(viewId, 0L);
        // Strictly greater: after a click at 1000 ms, one at 1800 ms is dropped; a dropped click
        // does not reset the time, so one at 1900 ms passes.
        if (currentTime - lastTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTimeArray.put(viewId, currentTime);
            onSingleClick(v);
        }
    }
}
