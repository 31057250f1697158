/*
 * Makes RecyclerView smooth scrolls run at a fixed time per pixel that depends on screen density,
 * while the layout manager still lays out and scrolls normally.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class InfoLinearLayoutManager extends LinearLayoutManager {
    public InfoLinearLayoutManager(Context context) {
        super(context);
    }

    public InfoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // Returns milliseconds per pixel. At 480 dpi this gives 40 / 480 ≈ 0.083 ms, so
            // LinearSmoothScroller spends about 83 ms on a 1000-pixel distance. Lower-density
            // screens get a larger value per pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 返回滑动一个pixel需要多少毫秒
                return 40f / (float) displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Hands the direction question back to this layout manager, so orientation and
                // reverseLayout decide which way the scroller moves toward an item not yet laid
                // out.
                return InfoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        // Sets the target before starting, because the scroller needs the target position to begin
        // its search.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
