/*
 * A LinearLayoutManager whose smooth scrolls run slower than the stock ones.
 * smoothScrollToPosition builds a LinearSmoothScroller with a fixed time per inch, lets this
 * manager supply the scroll direction, and then starts it toward the requested position.
 */
package tibl.e.e.e.e.infostream.newscard.view;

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
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        //重写该方法，达到使滑动的速度变慢的效果
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //40 为每英寸滑动所需的毫秒数，数值越大越慢
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel: at 480 dpi it is 40 / 480 ≈ 0.083 ms, so a
                // 1200-pixel scroll takes about 100 ms on any screen density.
                return 40f / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegating to the enclosing LinearLayoutManager gives the scroller a direction
                // that follows this manager's orientation and reverse-layout setting.
                return InfoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
