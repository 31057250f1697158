/*
 * A linear layout manager whose smoothScrollToPosition runs a custom scroller at a fixed,
 * density-scaled speed.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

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
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int i) {
                // Scroll direction comes from the layout manager, which accounts for orientation
                // and reverse layout.
                return InfoLinearLayoutManager.this.computeScrollVectorForPosition(i);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel as 40 divided by the screen dpi. At 480 dpi that
                // is about 0.083 ms per pixel, so a 1000-pixel scroll takes roughly 83 ms, and
                // denser screens move more pixels in the same time.
                return 40f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
