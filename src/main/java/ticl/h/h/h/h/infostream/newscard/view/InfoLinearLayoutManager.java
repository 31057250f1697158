/*
 * Slows every smooth scroll started through this layout manager by swapping in a
 * LinearSmoothScroller with a fixed, density-scaled speed; plain jumps and layout keep the stock
 * LinearLayoutManager behaviour.
 */
package ticl.h.h.h.h.infostream.newscard.view;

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
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 160 dpi this is 40/160 = 0.25 ms per pixel, so
                // scrolling 1000 px takes about 250 ms; denser screens spend less time per pixel,
                // which keeps the speed per inch the same.
                return 40f / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Gives the scroller the direction toward a target that is not laid out yet,
                // worked out from this manager's orientation and reverse-layout setting.
                return InfoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
