/*
 * Reserves room under each RecyclerView item and paints a horizontal divider there. getItemOffsets
 * and onDraw both ask hasDivider. hasDivider skips GONE views and lets a Boolean view tag under
 * R.id.commonlib_tag_rv_divider switch the divider off or on for each item; with no tag the
 * divider is shown.
 */
package com.smart.system.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.smart.system.commonlib.R;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    // 分割线的高度
    private int dividerHeight;
    // 分割线左右两边的距离
    private int insetStart = 0;
    // 分割线
    @Nullable private Drawable divider;

    public RecyclerViewDecoration(Context context,int dividerHeight,Integer dividerColor,int insetStart) {
        // A null colour leaves divider null, so space is still reserved under items but onDraw
        // paints nothing.
        if (dividerColor != null) {
            divider = new ColorDrawable(dividerColor);
        }
        this.dividerHeight = dividerHeight;
        this.insetStart = insetStart;
    }

    public RecyclerViewDecoration(Context context,int dividerHeight,int insetStart) {
        // Delegates with a fixed opaque ARGB default colour.
        this(context,dividerHeight, 0xfff0f0f0,insetStart);
    }

    private static boolean hasDivider(View view) {
        if (view.getVisibility() == View.GONE) {
            return false;
        } else {
            Object tag = view.getTag(R.id.commonlib_tag_rv_divider);

            if (tag instanceof Boolean) {
                return (Boolean) tag;
            }
        }

        return true;
    }

    @Override public void getItemOffsets(@NonNull Rect outRect,@NonNull View view,
            @NonNull RecyclerView parent,@NonNull RecyclerView.State state) {
        if (hasDivider(view)) {
            outRect.set(0,0,0,dividerHeight);
        } else {
            outRect.set(0,0,0,0);
        }
    }

    @Override public void onDraw(@NonNull Canvas c,@NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        if (divider != null) {
            final int start = insetStart;
            // The inset applies on both sides: with width 1080 and insetStart 30 the divider spans
            // x 30 to 1050.
            final int end = parent.getWidth() - insetStart;
            final int childCount = parent.getChildCount();

            // The loop stops before the last attached child, so no divider is painted under it
            // even though getItemOffsets reserved the space.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                boolean gone = child.getVisibility() == View.GONE;
                boolean hasDivider = hasDivider(child);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts just past the child's bottom margin: bottom 200, margin 10
                // and height 2 give y 210 to 212.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerHeight;
                divider.setBounds(start,top,end,bottom);
                if (!gone && hasDivider) {
                    divider.draw(c);
                }
            }
        }
    }
}
