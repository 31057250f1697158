/*
 * Wraps an optional inner scroll listener, forwarding each event to it before doing anything else.
 * After that, unless the PrireRaRecyclerView reports passive scrolling, it passes scroll deltas
 * and idle-time visible positions to a RecyclerViewAdapter. It calls onLoadMore when scrolling
 * stops near the end of the list.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.f.f.f.f.a.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;
    private PrireRaRecyclerView mRv;
    /**
     * A reusable four-slot buffer filled by ViewUtils.getRvVisiblePosition on each idle; slot 1 is
     * compared with the item count to detect the list end.
     */
    private int[] mVisibleItemPosition = new int[4];

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener listener) {
        onScrollListener = listener;
        mRv = rv;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }
        // Work runs only when scrolling comes to rest, and only for scrolling that is not passive.
        if (!mRv.isScrollingPassive() && newState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
                recyclerViewAdapter.notifyVisibleItemPositionChanged(recyclerView,
                        mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // The check passes when slot 1 is within two of the end. With 20 items, any value
                // of 18 or more calls onLoadMore. With no children attached, nothing is loaded.
                if (visibleItemCount > 0 && mVisibleItemPosition[1] >= totalItemCount - 2) {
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
        // Passive scrolls still reach the inner listener above but are not reported to the
        // adapter.
        if (mRv.isScrollingPassive()) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof RecyclerViewAdapter) {
            RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
            recyclerViewAdapter.notifyScrolled(recyclerView, dx, dy);
        }
    }
    /**
     * This runs again on every idle while near the end, so an override must tolerate repeated
     * calls.
     */
    protected void onLoadMore() {
        // Called when the list is scrolled close to its end; subclasses load more items here
    }
}
