/*
 * Makes a LinearLayoutManager whose smoothScrollToPosition scrolls more slowly than the library's
 * default smooth scroll. It builds a LinearSmoothScroller each call, and the scroller takes its
 * direction from this manager's computeScrollVectorForPosition.
 */
package tibl.f.f.f.f.infostream.newscard.view;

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
		LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

			@Override
			public PointF computeScrollVectorForPosition(int targetPosition) {
				return InfoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
			}

			@Override
			protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				// Milliseconds per pixel. At 480 dpi this is 40/480 ≈ 0.083 ms, so 1000 px takes
				// about 83 ms; the library default uses 25, so this scroll is slower.
				return 40f / (float)(displayMetrics.densityDpi);
			}
		};
		linearSmoothScroller.setTargetPosition(position);
		startSmoothScroll(linearSmoothScroller);
	}

}
