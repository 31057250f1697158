/*
 * A ViewPager whose paging by touch can be switched off. While it is off, it neither intercepts
 * nor handles touches, so they pass to its children or its parents.
 */
package com.smart.system.infostream.newscard.view2;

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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScrollEnable
                ? super.onInterceptTouchEvent(ev)
                : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollEnable
                ? super.onTouchEvent(ev)
                : false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Only touch paging is affected, so pages can still be changed from code through ViewPager;
     * the change applies from the next touch event.
     */
    public void setScrollEnable(boolean scrollEnable) {
        mScrollEnable = scrollEnable;
    }
}
