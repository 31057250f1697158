/*
 * Draws a horizontal divider under each feed card and reserves space for it below the card.
 * getItemOffsets adds the divider height below every item whose view is not tagged to skip it, and
 * onDraw paints the divider into that space, inset by the side margin. The one-argument
 * constructor takes the drawable, height and margin from resources. The two-argument one uses a
 * solid ColorDrawable, a caller-given height and no margin.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.d.d.d.d.infostream.R;

/**
 * 主界面 - 新闻卡片列表分割线
 *
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATRRS = new int[] {android.R.attr.listDivider};
    private Drawable mDivider;
    private int mDividerHeight;
    private Context mContext;

    private int mMargin = 0;

    public RecyclerViewDecoration(Context context) {
        mContext = context;

        mDivider = context.getDrawable(R.drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_divider_height);
        mMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
    }

    /**
     * mMargin stays 0, so dividers span the full width of the RecyclerView.
     */
    public RecyclerViewDecoration(Context context, int height) {
        mContext = context;

        mDivider = new ColorDrawable(0xfff0f0f0);
        mDividerHeight = height;
    }

    /**
     * A Boolean tag under smart_info_tag_rv_divider turns the divider off when false; a missing or
     * non-Boolean tag means a divider is shown.
     */
    private static boolean hasDivider(View child) {
        Object tag = child.getTag(R.id.smart_info_tag_rv_divider);
        if (tag instanceof Boolean) {
            // 是否显示divider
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
        // Left and right are inset by the same margin; with a 1080px parent and a 32px margin the
        // divider runs from x=32 to x=1048.
        int right = parent.getWidth() - mMargin;
        int childCount = parent.getChildCount();


        // Stops one short of the child count, so the last attached child has its space reserved
        // but no divider painted.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            boolean childIsGone = child.getVisibility() == View.GONE;
            boolean needDrawDivider = hasDivider(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, which lines it up with the space reserved in
            // getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            if (!childIsGone && needDrawDivider) {
                // 将分割线画在正下方
                mDivider.draw(c);
            }
        }
    }
}
