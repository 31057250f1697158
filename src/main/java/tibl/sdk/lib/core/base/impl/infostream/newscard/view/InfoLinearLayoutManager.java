/*
 * A LinearLayoutManager whose smooth scrolls move at a fixed, slower pace. Ordinary scrolls and
 * layout are left to the parent class. Only smoothScrollToPosition changes: it builds its own
 * LinearSmoothScroller and asks this manager for the scroll direction.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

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
    // 自定义平滑滚动速度
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This sets milliseconds per pixel as 40 ms per inch of screen. The library
                // default is 25, so these scrolls run more slowly. For example, at 480 dpi this
                // gives 40/480 ≈ 0.083 ms per pixel, so a 1200 px scroll takes about 100 ms.
                return 40f / (float) displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction comes from this layout manager, so orientation and reverseLayout
                // are honoured when the scroller moves toward a target that is not yet laid out.
                return InfoLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
