/*
 * A ViewPager whose paging by swipe can be turned off. With scrolling disabled it neither
 * intercepts nor handles touches, so children still receive them and unhandled events return to
 * the parent. Page changes made in code are not blocked by the flag.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SimpleViewPager extends ViewPager {
    public SimpleViewPager(@NonNull Context context) {
        super(context);
    }

    public SimpleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Default true, so a new pager behaves as a normal ViewPager.
     */
    private boolean mScrollEnable = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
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

    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    /**
     * Passes straight to ViewPager, so the scroll flag has no effect on scrolls made in code.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
