/*
 * Filters repeated taps per view id: onClick keeps the time of each accepted click in a sparse
 * array keyed by id and passes a click to onSingleClick only when more than 800 ms have passed
 * since the last accepted one.
 */
package tibl.f.f.f.f.infostream.ui;

import android.util.SparseArray;
import android.view.View;

public abstract class OnCustomClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 800;
    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();


    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int id = v.getId();
        // The 0 default lets the first click on an id through, and views that share an id share
        // one window.
        long lastTime = mLastClickTimeArray.get(id, 0L);
        if (currentTime - lastTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTimeArray.put(id, currentTime);
            onSingleClick(v);
        }
    }


    public void onSingleClick(View v) {
    }
}
