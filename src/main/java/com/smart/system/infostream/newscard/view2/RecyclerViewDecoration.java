/*
 * Reserves space below each list item and draws a horizontal divider in it. An item is skipped
 * when its view carries a Boolean false tag under smart_info_tag_rv_divider. getItemOffsets adds
 * the divider height below each item that has one, and onDraw paints the drawable into that gap,
 * inset by a margin on both sides.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.smart.system.infostream.R;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATRRS = new int[]{android.R.attr.listDivider};

    private Context mContext;
    private Drawable mDivider;
    private int mDividerHeight;
    private int mMargin = 0;

    /**
     * A plain opaque light-gray divider of the given pixel height, with no side margin.
     */
    public RecyclerViewDecoration(Context context, int dividerHeight) {
        mContext = context;
        mDivider = new ColorDrawable(0xfff0f0f0);
        mDividerHeight = dividerHeight;
    }

    /**
     * Drawable, height and margin all come from resources, and the left-margin dimension is used
     * for both sides.
     */
    public RecyclerViewDecoration(Context context) {
        mContext = context;
        mDivider = mContext.getDrawable(R.drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_divider_height);
        mMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
    }

    /**
     * A view with no tag, or with a tag that is not a Boolean, gets a divider.
     */
    private static boolean hasDivider(View view) {
        boolean hasDivider = true;
        Object tag = view.getTag(R.id.smart_info_tag_rv_divider);
        if (tag instanceof Boolean) {
            hasDivider = (boolean) tag;
        }
        return hasDivider;
    }

    /**
     * 设置item四周的偏移边界
     *
     * @param outRect 边界
     * @param view    recyclerView的item
     * @param parent  recyclerView
     * @param state   recycler内部数据管理
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(view)) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * 在回调绘制分割线
     *
     * @param c      画布
     * @param parent recyclerView
     * @param state  recycler内部数据管理
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int left = mMargin;
        final int right = parent.getWidth() - mMargin;
        final int childCount = parent.getChildCount();
        // The loop stops before the last attached child, so that child keeps its offset space but
        // no line is drawn. Example: margin 32, width 1080, height 2 and a child ending at y=300
        // with no bottom margin draw over x 32..1048, y 300..302.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            boolean childInvisible = child.getVisibility() == View.GONE;
            boolean hasDivider = hasDivider(child);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            // GONE children and tagged-off children have their bounds set but draw nothing.
            if (!childInvisible && hasDivider) {
                mDivider.draw(c);
            }
        }
    }
}
