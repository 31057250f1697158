/*
 * An item decoration that reserves a gap below each list item and paints a divider into that gap.
 * An item opts out by tagging its view with Boolean false under smart_info_tag_rv_divider.
 * getItemOffsets and onDraw both consult hasDivider, and the painted strip is inset by mMargin on
 * both sides.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ticl.h.h.h.h.infostream.R$dimen;
import ticl.h.h.h.h.infostream.R$drawable;
import ticl.h.h.h.h.infostream.R$id;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATRRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    private int mDividerHeight;

    private Context mContext;
    private int mMargin = 0;

    /**
     * Uses a flat light-grey divider of the caller's height; mMargin stays 0, so dividers span the
     * full width.
     */
    public RecyclerViewDecoration(Context context, int dividerHeight) {
        this.mContext = context;
        this.mDivider = new ColorDrawable(0xfff0f0f0);
        this.mDividerHeight = dividerHeight;
    }

    /**
     * Divider drawable, height and side inset all come from resources; the left-margin dimension
     * is applied to both edges.
     */
    public RecyclerViewDecoration(Context context) {
        this.mContext = context;
        this.mDivider = context.getDrawable(R$drawable.smart_info_card_recyclerview_divider);
        this.mDividerHeight = context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_divider_height);
        mMargin = mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_margin_left);
    }

    private static boolean hasDivider(View view) {
        Object tag = view.getTag(R$id.smart_info_tag_rv_divider);
        // A view with no tag, or a tag that is not a Boolean, gets a divider.
        if (tag instanceof Boolean) {
            return (boolean) tag;
        }
        return true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(view)) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = mMargin;
        int right = parent.getWidth() - mMargin;
        final int childCount = parent.getChildCount();
        // Stops before the last child, so the last visible item gets no painted divider even
        // though getItemOffsets still reserves its gap; with 5 children, indices 0 to 3 are drawn.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            boolean skipDraw = child.getVisibility() == View.GONE;
            boolean hasDivider = hasDivider(child);
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin; a child bottom of 300 with
            // margin 0 and height 2 gives a strip from 300 to 302.
            final int top = child.getBottom() + lp.bottomMargin;
            final int bottom = top + mDividerHeight;

            mDivider.setBounds(left, top, right, bottom);
            if (!skipDraw && hasDivider) {
                mDivider.draw(c);
            }
        }
    }
}
