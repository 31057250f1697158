/*
 * A NestedScrollView whose single child layout must hold exactly two views: a collapsible header
 * first and a content area second. Scrolling is clamped to the header height minus its minimum
 * height, so the view scrolls until only the header's minimum height shows and then stops. When
 * the content is visible it is measured to fill the viewport below that collapsed header. Upward
 * nested scrolls from a scrolling descendant are taken here first until the header is collapsed.
 * Each scroll change is passed to the header, if it implements MyOnScrollChangeListener, and to an
 * optional OnHeaderScrollChangedListener. onFinishInflate must run before measuring or scrolling,
 * because it sets headView and contentView.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.headerScrollview;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;

/**
 * contentView可见时占满剩下的区域
 */
public class HeaderScrollView extends NestedScrollView {
    private static final String TAG = "HeaderScrollView";

    private ViewGroup headView;
    private ViewGroup contentView;

    /**
     * Set once a nested scroll reaches this view; from then on awakenScrollBars only invalidates
     * instead of calling super.
     */
    private boolean scrollHandled = false;
    /**
     * Cached at inflate so the casts of headView to MyOnScrollChangeListener run only when the
     * header implements it.
     */
    private boolean headListens = false;

    private OnHeaderScrollChangedListener headerScrollListener;

    public HeaderScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setMotionEventSplittingEnabled(false);//不允许多指同时操作
    }

    private void measureContent() {
        final View child = getChildAt(0);
        final int height = getContentViewHeight();
        // Re-measures the child at exact sizes, overriding what super.onMeasure gave it, so the
        // child gets the full scrollable height.
        child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private int getContentViewHeight() {
        //contentView可见时会占满剩余的高度
        if (contentView.getVisibility() == View.VISIBLE) {
            // Example: viewport 1000, header 300, minimum 100 gives a child of 1200; after
            // scrolling 200 the 900 px of content fill the space under the 100 px header.
            return getMeasuredHeight() + getHeadViewHeight() - getHeadViewMinHeight();
        } else {
            return getMeasuredHeight();
        }
    }

    private int getHeadViewHeight() {
        if (headView.getVisibility() == View.VISIBLE) {
            return headView.getMeasuredHeight();
        } else {
            return 0;
        }
    }

    private int getHeadViewMinHeight() {
        // Like getHeadViewHeight, a header that is not visible adds no minimum height.
        return headView.getVisibility() == VISIBLE ? headView.getMinimumHeight() : 0;
    }

    /**
     * Turns a nested-scroll type into a readable name for logging; unknown values fall back to
     * their number.
     */
    static String toTypeString(int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return "TYPE_NON_TOUCH";
        } else if (type == ViewCompat.TYPE_TOUCH) {
            return "TYPE_TOUCH";
        } else {
            return String.valueOf(type);
        }
    }

    @Override
    protected boolean awakenScrollBars() {
        if (scrollHandled) {
            invalidate();
            return true;
        } else {
            return super.awakenScrollBars();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Upper scroll limit, e.g. header 300 with minimum 100 gives 200.
     */
    public int getMaxScrollY() {
        return getHeadViewHeight() - headView.getMinimumHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewGroup linearLayout = (ViewGroup) getChildAt(0);
        if (linearLayout.getChildCount() != 2) {
            throw new IllegalStateException("$TAG is designed for nested scrolling " +
                    "and can only have two direct child");
        }
        headView = (ViewGroup) linearLayout.getChildAt(0);
        contentView = (ViewGroup) linearLayout.getChildAt(1);

        // The layout listener re-sends the current position with old equal to new, so the header
        // can reapply its scroll state after each relayout.
        headListens = headView instanceof MyOnScrollChangeListener;
        if (headListens) {
            headView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int scrollX = getScrollX();
                    int scrollY = getScrollY();
                    ((MyOnScrollChangeListener) headView).onScrollChange(HeaderScrollView.this,
                            scrollX, scrollY, scrollX, scrollY);
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because onTouchEvent also returns false at 0, a collapse starting from the top can only
        // come from a nested-scrolling child through onNestedPreScroll.
        if (getScrollY() == 0) {
            //无论什么触摸事件都不拦截，让子元素自己处理
            return false;
        }
        final boolean handled = super.onInterceptTouchEvent(ev);
        DebugLogUtil.debugFormat(TAG, "onInterceptTouchEvent %s, handle:%s", MotionEvent.actionToString(ev.getAction()), handled);
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever their mode, so the view fills the space it is offered even
        // under AT_MOST.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize
                (heightMeasureSpec));
        measureContent();
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Only upward scrolls (dy > 0) are taken, and only before full collapse. Example: scrollY
        // 150, max 200, dy 80 scrolls to 200 through the clamping scrollTo and reports all 80 as
        // consumed.
        boolean canScrollV = dy > 0 && getScrollY() < getMaxScrollY();
        if (canScrollV) {
            scrollHandled = true;
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Downward scrolls the child leaves unconsumed arrive here, and super scrolls this view by
        // them, so the header expands only after the child reaches its top.
        scrollHandled = true;
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Applies the same [0, max] clamp as scrollTo, so flings cannot pass the header range.
        super.onOverScrolled(scrollX, Math.max(0, Math.min(getHeadViewHeight() - headView.getMinimumHeight(), scrollY)),
                clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The header hears about each scroll before the external listener does.
        if (headListens) {
            ((MyOnScrollChangeListener) headView).onScrollChange(this, l, t, oldl, oldt);
        }
        if (headerScrollListener != null) {
            headerScrollListener.onHeaderScrolled(t, getMaxScrollY());
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return super.onStartNestedScroll(child, target, axes, type);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getScrollY() == 0) {
            //无论什么触摸事件都不拦截，让子元素自己处理
            return false;
        }
        final boolean handled = super.onTouchEvent(ev);
        DebugLogUtil.debugFormat(TAG, "onTouchEvent %s, handle:%s", MotionEvent.actionToString(ev.getAction()), handled);
        return handled;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll path ends here. Example with range 200: y -50 becomes 0 and y 500 becomes
        // 200.
        super.scrollTo(x, Math.max(0, Math.min(getHeadViewHeight() - headView.getMinimumHeight(), y)));
    }

    /**
     * Scrolls the header to y (clamped like every scroll), e.g. its full height to collapse it.
     */
    public void scrollHeaderTo(int y) {
        scrollTo(0, y);
    }

    public void setOnHeaderScrollChangedListener(OnHeaderScrollChangedListener listener) {
        // Holds only one listener at a time; a new one replaces the old, and null removes it.
        headerScrollListener = listener;
    }

    public interface OnHeaderScrollChangedListener {
        /**
         * scrollY is the new offset and yRange is getMaxScrollY, so scrollY / yRange gives the
         * fraction collapsed.
         */
        void onHeaderScrolled(int scrollY, int yRange);
    }
}
