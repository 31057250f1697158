/*
 * Outer vertical scroller holding a header above a content area. An upward drag first scrolls the
 * header away before the inner list gets it, and leftover fling momentum is passed to the inner
 * list. fling resets scrollOffset and records a downward-content velocity in pendingFling. The
 * scroll listener adds each scroll step to scrollOffset, and on reaching the bottom it calls
 * flingInnerList. That method turns the fling's remaining distance into a velocity for the first
 * vertically scrollable RecyclerView in the content, then clears both fields. onFinishInflate must
 * find child 0 as a ViewGroup with the header at index 0 and the content at index 1, because
 * onMeasure and onNestedPreScroll use them.
 */
package com.smart.system.cps.ui.widget;

import a.a.a.a.i.scroll.FlingHelper;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public class NestedScrollLayout extends NestedScrollView{
    public FlingHelper flingHelper;

    /**
     * Velocity of the last fling toward the bottom, or 0 when there is none or after it was handed
     * off.
     */
    public int pendingFling;
    /**
     * Signed pixels scrolled since the last fling began, subtracted from that fling's total travel
     * to get what is left for the inner list.
     */
    public int scrollOffset;

    public ViewGroup headerContainer;
    public ViewGroup contentContainer;

    public NestedScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFlingHelper();
    }

    public final void initFlingHelper() {
        flingHelper = new FlingHelper(getContext());

        // The View scroll-change listener exists only from API 23, so on older versions no
        // momentum is ever handed to the inner list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 滑动到底部时，把剩余的惯性交给内部列表
                    if (scrollY == getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        // flingInnerList zeroes scrollOffset, so the delta added next is the first
                        // one counted after the handoff.
                        flingFrom(NestedScrollLayout.this);
                    }
                    // Scrolling back up yields a negative delta and reduces the offset.
                    scrollOffset += scrollY - oldScrollY;

                }
            });
        }
    }

    @Override
    public void fling(int velocityY) {
        // Reset before starting, so only the scrolling caused by this fling is counted against its
        // distance.
        scrollOffset = 0;
        super.fling(velocityY);
        // Only positive velocities, which move the content up toward the inner list, are kept. Any
        // other fling cancels a pending handoff.
        if (velocityY <= 0) {
            pendingFling = 0;
        } else {
            pendingFling = velocityY;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Throws ClassCastException if child 0 or these grandchildren are not ViewGroups.
        headerContainer = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0);
        contentContainer = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams contentParams = contentContainer.getLayoutParams();
        // Making the content as tall as this view means that once the header has scrolled off, the
        // content fills the viewport exactly. The scroll range then equals the header height.
        contentParams.height = getMeasuredHeight();
        contentContainer.setLayoutParams(contentParams);
    }

    // 向上滑动且头部未完全隐藏时，先由自身消费滚动
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        boolean hideHeader = dy > 0 && getScrollY() < headerContainer.getMeasuredHeight();
        if (hideHeader) {
            scrollBy(0, dy);
            // Reporting the whole dy as consumed stops the nested child from also scrolling in the
            // same pass.
            consumed[1] = dy;
        }
    }

    public static void flingFrom(NestedScrollLayout layout) {
        layout.flingInnerList();
    }

    public final void flingInnerList() {
        if (pendingFling != 0) {
            // For example, if the helper says the fling travels 1200 px and 400 px were already
            // scrolled, the list is flung with the velocity for the remaining 800 px.
            double flingDistance = flingHelper.getFlingDistance(pendingFling);
            if (flingDistance > scrollOffset) {
                RecyclerView recyclerView = findScrollableRecycler(contentContainer);
                if (recyclerView != null) {
                    recyclerView.fling(0, flingHelper.getFlingVelocity(flingDistance - scrollOffset));
                }
            }

        }
        // Cleared on every call, so one fling is handed to the inner list at most once.
        scrollOffset = 0;
        pendingFling = 0;
    }

    /**
     * Depth-first search that returns the first RecyclerView whose layout manager scrolls
     * vertically, or null if there is none. requireNonNull throws if a RecyclerView met on the way
     * has no layout manager.
     */
    public final RecyclerView findScrollableRecycler(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView
                    && Objects.requireNonNull(((RecyclerView) group.getChildAt(i)).getLayoutManager())
                    .canScrollVertically()) {
                return (RecyclerView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                RecyclerView relRecycler = findScrollableRecycler((ViewGroup) group.getChildAt(i));
                if (relRecycler != null
                        && Objects.requireNonNull(relRecycler.getLayoutManager()).canScrollVertically()) {
                    return relRecycler;
                }
            }
        }
        return null;
    }
}
