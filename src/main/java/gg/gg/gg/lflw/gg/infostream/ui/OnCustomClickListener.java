/*
 * Debounces clicks by forwarding onClick to onSingleClick only when more than 800 ms have passed
 * since the last forwarded click on a view with the same id. Subclasses override onSingleClick.
 */
package gg.gg.gg.lflw.gg.infostream.ui;

import android.util.SparseArray;
import android.view.View;

public abstract class OnCustomClickListener implements View.OnClickListener {
    /**
     * 最短 click 间隔
     */
    public static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * 为每个 view 保存上次点击时间
     */
    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int vId = v.getId();
        // An unseen id reads as 0, so the first click always passes; views without an id all share
        // View.NO_ID and therefore one timer.
        long lastClickTime = mLastClickTimeArray.get(vId, 0L);
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTimeArray.put(vId, currentTime);
            onSingleClick(v);
        }
    }

    /**
     * 单击事件
     */
    public void onSingleClick(View view) {
    }

}
