/*
 * Turns RecyclerView scroll callbacks into higher-level hooks for subclasses: reaching the top,
 * nearing or hitting the end, stopping, and whether the item at the leading edge is more than one
 * fifth on screen. onScrolled records the latest dx, dy and last visible position, and
 * onScrollStateChanged reads those values when scrolling goes idle, so the idle checks depend on
 * onScrolled having run during the gesture. The layout manager is fetched from whichever callback
 * runs first and then cached. Linear and staggered grid managers are handled, and a staggered
 * grid's per-span positions are folded into one first and one last position.
 */
package com.smart.system.infostream.ui.newscard.videocard;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.system.infostream.common.debug.DebugLogUtil;

public class OnScrollListenerImpl extends RecyclerView.OnScrollListener {
    private final String TAG = "OnScrollListenerImpl";

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Hold the dx and dy of the most recent onScrolled call; their sign tells the idle handler
     * which way the list last moved.
     */
    private int mLastScrollY, mLastScrollX;
    private int mScrollState;
    private int mLastVisibleItemPosition;
    private int mFirstVisibleItemPosition; // 第一个可见的item的位置

    /**
     * 距离列表末尾还剩多少个item时, 滚动停止后回调onBottomScrolled().
     */
    protected int getVisibleThreshold() {
        return 2;
    }

    /**
     * Returns {smallest start, largest end} across spans; both arrays need at least one element
     * because index 0 seeds the result. For starts {3, 1} and ends {6, 8} the result is {1, 8}.
     */
    public static int[] findMinMaxPositions(int[] startPositions, int[] endPositions) {
        int min = startPositions[0];
        int max = endPositions[0];
        for (int i = 1; i < startPositions.length; ++i)
            if (min > startPositions[i]) {
                min = startPositions[i];
            }
        for (int i = 1; i < endPositions.length; ++i)
            if (max < endPositions[i]) {
                max = endPositions[i];
            }
        return new int[]{min, max};
    }

    public static int[] getStaggeredGridPositions(StaggeredGridLayoutManager layoutManager) {
        // Both arrays are sized to the span count so each span writes its own first and last
        // visible position.
        int[] startPositions = new int[layoutManager.getSpanCount()];
        int[] endPositions = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(startPositions);
        layoutManager.findLastVisibleItemPositions(endPositions);
        return findMinMaxPositions(startPositions, endPositions);
    }

    protected void onVisibilityChanged(boolean visible, int position) {
    }

    /**
     * dx is a direction flag, not a distance: 1 measures visible height, 0 measures visible width,
     * and any other value always reports not visible. The view counts as visible when more than a
     * fifth of it shows; for a 500 px wide view, 120 px on screen passes because 120 > 100. A
     * null, non-VISIBLE or fully off-screen view triggers no callback at all.
     */
    private void checkViewVisibility(View view, int position, int dx) {
        if (view != null && view.getVisibility() == View.VISIBLE && view.isShown()) {
            if (view.getGlobalVisibleRect(new Rect())) {
                Rect rect = getVisibleRect(view);
                boolean visibleVertical = dx == 1 && rect.height() > (view.getMeasuredHeight() / 5);
                boolean visibleHorizontal = dx == 0 && rect.width() > (view.getMeasuredWidth() / 5);
                boolean visible = visibleVertical || visibleHorizontal;
                if (visible) {
                    onVisibilityChanged(true, position);
                } else {
                    onVisibilityChanged(false, position);
                }
            }
        }
    }

    /**
     * Reports the left edge of the last visible item's bounds, margins and decorations included,
     * as the offset; nothing is reported when that position has no attached view.
     */
    private void onBottomScrolled(boolean force) {
        Rect rect = new Rect();
        View view = mLayoutManager.findViewByPosition(mLastVisibleItemPosition);
        if(view != null){
            mLayoutManager.getDecoratedBoundsWithMargins(view, rect);
            onBottomScrolled(rect.left, force);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        mScrollState = newState;
        if (mLayoutManager == null) {
            mLayoutManager = recyclerView.getLayoutManager();
            if (mLayoutManager == null) {
                return;
            }
        }
        int childCount = mLayoutManager.getChildCount();
        int itemCount = mLayoutManager.getItemCount();
        // Near-end check: with 10 items and a threshold of 2, the last visible position must be 8
        // or more, and the last onScrolled dy must be positive, meaning the list was last moving
        // toward the end.
        if (childCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItemPosition >= itemCount - getVisibleThreshold()) {
            if (mLastScrollY > 0) {
                onBottomScrolled();
            }
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollStopped();
            // The first visible position is re-read here because onScrolled does not store it; if
            // the staggered lookup throws, the previous value is kept.
            if (mLayoutManager instanceof LinearLayoutManager) {
                mFirstVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
            } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                try {
                    mFirstVisibleItemPosition = getStaggeredGridPositions((StaggeredGridLayoutManager) mLayoutManager)[0];
                } catch (Exception ignored) {
                }
            }
            // Position 0 can be partly hidden, so canScrollVertically(-1) confirms nothing is left
            // to scroll upward.
            if (mFirstVisibleItemPosition == 0 && !recyclerView.canScrollVertically(-1)) {
                // 滚动到顶部
                onTopReached();
            }
            // The end counts as reached when the last visible item is the final one, or the first
            // visible item sits exactly three positions before the end; with 10 items, first
            // visible 6 matches because 6 + 2 == 9.
            if (mFirstVisibleItemPosition + 2 == mLayoutManager.getItemCount() - 1 || mLastVisibleItemPosition == mLayoutManager.getItemCount() - 1) {  // 滚动到底部
                onBottomScrolled(true);
            } else {
                // After a positive dx the first item is likely partly scrolled away, so the one
                // after it is checked instead; the flag 0 makes the check measure width.
                if (mLastScrollX > 0) {
                    checkViewVisibility(mLayoutManager.findViewByPosition(mFirstVisibleItemPosition + 1), mFirstVisibleItemPosition + 1, 0);
                } else {
                    checkViewVisibility(mLayoutManager.findViewByPosition(mFirstVisibleItemPosition), mFirstVisibleItemPosition, 0);
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        mLastScrollY = dy;
        mLastScrollX = dx;
        if (mLayoutManager == null) {
            mLayoutManager = recyclerView.getLayoutManager();
            if (mLayoutManager == null) {
                return;
            }
        }
        int firstVisibleItem = -1;
        if (mLayoutManager instanceof LinearLayoutManager) {
            mLastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            // Unlike the idle handler, this needs the first item to be completely visible.
            firstVisibleItem = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            try {
                int[] lastVisibleItemPositions = getStaggeredGridPositions((StaggeredGridLayoutManager) mLayoutManager);
                mLastVisibleItemPosition = lastVisibleItemPositions[1];
                firstVisibleItem = lastVisibleItemPositions[0];
            } catch (Exception ignored) {
            }
        }
        // Only acts when the final item is at least partly on screen.
        if (mLastVisibleItemPosition == mLayoutManager.getItemCount() - 1) {
            // A fling still settling with positive dx is ignored here; the idle handler reports
            // the end once it stops.
            if (mScrollState == RecyclerView.SCROLL_STATE_SETTLING && dx > 0) {
                return;
            }
            // When the first child is item 0 sitting at left 0 while the last item is also
            // visible, the whole list fits and no end event is sent.
            if (firstVisibleItem == 0 && recyclerView.getChildAt(firstVisibleItem).getLeft() == 0) {
                return;
            }
            // Only an active finger drag reports the end here, with force false; the idle path
            // reports it with force true.
            if (mScrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                onBottomScrolled(false);
            }
        }
    }

    protected void onLoadMore() {
    }

    protected void onScrollStopped() {
        DebugLogUtil.d(TAG, "onScrollStopped");
    }

    protected void onTopReached() {
        DebugLogUtil.d(TAG, "onTopReached");
    }

    protected void onBottomScrolled() {
        DebugLogUtil.d(TAG, "onBottomScrolled");
    }

    /**
     * offset is the left edge found by the private onBottomScrolled(boolean); force is true from
     * the idle path and false while dragging.
     */
    protected void onBottomScrolled(int offset, boolean force) {
        DebugLogUtil.d(TAG, "onBottomScrolled position:%d, force:%s", offset, force);
    }

    /**
     * 获取view在屏幕上的可见区域
     */
    private Rect getVisibleRect(View view) {
        Rect rect = new Rect();
        boolean isVisible = false;
        if (view != null && view.getVisibility() == View.VISIBLE && view.isShown()) {
            isVisible = view.getGlobalVisibleRect(rect);
        }
        // With a hidden view the returned rect stays empty.
        if (isVisible) {
            view.getGlobalVisibleRect(rect);
        }
        return rect;
    }

}
