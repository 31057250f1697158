/*
 * Scroll listener that wraps an optional inner listener and forwards each callback to it first.
 * Then, unless the feed's RecyclerView reports passive scrolling, it tells the adapter about
 * scrolls and visible positions. When scrolling stops, the visible range is read into a reused
 * four-slot array and passed to the adapter. The same range triggers onLoadMore near the end of
 * the list, a hook that subclasses override.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.app.news.feed.sdk.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;
    private PrireRaRecyclerView mRv;
    /**
     * Reused on each idle stop instead of allocated. ViewUtils.getRvVisiblePosition fills the
     * slots, and slot 1 is the one tested for load-more.
     */
    private int[] mVisibleItemPosition = new int[4];

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        this.mRv = rv;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }

        // The inner listener has already run; the rest runs only when a non-passive scroll has
        // come to rest.
        if (!mRv.isScrollingPassive() && newState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
                recyclerViewAdapter.notifyVisibleItemPositionChanged(recyclerView, mVisibleItemPosition[0],
                        mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int childCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // 判断是否滑动到底部
                if (childCount > 0
                        && mVisibleItemPosition[1] >= totalItemCount - 2) {
                    // With 20 items, slot 1 at 18 or more triggers loading, since 18 >= 20 - 2.
                    // With no attached children the check is skipped.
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
                RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
                recyclerViewAdapter.notifyScrolled(recyclerView, dx, dy);
            }
        }
    }

    /**
     * Empty hook. It is called again on every idle stop within range, so overrides need their own
     * guard against duplicate loads.
     */
    protected void onLoadMore() {

    }
}
