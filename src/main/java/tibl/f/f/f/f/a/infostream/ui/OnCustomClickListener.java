/*
 * Debounces clicks separately for each view id: a click reaches onSingleClick only if more than
 * 800 ms of wall-clock time have passed since the last accepted click on a view with the same id.
 * Subclasses override onSingleClick instead of onClick.
 */
package tibl.f.f.f.f.a.infostream.ui;

import android.util.SparseArray;
import android.view.View;

public abstract class OnCustomClickListener implements View.OnClickListener{

    //防止多次点击的延迟事件间隔 单位毫秒
    public static final int MIN_CLICK_DELAY_TIME = 800;
    //记录上次点击时间
    private SparseArray<Long> mLastClickTimeArray = new SparseArray<>();

    /**
     * A rejected click does not refresh the stored time, so the window is measured from the last
     * accepted click: clicks at 0, 500 and 900 ms fire at 0 and 900. The first click on an id
     * compares against 0 and always passes, and views without an id share the View.NO_ID entry.
     */
    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        int viewId = view.getId();
        //判断控件和时间是否都一次
        if((currentTime - mLastClickTimeArray.get(viewId,0l)) > MIN_CLICK_DELAY_TIME){
            //记录上一次点击事件的Id(view控件)，以及间隔的时间
            mLastClickTimeArray.put(viewId,currentTime);
            onSingleClick(view);
        }
    }

    /**
     * Empty default, so a subclass that does not override it swallows every click.
     */
    public void onSingleClick(View view){

    }

}
