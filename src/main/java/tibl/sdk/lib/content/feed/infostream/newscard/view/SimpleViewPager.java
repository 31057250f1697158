/*
 * A ViewPager whose swiping can be switched off. While scrolling is disabled it neither intercepts
 * touches from its pages nor handles them itself, so the pages still receive their own touches.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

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

    /**
     * Affects only touch paging; programmatic page changes through setCurrentItem do not pass
     * through these overrides.
     */
    public void setScrollEnable(boolean scrollEnable) {
        mScrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture to the child pages instead of taking it for paging.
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
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
