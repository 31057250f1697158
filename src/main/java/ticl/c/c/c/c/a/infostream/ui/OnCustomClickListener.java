/*
 * Click listener that drops repeated clicks. For each view id it remembers the time of the last
 * accepted click, and it forwards to onSingleClick only when more than MIN_CLICK_DELAY_TIME ms
 * have passed since then. Subclasses override onSingleClick, not onClick.
 */
package ticl.c.c.c.c.a.infostream.ui;

import android.util.SparseArray;
import android.view.View;

/**
 * 用法：
 * new OnCustomClickListener() {
 *      @Override
 *      public void onSingleClick(View v) {
 *          // 单击事件的业务处理
 *      }
 * }
 */
public abstract class OnCustomClickListener implements View.OnClickListener {

    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();
    public static final int MIN_CLICK_DELAY_TIME = 800;

    @Override
    public void onClick(View v) {
        final long currentTimeMillis = System.currentTimeMillis();
        final int id = v.getId();
        // Worked example: an accepted click at 1000 ms and a second click at 1500 ms give a gap of
        // 500, which is not over 800, so the second click is dropped. The stored time is not
        // updated, so a click at 1801 passes. Views with the same id share one timestamp.
        final long lastTimeMillis = mLastClickTimeArray.get(id, 0L);
        // 同一个View在最短间隔内只响应一次点击
        if (currentTimeMillis - lastTimeMillis > MIN_CLICK_DELAY_TIME) {
            mLastClickTimeArray.put(id, currentTimeMillis);
            onSingleClick(v);
        }

    }

    /**
     * 单击事件；
     */
    public void onSingleClick(View v) {

    }
}
