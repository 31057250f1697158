/*
 * Scroll listener that forwards each event to an optional wrapped listener first. Unless the
 * PrireRaRecyclerView reports passive scrolling, it then passes scrolls and settled positions to a
 * RecyclerViewAdapter and requests more data near the end of the list. Subclasses supply the
 * actual loading by overriding onLoadMore.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.f.f.f.f.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;
    private PrireRaRecyclerView mRv;
    /**
     * Reused buffer of four positions, filled by ViewUtils.getRvVisiblePosition each time
     * scrolling settles.
     */
    private int[] mVisibleItemPosition = new int[4];

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView view, RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        mRv = view;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }
        // Runs only when the state becomes idle, not on every scroll frame.
        if (!mRv.isScrollingPassive() && newState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                RecyclerViewAdapter recyclerAdapter = (RecyclerViewAdapter) adapter;
                recyclerAdapter.notifyVisibleItemPositionChanged(recyclerView, mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Loads when the second recorded position is within two of the end: with 20 items,
                // 18 gives 18 >= 18 and triggers. The child count check keeps an empty list, whose
                // threshold would be -2, from triggering.
                if (visibleItemCount > 0 && (mVisibleItemPosition[1] >= totalItemCount - 2)) {
                    onLoadMore();
                }
            }
        }
    }

    //滚动过程中一直回调
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (onScrollListener != null) {
            onScrollListener.onScrolled(recyclerView, dx, dy);
        }
        if (!mRv.isScrollingPassive()) {//滚动包括上滑和下滑，不过滤滑动方向
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                ((RecyclerViewAdapter) adapter).notifyScrolled(recyclerView, dx, dy);
            }
        }
    }

    /**
     * Empty hook that may fire again on each idle state while the end condition holds, so
     * overrides must tolerate repeated calls.
     */
    protected void onLoadMore() {

    }
}
