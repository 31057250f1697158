/*
 * A scroll listener that first forwards each event to an optional wrapped listener. Unless the
 * PrireRaRecyclerView reports passive scrolling, it then passes scroll deltas to a
 * RecyclerViewAdapter and reports the visible positions whenever scrolling settles. On settling it
 * also calls onLoadMore when the list is near its end; the base hook is empty for subclasses to
 * fill.
 */
package com.smart.system.infostream.newscard.view2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;
    /**
     * A reused buffer that ViewUtils.getRvVisiblePosition fills on every idle state; all four
     * slots are passed to the adapter.
     */
    private int[] mVisibleItemPosition = new int[4];

    private PrireRaRecyclerView mRv;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        this.mRv = rv;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }
        if (!mRv.isScrollingPassive() && newState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);

            // 通知可见列表变化
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                ((RecyclerViewAdapter) adapter).notifyVisibleItemPositionChanged(
                        recyclerView, mVisibleItemPosition[0], mVisibleItemPosition[1],
                        mVisibleItemPosition[2], mVisibleItemPosition[3]);
            }

            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // The child-count check skips empty lists: with 0 items the threshold is -2, which any
            // position would pass. With 20 items, a value of 18 or 19 in slot 1 triggers loading
            // and 17 does not.
            if (visibleItemCount > 0) {
                if (mVisibleItemPosition[1] >= totalItemCount - 2) {
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (onScrollListener != null) {
            onScrollListener.onScrolled(recyclerView, dx, dy);
        }
        if (!mRv.isScrollingPassive()) {
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                ((RecyclerViewAdapter) adapter).notifyScrolled(recyclerView, dx, dy);
            }
        }

    }

    /**
     * Called on every idle settle near the end, so repeated scrolls can call it more than once;
     * overrides must ignore duplicates themselves.
     */
    protected void onLoadMore() {
    }
}
