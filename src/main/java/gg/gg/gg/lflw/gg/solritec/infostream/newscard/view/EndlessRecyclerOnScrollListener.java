/*
 * Scroll listener that first forwards each event to an optional wrapped listener. Then, unless the
 * recycler reports passive scrolling, it tells a RecyclerViewAdapter about scrolling and visible
 * positions and calls onLoadMore() near the end of the list. Visible positions are filled by
 * ViewUtils each time scrolling settles. Subclasses override onLoadMore(); the base version does
 * nothing.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import gg.gg.gg.lflw.gg.a.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private PrireRaRecyclerView mRv;
    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;
    /**
     * Reused buffer of four positions refilled on each idle state; index 1 is the one compared
     * with the item count to decide on loading more.
     */
    private int[] mVisibleItemPosition = new int[4];

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView recyclerView, RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        this.mRv = recyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The wrapped listener is called before the passive check, so it still gets events while
        // scrolling is passive.
        if (onScrollListener != null) onScrollListener.onScrollStateChanged(recyclerView, newState);
        if (mRv.isScrollingPassive()) return;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
                recyclerViewAdapter.notifyVisibleItemPositionChanged(recyclerView, mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Requires at least one laid-out child and position [1] within the last two items;
                // e.g. with 20 items a value of 18 or more triggers loading, 17 does not.
                if (visibleItemCount > 0 && mVisibleItemPosition[1] >= totalItemCount - 2) {
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (onScrollListener != null) onScrollListener.onScrolled(recyclerView, dx, dy);
        if (mRv.isScrollingPassive()) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof RecyclerViewAdapter) {
            RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
            recyclerViewAdapter.notifyScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Hook for subclasses; it runs on every idle state that passes the end-of-list test, so it can
     * fire more than once for the same end position.
     */
    protected void onLoadMore() {
    }
}
