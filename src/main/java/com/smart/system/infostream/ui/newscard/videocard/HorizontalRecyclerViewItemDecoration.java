/*
 * Adds a fixed gap to the right of each horizontal list item, with the gap size taken from the
 * constructor. Each item view can turn the gap off through a Boolean view tag. Only the right edge
 * gets space, so items stay flush at the top and bottom.
 */
package com.smart.system.infostream.ui.newscard.videocard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.infostream.R;

public class HorizontalRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    /**
     * Gap width in pixels. The card view passes 10 dp converted to pixels.
     */
    private int mDividerSize = 0;
    private final Drawable mDivider;

    public HorizontalRecyclerViewItemDecoration(Context context, int dividerSize) {
        mContext = context;
        mDividerSize = dividerSize;
        mDivider = null;
    }

    /**
     * A missing tag, or a tag that is not a Boolean, counts as having the gap. Only a Boolean
     * false removes it.
     */
    private static final boolean hasDivider(View view) {
        Object extras = view.getTag(R.id.smart_info_tag_rv_divider);
        if (extras instanceof Boolean) {
            return (Boolean) extras;
        }
        return true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With a size of 30 px, each item that keeps the gap gets 30 px of extra right offset, so
        // the next item starts 30 px later. This includes the last item when its tag is unset.
        if (hasDivider(view)) {
            outRect.set(0, 0, mDividerSize, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        if (mDivider != null) {
            final int parentWidth = parent.getHeight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; ++i) {
                final View child = parent.getChildAt(i);
                boolean gone = child.getVisibility() == View.GONE;

                boolean hasDivider = hasDivider(child);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                final int top = 0;
                final int bottom = parentWidth;

                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDividerSize;

                mDivider.setBounds(left, top, right, bottom);

                if (!gone && hasDivider) {
                    mDivider.draw(canvas);
                }
            }
        }
    }
}
