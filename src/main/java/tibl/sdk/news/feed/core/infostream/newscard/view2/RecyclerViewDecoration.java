/*
 * Reserves space under each list item and draws a divider into it, and an item can opt out through
 * a Boolean view tag. getItemOffsets adds the divider height below each item. onDraw paints the
 * drawable just below each child, across the list width inset by the margin on both sides. The
 * first constructor takes the drawable, height and margin from resources; the second uses a fixed
 * color with the given height and no margin.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.R$drawable;
import tibl.news.feed.sdk.core.infostream.R$id;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only declared here; neither constructor reads it.
     */
    public static final int[] ATRRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private Context mContext;
    private int mDividerHeight;

    private int mMargin = 0;

    public RecyclerViewDecoration(Context context) {
        this.mContext = context;
        mDivider = context.getDrawable(R$drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_divider_height);
        mMargin = mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_margin_left);
    }

    public RecyclerViewDecoration(Context context, int dividerHeight) {
        this.mContext = context;
        mDivider = new ColorDrawable(0xfff0f0f0);
        mDividerHeight = dividerHeight;
    }

    /**
     * An item has a divider unless its tag is set to Boolean.FALSE; a missing or non-Boolean tag
     * counts as true.
     */
    private static boolean hasDivider(View view) {
        Object tag = view.getTag(R$id.smart_info_tag_rv_divider);
        return tag instanceof Boolean ? (Boolean) tag : true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(view)) {
            // Only the bottom is offset, so the next item starts one divider height further down.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int left = mMargin;
        final int right = parent.getWidth() - mMargin;
        final int childCount = parent.getChildCount();

        // The loop stops before the last attached child, so that child gets space from
        // getItemOffsets but has no divider drawn.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            // Children that are GONE get no divider drawn, though the bounds are still set.
            boolean isLast = (child.getVisibility() == View.GONE);
            boolean hasDivider = hasDivider(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 300, bottom margin 4 and a divider height of 2 gets a
            // divider from 304 to 306.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            if (!isLast && hasDivider) {
                mDivider.draw(c);
            }
        }
    }
}
