/*
 * Scroll listener for a PrireRaRecyclerView that first forwards each scroll event to an optional
 * wrapped listener. Then, only for scrolls the view does not report as passive, it passes visible
 * positions and scroll deltas to a RecyclerViewAdapter. When such a scroll goes idle near the end
 * of the list, it calls onLoadMore, which subclasses override to fetch the next page.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import gg.gg.gg.lflw.gg.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Filled by ViewUtils.getRvVisiblePosition on each idle state. The four slots go to the
     * adapter in order, and the load-more check treats slot 1 as the last visible position.
     */
    private int[] mVisibleItemPosition = new int[4];
    private PrireRaRecyclerView mRv;
    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener listener) {
        this.onScrollListener = listener;
        this.mRv = rv;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Forwarding comes before the passive check, so the wrapped listener sees every event,
        // passive ones included.
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }
        if (!mRv.isScrollingPassive() && newState == RecyclerView.SCROLL_STATE_IDLE) {   // 只处理非第三方sdk回调的滚动
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
                recyclerViewAdapter.notifyVisibleItemPositionChanged(
                        recyclerView,
                        mVisibleItemPosition[0],
                        mVisibleItemPosition[1],
                        mVisibleItemPosition[2],
                        mVisibleItemPosition[3]);
            }

            // 处理加载更多
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null) {
                final int visibleItemCount = lm.getChildCount();
                final int totalItemCount = lm.getItemCount();
                //最后可见项接近列表末尾时加载更多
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

        if (!mRv.isScrollingPassive()) {    // 只处理非第三方sdk回调的滚动
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewAdapter) {
                RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
                recyclerViewAdapter.notifyScrolled(recyclerView, dx, dy);
            }
        }
    }

    /**
     * Empty hook. Because the check runs on each idle stop, it can be called again every time
     * scrolling stops while the end stays in view.
     */
    protected void onLoadMore() {

    }

}
