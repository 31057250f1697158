/*
 * ViewPager whose touch paging can be switched off with setScrollEnable; paging is enabled by
 * default.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * the simple view pager
 * whose touch scrolling can be turned off
 */

public class SimpleViewPager extends ViewPager {

    private boolean mScrollEnable = true;// add control the scroll enable

    public SimpleViewPager(@NonNull Context context) {
        super(context);
    }

    public SimpleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param mScrollEnable add control the scroll enable
     */
    public void setScrollEnable(boolean mScrollEnable) {
        this.mScrollEnable = mScrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is disabled, the pager never intercepts, which leaves every touch to the
        // child pages.
        if (mScrollEnable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when disabled means the pager consumes no touch, so swiping does not
        // move pages.
        if (mScrollEnable) {
            return super.onTouchEvent(ev);

        }else {
            return false;
        }

    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
