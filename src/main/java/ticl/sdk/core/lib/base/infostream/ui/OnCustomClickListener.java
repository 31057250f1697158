/*
 * Throttles clicks per view ID: a click reaches onSingleClick only if more than 800 ms have passed
 * since the last accepted click on a view with the same ID.
 */
package ticl.sdk.core.lib.base.infostream.ui;

import android.util.SparseArray;
import android.view.View;

/**
 * 点击监听器，禁止连续点击
 */
public abstract class OnCustomClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int id = v.getId();
        long lastClickTime = mLastClickTimeArray.get(id, 0L);
        if((currentTime-lastClickTime)>MIN_CLICK_DELAY_TIME) {
            // Only accepted clicks reset the timer, so steady tapping still gets through about
            // every 800 ms.
            mLastClickTimeArray.put(id, currentTime);
            onSingleClick(v);
        }
    }

    public void onSingleClick(View v) {

    }
}
