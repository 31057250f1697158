/*
 * ViewPager whose swiping can be switched off. While mScrollEnable is false it neither intercepts
 * nor handles touch events. Children still receive those events, but a drag never turns the page.
 */
package ticl.c.c.c.c.infostream.newscard.view;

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
	 * Defaults to true, which keeps normal ViewPager behavior until setScrollEnable(false) is
	 * called.
	 */
	private boolean mScrollEnable = true;

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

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

	public void setScrollEnable(boolean isScrollEnable) {
		this.mScrollEnable = isScrollEnable;
	}
}
