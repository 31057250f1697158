/*
 * Scroll listener for a PrireRaRecyclerView that first forwards every event to an optional wrapped
 * listener. Then, unless the list reports passive scrolling, it tells a RecyclerViewAdapter about
 * scrolls and visible positions. When scrolling stops near the end of the data, it calls the
 * onLoadMore hook for subclasses.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ticl.h.h.h.h.a.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;
    /**
     * Reused buffer of four positions, filled by ViewUtils.getRvVisiblePosition each time
     * scrolling settles.
     */
    private int[] mVisibleItemPosition = new int[4];
    private PrireRaRecyclerView mRv;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, @Nullable RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        mRv = rv;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }

        // The wrapped listener is called before this check, so it still sees passive scrolls; only
        // adapter notification and load-more are skipped.
        if (mRv.isScrollingPassive()) {
            return;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //获取可见view的位置
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                ((RecyclerViewAdapter) adapter).notifyVisibleItemPositionChanged(recyclerView, mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                // Fires when the second slot reaches the last two items: with 20 items it needs a
                // value of 18 or more. The childCount check stops an empty list, where itemCount -
                // 2 is -2, from firing.
                if (childCount > 0 && mVisibleItemPosition[1] >= itemCount - 2) {
                    onLoadMore();
                }
            }
        }
    }

    /**
     * Empty hook; subclasses override it to fetch the next page.
     */
    protected void onLoadMore() {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (onScrollListener != null) {
            onScrollListener.onScrolled(recyclerView, dx, dy);
        }
        if (mRv.isScrollingPassive()) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof RecyclerViewAdapter) {
            ((RecyclerViewAdapter) adapter).notifyScrolled(recyclerView, dx, dy);
        }
    }
}
