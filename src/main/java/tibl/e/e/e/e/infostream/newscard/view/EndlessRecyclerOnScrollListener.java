/*
 * A scroll listener that first forwards every event to an optional wrapped listener. Then, unless
 * the list reports passive scrolling, it tells a RecyclerViewAdapter about scrolls and, once
 * scrolling settles, about the visible range. On each settle it also calls the onLoadMore hook
 * when that range reaches the last two items, so subclasses can fetch more.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.e.e.e.e.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private @Nullable
    RecyclerView.OnScrollListener onScrollListener;
    /**
     * 可见条目的位置，由 ViewUtils.getRvVisiblePosition 填充
     */
    private int[] mVisibleItemPosition = new int[4];
    /**
     * Consulted on each event; while isScrollingPassive is true only the wrapped listener hears
     * about scrolling.
     */
    private PrireRaRecyclerView mRv;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        mRv = rv;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (onScrollListener != null) {
            onScrollListener.onScrolled(recyclerView, dx, dy);
        }
        if(!mRv.isScrollingPassive()) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                ((RecyclerViewAdapter) adapter).notifyScrolled(recyclerView, dx, dy);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }
        if(!mRv.isScrollingPassive()) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Positions are refreshed only on idle, so between calls the array holds the last
                // settled range.
                ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof RecyclerViewAdapter) {
                    ((RecyclerViewAdapter) adapter).notifyVisibleItemPositionChanged(recyclerView, mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int totalItemCount = layoutManager.getItemCount();
                    int visibleItemCount = layoutManager.getChildCount(); //当前显示了多少个条目

                    int DISTANCE = 2;
                    // With 20 items, load more fires once the second slot holds 18 or more. The
                    // child-count check stops a load on an empty list, where 0 items gives a
                    // threshold of -2 that any position would pass.
                    if (visibleItemCount > 0 && mVisibleItemPosition[1] >= totalItemCount - DISTANCE) {
                        onLoadMore();
                    }
                }
            }
        }
    }

    /**
     * Empty by default; subclasses override it. It runs on every idle event while the range stays
     * near the end.
     */
    protected void onLoadMore() {

    }
}
