/*
 * A ViewPager whose swipe paging can be turned off. While disabled, both the intercept and touch
 * handlers return false, so the pager neither takes drags from its children nor consumes touches.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SimpleViewPager extends ViewPager {

    /**
     * Starts enabled, so the pager behaves like a plain ViewPager until setScrollEnable(false) is
     * called.
     */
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
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScrollEnable) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    /**
     * Only delegates to ViewPager.scrollTo and adds no behavior.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
