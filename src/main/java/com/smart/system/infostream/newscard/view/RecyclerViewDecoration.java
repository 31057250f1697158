/*
 * Draws a divider strip below RecyclerView items. getItemOffsets reserves room under each item,
 * and onDraw paints the drawable into that room. Both read the same Boolean view tag through
 * hasDivider, so the reserved space and the painted strip stay in step. The one-argument
 * constructor takes the drawable, height and side margin from resources; the two-argument one uses
 * a solid colour and no margin.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.infostream.R;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATRRS = new int[]{android.R.attr.listDivider};

    private Context mContext;
    private Drawable mDivider;
    private int mDividerHeight;
    /**
     * Stays 0 under the two-argument constructor, so those dividers span the full width.
     */
    private int mMargin = 0;

    public RecyclerViewDecoration(Context context) {
        mContext = context;
        mDivider = context.getDrawable(R.drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_divider_height);
        mMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
    }

    public RecyclerViewDecoration(Context context, int dividerHeight) {
        mContext = context;
        mDivider = new ColorDrawable(0xfff0f0f0);
        mDividerHeight = dividerHeight;
    }

    //多种类型条目的recyclerview，可以对某些条目取消显示分割线,通过tag来确定是否画线
    private static boolean hasDivider(View view) {
        // A missing or non-Boolean tag counts as true, so every item gets a divider unless its tag
        // is explicitly false.
        Object obj = view.getTag(R.id.smart_info_tag_rv_divider);
        if (obj instanceof Boolean) {
            return (boolean) obj;
        }
        return true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(view)) {
            //给定item的offset，画到底部作为分割线,仅仅画边距
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = mMargin;
        // The margin is taken off both sides, so the strip is inset equally.
        int right = parent.getWidth() - mMargin;

        int childCount = parent.getChildCount();
        //最后一个不画
        for (int i = 0; i < childCount - 1; i++) {
            // getChildAt walks only the attached children, so the skipped last one is the last on
            // screen, not the last adapter item.
            View child = parent.getChildAt(i);
            boolean value = false;
            if (child.getVisibility() == View.GONE) {
                //如果被隐藏了，不画
                value = true;
            }
            boolean hasDivider = hasDivider(child);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starting below bottomMargin puts the strip in the offset gap; e.g. bottom 300,
            // margin 8, height 2 gives 308 to 310.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            // Bounds are set even for skipped children, but draw runs only when the child is
            // visible and its tag allows it.
            mDivider.setBounds(left, top, right, bottom);
            if (value == false) {
                //如果被隐藏了，就不画
                if (hasDivider) {
                    mDivider.draw(c);
                }
            }
        }
    }
}
