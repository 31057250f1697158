/*
 * Replaces the smooth scroll of a LinearLayoutManager with a LinearSmoothScroller that moves at a
 * fixed speed per pixel tied to screen density, while keeping the layout manager's own direction
 * logic.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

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
        // 自定义平滑滚动的速度
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value is milliseconds per pixel, larger than the library default of 25f, so
                // scrolling is slower; at 480 dpi it is about 0.083 ms, so 1200 pixels take about
                // 100 ms.
                return 40f / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegating here keeps the scroll direction consistent with this manager's
                // orientation and reverseLayout.
                return InfoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
