/*
 * Linear layout manager whose smoothScrollToPosition runs at a fixed, slower speed. It builds a
 * LinearSmoothScroller that asks this manager for the scroll direction, sets the target position
 * and starts the scroll.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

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
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel is 40 divided by the screen dpi, slower than the
                        // library default of 25. At 480 dpi that is about 0.083 ms per pixel, so
                        // 1000 px takes roughly 83 ms.
                        return 40f / displayMetrics.densityDpi;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // The direction toward the target comes from this manager, so its
                        // orientation and reverse layout are respected.
                        return InfoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

}
