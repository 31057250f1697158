/*
 * Reserves space below each list item and paints a divider into it. Each item is included unless
 * it carries a Boolean false under the divider tag. getItemOffsets gives every such item a bottom
 * gap of mDividerHeight. onDraw then fills that gap with the divider drawable, inset by mMargin on
 * both sides. The first constructor takes the drawable, height and margin from resources. The
 * second uses a light grey color with the given height and no margin.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.shared.module.infostream.R;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private int mMargin = 0;

    private Drawable mDivider;
    private int mDividerHeight;
    private Context mContext;
    public static final int[] ATRRS = new int[]{
            android.R.attr.listDivider
    };

    public RecyclerViewDecoration(Context context) {
        mContext = context;
        mDivider = context.getDrawable(R.drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_divider_height);
        mMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
    }

    /**
     * mMargin keeps its default of 0 here, so the divider spans the full width of the
     * RecyclerView.
     */
    public RecyclerViewDecoration(Context context, int dividerHeight) {
        mContext = context;
        mDivider = new ColorDrawable(0xfff0f0f0);
        this.mDividerHeight = dividerHeight;
    }

    // Views without a Boolean divider tag get a divider by default.
    private static boolean hasDivider(View view) {
        Object tag = view.getTag(R.id.smart_info_tag_rv_divider);
        return tag instanceof Boolean ? (boolean) tag : true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(view)) {
            // The gap is reserved for every item with a divider, including the last one in the
            // list.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: with a parent 1080 px wide and a 32 px margin, dividers run from x=32 to
        // x=1048.
        final int left = mMargin;
        final int right = parent.getWidth() - mMargin;
        final int childCount = parent.getChildCount();

        // Stops one short of the child count, so the last laid-out child gets no divider painted
        // even though its gap was reserved. The indexes cover only the children currently attached
        // to the parent.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            boolean isGone  = child.getVisibility() == View.GONE;
            boolean hasDivider = hasDivider(child);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider sits just below the child's bottom margin, which is the same gap that
            // getItemOffsets added.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            // Bounds are set for every child, but hidden children and those tagged false are
            // skipped at the draw.
            if (!isGone && hasDivider) {
                mDivider.draw(c);
            }
        }
    }
}
