/*
 * Does its work only when a RecyclerView comes to rest. It reads the visible positions from the
 * layout manager, calls onLoadMore when the last visible position is within the final four items,
 * then passes the positions to onScrollSettled and to onScrollStateIdle. The static fill methods
 * can be used on their own.
 */
package com.smart.system.commonlib.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.system.commonlib.CommonUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Reused on every idle and never reset, so fields the current layout manager does not set keep
     * earlier values.
     */
    protected RvVisibleRange positions = new RvVisibleRange();
    /** The same positions, for subclasses that override onScrollStateIdle(ItemPositionHolder). */
    protected ItemPositionHolder itemPositionHolder = new ItemPositionHolder();

    /**
     * The RecyclerView argument is not used.
     */
    public EndlessRecyclerOnScrollListener(RecyclerView recyclerView) {
    }

    public static void fillScrollPositions(RecyclerView recyclerView, RvVisibleRange positions) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager == null) {
            // With no layout manager, or with an unsupported kind, positions is left unchanged.
            return;
        }

        // GridLayoutManager extends LinearLayoutManager, so both branches read the same four
        // positions.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            positions.setFirstVisible(gridLayoutManager.findFirstVisibleItemPosition());
            positions.setLastVisible(gridLayoutManager.findLastVisibleItemPosition());
            positions.setFirstCompletelyVisible(gridLayoutManager.findFirstCompletelyVisibleItemPosition());
            positions.setLastCompletelyVisible(gridLayoutManager.findLastCompletelyVisibleItemPosition());
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            positions.setFirstVisible(linearLayoutManager.findFirstVisibleItemPosition());
            positions.setLastVisible(linearLayoutManager.findLastVisibleItemPosition());
            positions.setFirstCompletelyVisible(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
            positions.setLastCompletelyVisible(linearLayoutManager.findLastCompletelyVisibleItemPosition());
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Each span reports its own position; the largest last and smallest first give the
            // overall range, and the completely-visible fields are not set.
            int[] positionsArray = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(positionsArray);
            positions.setLastVisible(CommonUtils.maxOf(positionsArray));
            staggeredGridLayoutManager.findFirstVisibleItemPositions(positionsArray);
            positions.setFirstVisible(CommonUtils.minOf(positionsArray));
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fillScrollPositions(recyclerView, positions);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager != null) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // With 20 items this fires once the last visible position is 16 or more. It fires
                // again on each idle near the end, so onLoadMore must ignore repeat calls while a
                // load runs.
                if (visibleItemCount > 0 && positions.getLastVisible() >= totalItemCount - 1 - 3/*剩余多少个item时，加载更多*/) {
                    onLoadMore();
                }
            }

            // Runs after onLoadMore, on the same positions the load check used.
            onScrollSettled(positions);
            fillItemPositions(recyclerView, itemPositionHolder);
            onScrollStateIdle(itemPositionHolder);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    protected void onLoadMore() {
    }

    /**
     * Fills the holder as fillScrollPositions fills an RvVisibleRange (a staggered grid sets only
     * first and last visible).
     */
    public static void fillItemPositions(RecyclerView recyclerView, ItemPositionHolder holder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // An instanceof test is false for null, so a missing layout manager leaves the holder
        // unchanged.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            holder.setFirstVisible(linearLayoutManager.findFirstVisibleItemPosition());
            holder.setLastVisible(linearLayoutManager.findLastVisibleItemPosition());
            holder.setFirstCompletelyVisible(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
            holder.setLastCompletelyVisible(linearLayoutManager.findLastCompletelyVisibleItemPosition());
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] positionsArray = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(positionsArray);
            holder.setLastVisible(CommonUtils.maxOf(positionsArray));
            staggeredGridLayoutManager.findFirstVisibleItemPositions(positionsArray);
            holder.setFirstVisible(CommonUtils.minOf(positionsArray));
        }
    }

    /**
     * 滚动停止 (called right after onScrollSettled, with the positions as an ItemPositionHolder)
     */
    protected void onScrollStateIdle(ItemPositionHolder itemPositionHolder) {
    }

    /**
     * 滚动停止，positions中为停止后各位置信息
     */
    protected void onScrollSettled(RvVisibleRange positions) {
    }
}
