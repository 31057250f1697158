/*
 * Wraps an optional scroll listener for a PrireRaRecyclerView and forwards each event to it first.
 * Unless the list reports a passive scroll, it then passes scroll deltas to a RecyclerViewAdapter.
 * When scrolling stops, it also reports the four visible positions and calls onLoadMore once the
 * tracked position is near the end. Subclasses supply the loading through onLoadMore.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.e.e.e.e.a.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Reused buffer filled by ViewUtils.getRvVisiblePosition; its four slots reach the adapter in
     * index order, and slot 1 is the one tested against the end of the list.
     */
    private int[] mVisibleItemPosition = new int[4];
    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;
    private PrireRaRecyclerView mRv;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, @Nullable RecyclerView.OnScrollListener listener) {
        onScrollListener = listener;
        mRv = rv;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The wrapped listener sees every event, including those during passive scrolls that skip
        // the rest.
        if (onScrollListener != null) {
            onScrollListener.onScrolled(recyclerView, dx, dy);
        }

        if (mRv.isScrollingPassive()) {
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (adapter instanceof RecyclerViewAdapter) {
            RecyclerViewAdapter rvAdapter = (RecyclerViewAdapter) adapter;
            rvAdapter.notifyScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }

        if (mRv.isScrollingPassive()) {
            return;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                RecyclerViewAdapter rvAdapter = (RecyclerViewAdapter) adapter;
                rvAdapter.notifyVisibleItemPositionChanged(recyclerView,
                        mVisibleItemPosition[0],
                        mVisibleItemPosition[1],
                        mVisibleItemPosition[2],
                        mVisibleItemPosition[3]
                );
            }

            // With 20 items, load-more fires when slot 1 is 18 or more. There is no guard, so each
            // idle stop near the end calls onLoadMore again.
            int visibleThreshold = 2;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // Visible positions have already been reported at this point; only the load-more check
            // is skipped.
            if (layoutManager == null) {
                return;
            }
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // Requiring at least one laid-out child keeps an empty list, where 0 >= 0 - 2 holds,
            // from triggering a load.
            if (visibleItemCount > 0 && mVisibleItemPosition[1] >= totalItemCount - visibleThreshold) {
                onLoadMore();
            }
        }
    }

    /**
     * Empty hook; subclasses override it to fetch the next page.
     */
    protected void onLoadMore() {
    }
}
