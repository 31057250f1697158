/*
 * A linear layout manager whose smoothScrollToPosition uses a LinearSmoothScroller with its own
 * per-pixel scroll speed. The scroller takes its scroll direction from this layout manager and is
 * started on the given target position.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;

public class InfoLinearLayoutManager extends LinearLayoutManager {
    public InfoLinearLayoutManager(Context context) {
        super(context);
    }

    public InfoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to LinearLayoutManager, which gives the direction toward
                // targetPosition from the current first child and the layout orientation.
                return InfoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            /**
             * 返回滑过1px时经历的时间(ms)。
             */
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 480 dpi this is 40 / 480 ≈ 0.083 ms per pixel, so 1000 px takes about 83 ms.
                // That is slower than LinearSmoothScroller's default of 25f / densityDpi.
                return 40f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
