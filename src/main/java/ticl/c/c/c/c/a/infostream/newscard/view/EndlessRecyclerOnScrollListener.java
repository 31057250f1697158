/*
 * Wraps an optional scroll listener and passes every event to it first. It then reports scroll
 * offsets and idle positions to a RecyclerViewAdapter and calls onLoadMore near the end of the
 * list. These steps after forwarding are skipped while the PrireRaRecyclerView reports passive
 * scrolling.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ticl.app.sdk.lib.core.base.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 更新Rv 最新的 可视化位置
     */
    private int[] mVisibleItemPosition = new int[4];
    private PrireRaRecyclerView mRv;
    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        mRv = rv;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(rv, newState);
        }

        // The wrapped listener has already been told, so only the adapter updates and load-more
        // are suppressed.
        if (mRv.isScrollingPassive()) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewUtils.getRvVisiblePosition(rv, mVisibleItemPosition);

            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
                recyclerViewAdapter.notifyVisibleItemPositionChanged(rv, mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
            }

            RecyclerView.LayoutManager layoutMgr = rv.getLayoutManager();
            if (layoutMgr != null) {
                int visibleItemCount = layoutMgr.getChildCount();
                int totalItemCount = layoutMgr.getItemCount();
                // With 20 items this fires once slot 1 reaches 18 or more. The child-count test
                // keeps an empty list, whose limit would be -2, from firing, and the test is
                // checked again on every idle state.
                if (visibleItemCount > 0 && mVisibleItemPosition[1] >= totalItemCount - 2) {
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        if (onScrollListener != null) {
            onScrollListener.onScrolled(view, dx, dy);
        }

        if (mRv.isScrollingPassive()) {
            return;
        }
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter instanceof RecyclerViewAdapter) {
            RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
            recyclerViewAdapter.notifyScrolled(view, dx, dy);
        }
    }

    /**
     * An empty hook for subclasses. It can be called again on each idle state near the end, so
     * overrides should guard against duplicate loads.
     */
    protected void onLoadMore() {
    }
}
