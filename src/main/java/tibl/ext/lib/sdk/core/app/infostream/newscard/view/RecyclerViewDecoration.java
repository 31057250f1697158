/*
 * Item decoration that reserves a strip below each RecyclerView item and paints a divider in it,
 * unless the item's view carries a Boolean false under the divider tag. getItemOffsets and onDraw
 * use the same tag check, so an item that opts out gets neither the space nor a drawn line.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.ext.lib.sdk.core.infostream.R$dimen;
import tibl.ext.lib.sdk.core.infostream.R$drawable;
import tibl.ext.lib.sdk.core.infostream.R$id;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATRRS = new int[]{
            android.R.attr.listDivider
    };

    private Context mContext;
    private Drawable mDivider;
    private int mDividerHeight;

    private int mMargin = 0;

    /**
     * The divider drawable, its height and the inset all come from resources, and the left-margin
     * value insets both ends of the line.
     */
    public RecyclerViewDecoration(Context context) {
        mContext = context;
        mDivider = context.getDrawable(R$drawable.smart_info_card_recyclerview_divider);

        mDividerHeight = context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_divider_height);
        mMargin = mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_margin_left);
    }

    /**
     * Solid-colour divider of the given pixel height. mMargin stays 0, so the line spans the full
     * width.
     */
    public RecyclerViewDecoration(Context context, int dividerheight) {
        mContext = context;
        mDivider = new ColorDrawable(0xfff0f0f0);
        mDividerHeight = dividerheight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if(hasDivider(view)) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: a width of 1080 and an mMargin of 48 give a divider from x=48 to x=1032.
        final int left = mMargin;
        final int right = parent.getWidth() - mMargin;
        final int childCount = parent.getChildCount();

        // The loop stops before the last attached child, so the bottom-most child gets no drawn
        // line.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final boolean gone = child.getVisibility() == View.GONE;
            boolean hasDivider = hasDivider(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;

            // Bounds are set for every child, but drawing happens only for visible children that
            // keep their divider.
            mDivider.setBounds(left, top, right, bottom);
            if (!gone && hasDivider) {
                mDivider.draw(c);
            }
        }
    }

    /**
     * A missing or non-Boolean tag counts as true, so items show a divider by default.
     */
    private static boolean hasDivider(View view) {
        Object tag = view.getTag(R$id.smart_info_tag_rv_divider);
        if (tag instanceof Boolean) {
            return (boolean) tag;
        }
        return true;
    }
}
