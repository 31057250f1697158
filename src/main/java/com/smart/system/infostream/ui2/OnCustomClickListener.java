/*
 * Click listener that forwards a click to onSingleClick only if more than MIN_CLICK_DELAY_TIME ms
 * have passed since the last accepted click on a view with the same id.
 */
package com.smart.system.infostream.ui2;

import android.util.SparseArray;
import android.view.View;

/**
 * 对单个控件进行连续点击的限制，或者多控件间的限制，需要业务方自行实现
 */
public abstract class OnCustomClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 800;

    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        int viewId = v.getId();
        // Dropped clicks don't update the stored time: a click accepted at 1000 drops one at 1500
        // and accepts one at 1900. Views without an id share one entry.
        if ((curClickTime - mLastClickTimeArray.get(viewId, 0L)) > MIN_CLICK_DELAY_TIME) {
            mLastClickTimeArray.put(viewId, curClickTime);
            onSingleClick(v);
        }
    }

    public void onSingleClick(View v) {

    }
}
