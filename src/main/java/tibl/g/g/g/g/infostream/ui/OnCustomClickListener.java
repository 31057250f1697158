/*
 * Click listener that drops repeat clicks on the same view id within 800 ms and passes the rest to
 * onSingleClick.
 */
package tibl.g.g.g.g.infostream.ui;

import android.util.SparseArray;
import android.view.View;

public abstract class OnCustomClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 800;//连续点击间隔
    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int viewId = v.getId();
        long lastClickTime = mLastClickTimeArray.get(viewId, 0L);
        // Example: after an accepted click at 1000 ms, a click at 1500 is dropped (500 ≤ 800) and
        // one at 1801 passes. Dropped clicks do not move the window.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTimeArray.put(viewId, currentTime);
            onSingleClick(v);
        }
    }

    public void onSingleClick(View v) {

    }

}
