/*
 * Filters repeated clicks: onClick forwards to onSingleClick only when more than 800 ms have
 * passed since the last accepted click on a view with the same id. Views that share an id share
 * one timer.
 */
package tibl.d.d.d.d.a.infostream.ui;

import android.util.SparseArray;
import android.view.View;

/**
 * 重复点击过滤
 */
public abstract class OnCustomClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 800;
    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int viewId = v.getId();
        long lastClickTime = mLastClickTimeArray.get(viewId, 0L);
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTimeArray.put(viewId, currentTime);
            onSingleClick(v);
        }
    }

    public void onSingleClick(View view) {
    }
}
