/*
 * Spaces the list's items and paints a horizontal divider in the gap below each one, unless the
 * item view opts out through a Boolean tag. getItemOffsets reserves the gap and onDraw paints the
 * divider into that same gap, inset by mMargin on both sides.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.sdk.lib.core.base.infostream.R;

/**
 * CardView之间的间距与分隔线
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATRRS = new int[]{
            android.R.attr.listDivider
    };
    private int mMargin = 0;
    private Drawable mDivider;
    private Context mContext;
    private int mDividerHeight;

    public RecyclerViewDecoration(Context context) {
        mContext = context;
        // Resource-based style: the divider drawable, its height and the side inset all come from
        // resources.
        mDivider = context.getDrawable(R.drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_divider_height);
        mMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
    }

    public RecyclerViewDecoration(Context context, int dividerHeight) {
        mContext = context;
        // Flat light grey divider at the given height. mMargin stays 0, so the divider spans the
        // full width.
        mDivider = new ColorDrawable(0xFFF0F0F0);
        mDividerHeight = dividerHeight;
    }

    /**
     * Only a Boolean false tag turns the divider off. A missing tag, or a tag of any other type,
     * counts as true.
     */
    private static boolean hasDivider(View view) {
        Object tag = view.getTag(R.id.smart_info_tag_rv_divider);
        if (tag instanceof Boolean) {
            return (boolean) tag;
        } else {
            return true;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean hasDivider = hasDivider(view);
        if (hasDivider) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = mMargin;
        int right = parent.getWidth() - mMargin;
        int childCount = parent.getChildCount();
        // Stops before the last attached child, so the bottom visible item keeps its reserved gap
        // but gets no divider. Bounds are set for every other child, but gone or opted-out
        // children are not drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            boolean isGone = child.getVisibility() == View.GONE;
            boolean hasDivider = hasDivider(child);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin and is mDividerHeight tall,
            // matching the offset reserved in getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            if (!isGone && hasDivider) {
                mDivider.draw(c);
            }
        }
    }
}
