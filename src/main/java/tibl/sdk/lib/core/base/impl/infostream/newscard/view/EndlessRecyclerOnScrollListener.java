/*
 * Scroll listener that first relays each event to an optional wrapped listener. Then, unless the
 * PrireRaRecyclerView reports passive scrolling, it tells a RecyclerViewAdapter about scrolls and
 * visible positions. When scrolling stops near the end of the list it calls onLoadMore, which is
 * empty here; subclasses override it, as HotWordsCardView does.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.sdk.news.feed.core.main.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {


    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;

    /**
     * Reused buffer of four positions that ViewUtils.getRvVisiblePosition fills on each idle.
     * Index 1 drives the load-more test.
     */
    private int[] mVisibleItemPosition = new int[4];

    private PrireRaRecyclerView mRv;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        mRv = rv;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }
        // This work runs only when scrolling settles, so each settle gives one position report and
        // at most one load check rather than one per scroll frame.
        if (!mRv.isScrollingPassive() && newState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                RecyclerViewAdapter a = (RecyclerViewAdapter) adapter;
                a.notifyVisibleItemPositionChanged(recyclerView, mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int count = 0;
            int childCount = 0;
            if (layoutManager != null) {
                childCount = layoutManager.getChildCount();
                count = layoutManager.getItemCount();

                // Load more once the last visible item is within two of the end
                if (childCount > 0 && mVisibleItemPosition[1] >= count - 2) {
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
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                ((RecyclerViewAdapter) adapter).notifyScrolled(recyclerView, dx, dy);
            }
        }
    }

    protected void onLoadMore() {

    }
}
