/*
 * Scroll listener for a PrireRaRecyclerView. It first forwards every event to an optional wrapped
 * listener. Then, unless the view reports passive scrolling, it sends scroll deltas and visible
 * positions to a RecyclerViewAdapter and calls onLoadMore when scrolling stops near the end.
 * Subclasses override onLoadMore to fetch more data.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.sdk.news.feed.lib.ui.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * A reused buffer filled by ViewUtils.getRvVisiblePosition on each idle. Its four slots go in
     * order to notifyVisibleItemPositionChanged, and slot 1 also drives the load-more check.
     */
    private int[] mVisibleItemPosition = new int[4];
    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;
    private PrireRaRecyclerView mRv;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener l) {
        this.onScrollListener = l;
        this.mRv = rv;
    }

    /**
     * Does nothing by default; subclasses supply the loading.
     */
    protected void onLoadMore() {

    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }

        // Forwarding happens before this check, so the wrapped listener still sees passive
        // scrolls, while adapter notifications and load-more are skipped.
        if (mRv.isScrollingPassive()) {
            return;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                final RecyclerViewAdapter recyclerAdapter = (RecyclerViewAdapter) adapter;
                recyclerAdapter.notifyVisibleItemPositionChanged(
                        recyclerView,
                        mVisibleItemPosition[0],
                        mVisibleItemPosition[1],
                        mVisibleItemPosition[2],
                        mVisibleItemPosition[3]
                );
            }

            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            final int childCount = layoutManager.getChildCount();
            final int totalItem = layoutManager.getItemCount();
            // Example: with 20 items, load-more fires once slot 1 reaches 18 (18 >= 20 - 2).
            // childCount > 0 keeps an empty layout from firing, and it fires again on every idle
            // while the condition holds.
            if (childCount > 0 && mVisibleItemPosition[1] >= totalItem - 2) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (onScrollListener != null) {
            onScrollListener.onScrolled(recyclerView, dx, dy);
        }

        if (mRv.isScrollingPassive()) {
            return;
        }

        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof RecyclerViewAdapter) {
            ((RecyclerViewAdapter) adapter).notifyScrolled(recyclerView, dx, dy);
        }
    }
}
