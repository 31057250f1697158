package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical layout manager of the video detail list. The player sits in the list's first item, so
 * more space is laid out beyond the screen to keep it bound while scrolling, and layout errors
 * from adapter changes during layout are swallowed.
 */
public class VideoDetailLinearLayoutManager extends LinearLayoutManager {

    public VideoDetailLinearLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        // Half the list height, laid out beyond each edge. With a height of 2000 that is at least
        // 1000px above and 1000px below. Math.max keeps any larger value the base class asked for.
        int extra = getHeight() / 2;
        extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], extra);
        extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], extra);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught. It is printed and that layout pass ends there;
        // other exceptions still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
