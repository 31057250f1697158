/*
 * Makes a ViewPager whose swipe paging can be turned off. When it is off, the pager neither
 * intercepts nor consumes touches, so those events stay with its children or go back to its
 * parent. Only touch handling is gated, so page changes made in code still work.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SimpleViewPager extends ViewPager {
    private boolean mScrollEnable = true;

    public SimpleViewPager(@NonNull Context context) {
        super(context);
    }

    public SimpleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean scrollEnable) {
        mScrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When enabled, ViewPager decides whether to take over the gesture from a child.
        if (mScrollEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScrollEnable) {
            return super.onTouchEvent(ev);
        }
        // Returning false leaves the event unconsumed, so the pager never starts a drag.
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
