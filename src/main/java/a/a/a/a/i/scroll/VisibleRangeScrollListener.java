/*
 * After each scroll comes to rest, records which adapter positions are visible and decides whether
 * to ask for more data. onScrollStateChanged acts only on the idle state. It fills the shared
 * range through fillRange, calls onLoadMore when the last visible item is within four of the end,
 * and then hands the same range object to onRangeUpdated. The range field is reused for every
 * scroll, so onRangeUpdated receives one mutable object that later scrolls overwrite.
 */
package a.a.a.a.i.scroll;

import app.cps.sdk.core.util.ListUtil;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class VisibleRangeScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The distance from the end that triggers a load. With 50 items, a last visible position of 46
     * or higher qualifies, since 46 >= 50 - 4.
     */
    private static final int LOAD_MORE_OFFSET = 4;
    public VisibleRange range = new VisibleRange();

    public VisibleRangeScrollListener(RecyclerView recyclerView){
    }

    public void onRangeUpdated(VisibleRange range) {

    }

    public void onLoadMore() {
        throw null;
    }

    public static void fillRange(RecyclerView recyclerView, VisibleRange range) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first. With
        // any other layout manager the range is left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            range.setFirstVisible(gridLayoutManager.findFirstVisibleItemPosition())
                    .setLastVisible(gridLayoutManager.findLastVisibleItemPosition())
                    .setFirstCompletelyVisible(gridLayoutManager.findFirstCompletelyVisibleItemPosition())
                    .setLastCompletelyVisible(gridLayoutManager.findLastCompletelyVisibleItemPosition());
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            range.setFirstVisible(linearLayoutManager.findFirstVisibleItemPosition())
                    .setLastVisible(linearLayoutManager.findLastVisibleItemPosition())
                    .setFirstCompletelyVisible(linearLayoutManager.findFirstCompletelyVisibleItemPosition())
                    .setLastCompletelyVisible(linearLayoutManager.findLastCompletelyVisibleItemPosition());
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            // Each span reports its own position, so the last visible item is the maximum over all
            // spans and the first visible item is the minimum. With spans reporting [7, 9],
            // lastVisible becomes 9. The same array is reused for both queries.
            int[] temp = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(temp);
            range.setLastVisible(ListUtil.max(temp));
            staggeredGridLayoutManager.findFirstVisibleItemPositions(temp);
            range.setFirstVisible(ListUtil.min(temp));
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fillRange(recyclerView, range);
            //单次滑动结束
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                // Skips the check when nothing is laid out. With an empty adapter the last
                // position is -1 (NO_POSITION), and -1 >= 0 - 4 would otherwise call onLoadMore.
                if (childCount > 0) {
                    if (range.getLastVisible() >= (itemCount - LOAD_MORE_OFFSET)) {
                        onLoadMore();
                    }
                }
            }
            // Runs on every idle, whether or not a load was requested.
            onRangeUpdated(range);
        }
    }


}
