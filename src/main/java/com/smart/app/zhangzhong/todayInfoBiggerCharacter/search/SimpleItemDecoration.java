/*
 * Draws a divider after each visible child of a RecyclerView and reserves matching space for it:
 * below each item when the orientation is vertical, to the right when it is horizontal. The
 * thickness is the fixed size when that is positive; otherwise it is the drawable's intrinsic
 * height or width. Two offsets inset the divider from both ends across the list. Nothing is drawn
 * until setDrawable supplies a divider, while the orientation is already checked in the
 * constructor.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * drawVertical compares the child's is-pass tag by reference to this object. Since autoboxed
     * false is Boolean.FALSE, a tag holding that object skips the divider.
     */
    public static final Boolean FALSE_FLAG = false;
    /**
     * Copied from the caller's array; only its first two elements are read, so the array needs at
     * least two.
     */
    private final int[] offsets = new int[2];
    private final Rect bounds = new Rect();
    private Drawable divider;
    private int orientation;
    /**
     * Zero or less means the divider's intrinsic size is used instead.
     */
    private final int size;

    public SimpleItemDecoration(Context context, int orientation, int size, int[] offsets) {
        this.size = size;
        this.offsets[0] = offsets[0];
        this.offsets[1] = offsets[1];
        setOrientation(orientation);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        // When the list clips to its padding, the divider spans only the padded area and the
        // canvas is clipped to match.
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
            if (child.getVisibility() != View.GONE) {
                // Unlike drawVertical, this path does not check the is-pass tag.
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                // Adding the translation keeps the divider with an item while it is animating.
                final int right = bounds.right + Math.round(child.getTranslationX());
                final int size = this.size > 0 ? this.size : divider.getIntrinsicWidth();
                // The divider fills the right edge of the reserved space; for example, right 300
                // with size 2 gives x from 298 to 300.
                final int lft = right - size;
                divider.setBounds(lft, top + offsets[0], right, bottom - offsets[1]);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            Object isPass = child.getTag(R.id.view_tag_key_is_pass);
            if (child.getVisibility() == View.GONE || (isPass == FALSE_FLAG)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int size = this.size > 0 ? this.size : divider.getIntrinsicHeight();
            final int top = bottom - size;
            // offsets[0] insets the left end and offsets[1] the right. For example, width 1080
            // without padding clipping and offsets {32,32} give x from 32 to 1048.
            divider.setBounds(left + offsets[0], top, right - offsets[1], bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets this space; with no drawable and a size of zero or
        // less, no space is reserved.
        int width = 0;
        int height = 0;
        if (divider != null) {
            height = divider.getIntrinsicHeight();
            width = divider.getIntrinsicWidth();
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size > 0 ? size : height);
        } else {
            outRect.set(0, 0, size > 0 ? size : width, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager or a drawable, nothing is drawn, although getItemOffsets may
        // still reserve space from a positive size.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setDrawable(@NonNull Drawable drawable) {
        // The check rejects null even from callers that ignore the annotation.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants pass; any other value throws.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }
}
