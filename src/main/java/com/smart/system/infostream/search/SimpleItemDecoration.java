/*
 * Draws a divider after each child of a RecyclerView. getItemOffsets reserves a strip below each
 * item in VERTICAL mode or at its right in HORIZONTAL mode, sized by the fixed divider height when
 * positive and otherwise by the drawable's intrinsic height or width; onDraw then paints the
 * drawable inside that strip for each child that is not GONE. Nothing is drawn until setDrawable
 * supplies a drawable, and the two padding values inset the divider from its start and end edges.
 */
package com.smart.system.infostream.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.infostream.R;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration
{
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Vertical drawing skips a child whose divider tag is this exact instance; an autoboxed false
     * is the same object, so a tag set to false matches.
     */
    public static final Boolean DIVIDER_NO = Boolean.FALSE;

    private static final String TAG = "SimpleItemDecoration";

    private Drawable mDivider;
    private final int mDividerHeight;

    private int mOrientation;

    /**
     * Divider insets: index 0 from the left and index 1 from the right in vertical mode, index 0
     * from the top and index 1 from the bottom in horizontal mode.
     */
    private final int[] mPadding = new int[2];

    private final Rect mBounds = new Rect();

    public SimpleItemDecoration(Context context, int orientation, int dividerHeight, int paddingHeight) {
        this(context, orientation, dividerHeight, new int[]{paddingHeight, paddingHeight});
    }

    /**
     * paddingHeight needs at least two entries; setOrientation throws for any orientation other
     * than 0 or 1.
     */
    public SimpleItemDecoration(Context context, int orientation, int dividerHeight, int[] paddingHeight) {
        mDividerHeight = dividerHeight;
        mPadding[0] = paddingHeight[0];
        mPadding[1] = paddingHeight[1];
        setOrientation(orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int left = 0;
        final int top = 0;
        final int right = 0;
        final int bottom;

        int intrinsicHeight = 0;
        int intrinsicWidth = 0;
        if (mDivider != null) {
            intrinsicHeight = mDivider.getIntrinsicHeight();
            intrinsicWidth = mDivider.getIntrinsicWidth();
        }

        if (mOrientation == VERTICAL) {
            // Offsets are reserved for every child, including those the draw pass skips for the
            // divider tag, so such items keep an empty gap. Example: dividerHeight 0 and a
            // drawable with intrinsic height 2 reserve 2 px below each item.
            bottom = mDividerHeight > 0 ? mDividerHeight : intrinsicHeight;
            outRect.set(left, top, right, bottom);
        } else {
            // Here the computed size goes into the right offset, leaving the other sides at zero.
            bottom = mDividerHeight > 0 ? mDividerHeight : intrinsicWidth;
            outRect.set(left, top, bottom, top);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }

        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setDrawable(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    /**
     * Sets the orientation for this divider.
     *
     * @param orientation {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // When the list clips to its padding, dividers span only the padded width and the canvas
        // is clipped so nothing paints into the padding; otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final Object tag = child.getTag(R.id.smart_info_tag_rv_divider);
            boolean desc = child.getVisibility() == View.GONE || tag == DIVIDER_NO;
            if (desc) {
                continue;
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding the child's translation keeps the divider attached to items moved by
            // animations. Example: bounds bottom 400, translationY 10.4 and divider height 2 give
            // a divider from 408 to 410, spanning left + mPadding[0] to right - mPadding[1].
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - (mDividerHeight > 0 ? mDividerHeight : mDivider.getIntrinsicHeight());
            mDivider.setBounds(left + mPadding[0], top, right - mPadding[1], bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Only GONE children are skipped here; the divider tag is not consulted in horizontal
            // mode.
            boolean desc = child.getVisibility() == View.GONE;
            if (desc) {
                continue;
            }
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - (mDividerHeight > 0 ? mDividerHeight : mDivider.getIntrinsicWidth());
            mDivider.setBounds(left, top + mPadding[0], right, bottom - mPadding[1]);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }
}
