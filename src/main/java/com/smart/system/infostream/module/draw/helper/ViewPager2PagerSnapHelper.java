package com.smart.system.infostream.module.draw.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snap helper of the draw widget's pager: one page per fling, whatever the fling's speed.
 */
public class ViewPager2PagerSnapHelper extends PagerSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // NO_POSITION, for example with nothing laid out, is passed through unchanged.
        if (target == RecyclerView.NO_POSITION) {
            return target;
        }
        android.view.View snapView = findSnapView(layoutManager);
        // With no view to measure from, the unclamped target is kept.
        if (snapView == null) {
            return target;
        }
        int current = layoutManager.getPosition(snapView);
        // At most one page away from the page in view.
        if (target > current + 1) {
            return current + 1;
        } else if (target < current - 1) {
            return current - 1;
        }
        return target;
    }
}
