/*
 * Click listener that ignores repeat clicks on the same view id within 800 ms of the last accepted
 * one, and forwards only the other clicks to onSingleClick.
 */
package tibl.e.e.e.e.a.infostream.ui;

import android.util.SparseArray;
import android.view.View;

public abstract class OnCustomClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int id = v.getId();
        long lastClickTime = mLastClickTimeArray.get(id, 0L);
        // A first click on an id compares against 0 and passes. A click exactly 800 ms later is
        // rejected, because the gap must exceed the limit.
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            mLastClickTimeArray.put(id, currentTime);
            onSingleClick(v);
        }
    }

    /**
     * 过滤快速重复点击后的点击回调
     */
    public void onSingleClick(View view) {

    }
}
