/*
 * ViewPager whose swipe paging can be turned off. While disabled it neither intercepts nor
 * consumes touch events, so they pass on to child and parent views. Programmatic page changes
 * still go through the normal ViewPager path.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class SimpleViewPager extends ViewPager {

    private boolean mScrollEnable = true;

    public SimpleViewPager(@NonNull Context context) {
        super(context);
    }

    public SimpleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScrollEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false lets children keep receiving the gesture instead of the pager taking it
        // over.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScrollEnable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Can be toggled at any time and takes effect from the next touch event.
     */
    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }
}
