/*
 * A LinearLayoutManager whose smoothScrollToPosition builds a fresh LinearSmoothScroller with its
 * own speed for each call.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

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
        LinearSmoothScroller mLinearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel scale inversely with screen density: at 480 dpi, 40 / 480
                // is about 0.083 ms, so 1000 px takes about 83 ms.
                return 40f / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so the scroll direction follows its orientation
                // and reverseLayout setting.
                return InfoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        mLinearSmoothScroller.setTargetPosition(position);

        startSmoothScroll(mLinearSmoothScroller);
    }
}
