/*
 * Wraps an optional scroll listener and adds two behaviors on top of it. When scrolling settles,
 * it reports the visible positions to a RecyclerViewAdapter and calls onLoadMore near the end of
 * the list. On every scroll, it forwards the deltas to that adapter. Both extras are skipped while
 * the PrireRaRecyclerView reports passive scrolling, and subclasses override onLoadMore to fetch
 * data.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ticl.sdk.lib.base.feed.infostream.widget.ViewUtils;

/**
 * 监听ScrollState和处理滚动到底部加载更多
 *
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;
    private PrireRaRecyclerView mRv;
    /**
     * Reused buffer of four positions, filled by ViewUtils.getRvVisiblePosition on each idle state
     * and passed on to the adapter in the same order.
     */
    private int[] mVisibleItemPosition = new int[4];

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        mRv = rv;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The wrapped listener is called first, whether or not scrolling is passive.
        if (this.onScrollListener != null) {
            this.onScrollListener.onScrollStateChanged(recyclerView, newState);
        }

        /*若处于被动滚动状态，父容器已处理滚动消息，不需要再处理*/
        if (!mRv.isScrollingPassive() && newState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);
            //1.可见item变化通知
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                ((RecyclerViewAdapter) adapter).notifyVisibleItemPositionChanged(recyclerView,
                        mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
            }

            //2.请求数据
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Visibility has already been reported at this point; only the load-more check needs a
            // layout manager.
            if (layoutManager == null) {
                return;
            }
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // Fires when index 1 of the buffer reaches the last two items: with 20 items, a value
            // of 18 or 19 triggers it. Every idle event near the end can trigger it again.
            if (visibleItemCount > 0 && mVisibleItemPosition[1] >= totalItemCount - 2) {
                // 滑动到最后2个可见时触发加载更多
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (this.onScrollListener != null) {
            this.onScrollListener.onScrolled(recyclerView, dx, dy);
        }

        /*若处于被动滚动状态，父容器已处理滚动消息，不需要再处理*/
        if (!mRv.isScrollingPassive()) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                ((RecyclerViewAdapter) adapter).notifyScrolled(recyclerView, dx, dy);
            }
        }
    }

    /**
     * 滑动到最底部，通知上层请求更多数据
     */
    protected void onLoadMore() {
    }
}
