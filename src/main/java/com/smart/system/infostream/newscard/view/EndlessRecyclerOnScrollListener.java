/*
 * Scroll listener that first forwards each callback to an optional wrapped listener. Unless the
 * PrireRaRecyclerView reports passive scrolling, it then tells a RecyclerViewAdapter about scroll
 * movement and, when scrolling stops, about the visible position range. On idle it calls
 * onLoadMore, an empty hook for subclasses, once the visible range comes within two items of the
 * end.
 */
package com.smart.system.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.infostream.ui.newscard.RecyclerViewAdapter;
import com.smart.system.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private PrireRaRecyclerView mRv;
    /**
     * Reused buffer filled by ViewUtils.getRvVisiblePosition; all four values go to the adapter,
     * and index 1 is compared with the item count.
     */
    private int[] mVisibleItemPosition = new int[4];

    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        mRv = rv;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView view, int scrollState) {
        if (this.onScrollListener != null) {
            this.onScrollListener.onScrollStateChanged(view, scrollState);
        }

        // A passive scroll skips the adapter notifications and the load-more check, but the
        // wrapped listener has already been told.
        if (mRv.isScrollingPassive()) {
            return;
        }
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // 当不滚动时

            ViewUtils.getRvVisiblePosition(view, mVisibleItemPosition);
            RecyclerView.Adapter adapter = view.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                ((RecyclerViewAdapter) adapter).notifyVisibleItemPositionChanged(view, mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
            }
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager != null) {
                int itemCount = layoutManager.getChildCount();
                int totalCount = layoutManager.getItemCount();

                // 判断是否滚动到底部
                if (itemCount > 0 && mVisibleItemPosition[1] >= totalCount - 2) {
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        if (this.onScrollListener != null) {
            this.onScrollListener.onScrolled(view, dx, dy);
        }

        // Same passive check as above, so the adapter only hears about scrolls that are not
        // passive.
        if (mRv.isScrollingPassive()) {
            return;
        }

        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter instanceof RecyclerViewAdapter) {
            ((RecyclerViewAdapter) adapter).notifyScrolled(view, dx, dy);
        }
    }

    protected void onLoadMore() {

    }
}
