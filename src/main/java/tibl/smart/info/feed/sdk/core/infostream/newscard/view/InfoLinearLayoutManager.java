/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a custom LinearSmoothScroller. That
 * scroller moves at a fixed time per pixel and asks this manager for the direction toward the
 * target.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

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
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    // Gives 40 ms per inch, slower than the library's default of 25. At 480 dpi
                    // this is about 0.083 ms per pixel, so a 1200 px scroll takes about 100 ms.
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 40f / displayMetrics.densityDpi;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegating to the layout manager means orientation and reverseLayout
                        // decide which way the scroller moves.
                        return InfoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }
                };
        // Must be set before startSmoothScroll, or the scroller has no position to aim for.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
