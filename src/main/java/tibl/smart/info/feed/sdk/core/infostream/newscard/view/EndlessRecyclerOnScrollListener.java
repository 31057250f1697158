/*
 * A RecyclerView scroll listener that first forwards each callback to an optional wrapped
 * listener. Then, unless the owning PrireRaRecyclerView reports passive scrolling, it reports
 * positions and scroll deltas to a RecyclerViewAdapter. When scrolling comes to rest, it fills a
 * four-slot position array, passes all four values to the adapter, and calls onLoadMore if slot 1
 * is at or past the second-to-last item. onLoadMore is empty here, so loading is up to subclasses.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.news.feed.sdk.core.base.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private PrireRaRecyclerView mRv;

    /**
     * A buffer reused on each idle event and filled by ViewUtils.getRvVisiblePosition; slot 1 is
     * the value compared with the item count below.
     */
    private int[] mVisibleItemPosition = new int[4];
    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv
            , RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        mRv = rv;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        //回调到外部传入的监听
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }

        // During passive scrolling the wrapped listener is still called, but adapter notification
        // and load-more are skipped.
        if (!mRv.isScrollingPassive()) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ViewUtils.getRvVisiblePosition(recyclerView
                        , mVisibleItemPosition);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof RecyclerViewAdapter) {
                    ((RecyclerViewAdapter) adapter)
                            .notifyVisibleItemPositionChanged(recyclerView
                                    , mVisibleItemPosition[0]
                                    , mVisibleItemPosition[1]
                                    , mVisibleItemPosition[2]
                                    , mVisibleItemPosition[3]);
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // With 20 items, slot 1 at 18 or 19 triggers onLoadMore while 17 does not; a
                    // layout with no attached children never triggers it.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    //滑动到倒数第二项及以后时加载更多
                    if (visibleItemCount > 0
                            && mVisibleItemPosition[1] >= totalItemCount - 2) {
                        onLoadMore();
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        //回调到外部传入的监听
        if (onScrollListener != null) {
            onScrollListener.onScrolled(recyclerView, dx, dy);
        }
        if (!mRv.isScrollingPassive()) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // The instanceof check also covers a null adapter, so deltas are forwarded only to a
            // RecyclerViewAdapter.
            if (adapter instanceof RecyclerViewAdapter) {
                ((RecyclerViewAdapter) adapter).notifyScrolled(recyclerView, dx, dy);
            }
        }
    }

    /**
     * 加载更多，由子类实现
     */
    protected void onLoadMore() {
    }
}
