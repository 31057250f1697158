/*
 * Keeps an ItemPositionHolder in step with the RecyclerView's visible range, refreshing it only
 * when scrolling goes idle, and exposes two hooks for subclasses. When scrolling stops the holder
 * is refreshed, onLoadMore fires if the last visible item is within three of the end, and then
 * onScrollStateIdle receives that same holder. The static getRvVisiblePosition can also be called
 * on its own to fill any holder.
 */
package com.smart.system.infostream.ui.newscard.videocard;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.widget.ItemPositionHolder;

public class OnScrollListenerImpl2 extends RecyclerView.OnScrollListener {
    static final String TAG = "OnScrollListenerImpl2";

    /**
     * 当前可见item的位置
     */
    protected ItemPositionHolder mItemPosition = new ItemPositionHolder();
    private RecyclerView mRv;


    public OnScrollListenerImpl2(RecyclerView rv) {

        mRv = rv;
    }

    /**
     * 获取当前可见范围
     */
    public static void getRvVisiblePosition(RecyclerView recyclerView, ItemPositionHolder h) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager the holder is left unchanged.
        if (layoutManager == null) {
            return ;
        }

        // Grid and linear managers fill all four positions in the same way.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
            h.setFirstVisible(linearManager.findFirstVisibleItemPosition());
            h.setLastVisible(linearManager.findLastVisibleItemPosition());
            h.setFirstCompletelyVisible(linearManager.findFirstCompletelyVisibleItemPosition());
            h.setLastCompletelyVisible(linearManager.findLastCompletelyVisibleItemPosition());

        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            h.setFirstVisible(linearManager.findFirstVisibleItemPosition());
            h.setLastVisible(linearManager.findLastVisibleItemPosition());
            h.setFirstCompletelyVisible(linearManager.findFirstCompletelyVisibleItemPosition());
            h.setLastCompletelyVisible(linearManager.findLastCompletelyVisibleItemPosition());
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // A staggered grid fills only first and last visible; the completely-visible fields
            // keep whatever they held before. The array is reused, which works because the last
            // positions are consumed before it is overwritten with the first positions.
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            h.setLastVisible(CommonUtils2.maxOf(lastPositions));
            staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
            h.setFirstVisible(CommonUtils2.minOf(lastPositions));

        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int scrollState) {

        // Only the idle state is handled; changes to dragging or settling are ignored.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            getRvVisiblePosition(recyclerView, mItemPosition);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();

                if (childCount > 0) {
                    // With 20 items, onLoadMore fires once the last visible position reaches 17,
                    // and fires again on each later idle stop while the list stays near the end.
                    if (mItemPosition.getLastVisible() >= itemCount - 3) {
                        onLoadMore();
                    }
                }
            }
            // Runs on every idle stop, even when no layout manager was found.
            onScrollStateIdle(mItemPosition); // 滑动停止时更新当前item
        }
    }

    protected void onScrollStateIdle(ItemPositionHolder itemPosition) {}

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    protected void onLoadMore() { }
}
