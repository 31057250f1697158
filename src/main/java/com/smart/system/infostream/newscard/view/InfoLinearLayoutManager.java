/*
 * Speeds up or slows down RecyclerView smooth scrolling by giving LinearLayoutManager a custom
 * LinearSmoothScroller, while all layout work stays with the base class.
 */
package com.smart.system.infostream.newscard.view;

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
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		super.onLayoutChildren(recycler, state);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

			@Override
			protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				// Sets the scroll speed as milliseconds per pixel from the screen density, so a
				// 160 dpi screen gives 0.25 ms per pixel and a 1000 px scroll takes about 250 ms.
				return 40f / displayMetrics.densityDpi;
			}

			@Override
			public PointF computeScrollVectorForPosition(int targetPosition) {
				// Lets the layout manager supply the direction toward the target, which also
				// respects its orientation and reverse layout.
				return InfoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
			}
		};
		// The scroller needs its target set before it is started.
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}
}
