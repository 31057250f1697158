/*
 * Wraps an optional RecyclerView scroll listener and always forwards events to it first. Then,
 * unless the PrireRaRecyclerView reports passive scrolling, it tells a RecyclerViewAdapter about
 * scroll deltas and, when scrolling stops, about the visible positions. On idle it also calls
 * onLoadMore near the end of the list, which subclasses override.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.g.g.g.g.infostream.widget.ViewUtils;

/**
 * 上拉监听类，可以添加自己的事件
 */

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Reused buffer of four positions, filled by ViewUtils.getRvVisiblePosition and passed to the
     * adapter in the same order.
     */
    private int[] mVisibleItemPosition = new int[4];
    private PrireRaRecyclerView mRv;
    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView recyclerView, RecyclerView.OnScrollListener listener) {
        this.onScrollListener = listener;
        this.mRv = recyclerView;
    }

    /**
     * Empty hook; nothing loads unless a subclass overrides it.
     */
    protected void onLoadMore() {
    }


    // 滑动结束，去重新显示，
    //todo 需要用吗？？？  会重复上报吧
    /**
     * scrollState
     * @see RecyclerView#SCROLL_STATE_IDLE
     * @see RecyclerView#SCROLL_STATE_DRAGGING
     * @see RecyclerView#SCROLL_STATE_SETTLING
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (null != onScrollListener) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }
        // Passive scrolling skips adapter notifications and loading, although the wrapped listener
        // has already been told.
        if (!mRv.isScrollingPassive()){
            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof RecyclerViewAdapter){
                    ((RecyclerViewAdapter) adapter).notifyVisibleItemPositionChanged(recyclerView,
                            mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null){
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    if (visibleItemCount > 0) {
                        // Loads when entry 1 reaches the second-to-last index or beyond; for
                        // example, with 20 items it fires when that entry is 18 or 19. A layout
                        // with no children never triggers it.
                        if (mVisibleItemPosition[1] >= totalItemCount - 2) {
                            onLoadMore();
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (onScrollListener != null) {
            onScrollListener.onScrolled(recyclerView, dx, dy);
        }
        if (!mRv.isScrollingPassive()){
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // 滑动中，
            if (adapter instanceof RecyclerViewAdapter){
                ((RecyclerViewAdapter) adapter).notifyScrolled(recyclerView, dx, dy);
            }
        }
    }


}
