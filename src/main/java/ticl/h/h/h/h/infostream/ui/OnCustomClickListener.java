/*
 * Debounces clicks per view id: onSingleClick runs only when more than 800 ms have passed since
 * the last accepted click on a view with the same id.
 */
package ticl.h.h.h.h.infostream.ui;

import android.util.SparseArray;
import android.view.View;

public abstract class OnCustomClickListener implements View.OnClickListener {
    //点击时间间隔
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        int viewId = view.getId();
        long lastClickTime = mLastClickTimeArray.get(viewId, Long.valueOf(0));
        // Views sharing an id, or having none, share one timestamp, so they throttle one another.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTimeArray.put(viewId, currentTime);
            onSingleClick(view);
        }
    }

    public void onSingleClick(View view) {

    }

}
