/*
 * A scroll listener for PrireRaRecyclerView. It first hands every callback to an optional wrapped
 * listener. Then, unless the view reports passive scrolling, it tells a RecyclerViewAdapter about
 * scrolls and, when scrolling stops, about the visible positions. After that it calls onLoadMore
 * when the list is near its end. onLoadMore is empty here, so subclasses supply the loading.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ticl.app.sdk.core.lib.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private PrireRaRecyclerView mRv;
    @Nullable
    private RecyclerView.OnScrollListener onScrollListener;

    public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
        mRv = rv;
    }

    /**
     * A reused four-slot buffer that ViewUtils.getRvVisiblePosition fills. All four slots go to
     * the adapter, and index 1 is the one tested against the end of the list.
     */
    private int[] mVisibleItemPosition = new int[4];

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if(onScrollListener != null){
            onScrollListener.onScrolled(recyclerView,dx,dy);
        }

        // The wrapped listener still receives passive scrolls; only the adapter notifications are
        // skipped.
        if(mRv.isScrollingPassive()){
            return;
        }


        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if(adapter instanceof RecyclerViewAdapter){
            ((RecyclerViewAdapter)adapter).notifyScrolled(recyclerView,dx,dy);
        }

    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(recyclerView, newState);
        }

        if(mRv.isScrollingPassive() ){
            return;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            // 停止滚动时通知可见位置，接近末尾时加载更多
            int[] mVisibleItemPosition = this.mVisibleItemPosition;
            ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);


            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if(adapter instanceof RecyclerViewAdapter){
                RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
                recyclerViewAdapter.notifyVisibleItemPositionChanged(recyclerView, mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);

            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if(layoutManager != null){
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // With 20 items, load-more fires once mVisibleItemPosition[1] is 18 or more. The
                // visibleItemCount check guards an empty layout, where the threshold would be -2
                // and any position would pass. The test repeats on every idle state, so it can
                // fire again while the list stays near its end.
                if (visibleItemCount > 0 && mVisibleItemPosition[1] >= totalItemCount - 2) {
                    onLoadMore();
                }

            }


        }
    }

    protected void onLoadMore() {
    }
}
