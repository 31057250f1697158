/*
 * Gives every RecyclerView child a bottom gap of the divider height and draws the divider drawable
 * into that gap, inset by a side margin. A child can opt out by carrying a Boolean false under the
 * divider view tag, which both the offset and the drawing check.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import ticl.sdk.core.lib.feed.infostream.R;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATRRS = new int[]{android.R.attr.listDivider};
    private Context mContext;
    private Drawable mDivider;
    private int mDividerHeight;

    public RecyclerViewDecoration(Context context){
        this.mContext = context;
        mDivider = mContext.getDrawable(R.drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_divider_height);
        // Only this constructor sets the margin; the color constructor leaves it at 0, so its
        // divider spans the full width.
        mMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
    }

    public RecyclerViewDecoration(Context context, int dividerHeight) {
        this.mContext = context;
        mDivider = new ColorDrawable(0xfff0f0f0);

        mDividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom edge gets space, and only when the child has a divider.
        outRect.set(0, 0, 0, hasDivider(view) ? mDividerHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //分割线左右间距
        int margin = mMargin;
        //分割线左
        int left = margin;
        //分割线右
        int right = parent.getWidth() - margin;
        int childCount = parent.getChildCount();
        //单独绘制子项之间的分割线
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            boolean gone = child.getVisibility() == View.GONE;
            boolean existDivider = hasDivider(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //分割线顶部
            int top = child.getBottom() + params.bottomMargin;
            //分割线底部
            int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            if (!gone && existDivider) {
                mDivider.draw(c);
            }
        }
    }

    /**
     * A missing or non-Boolean tag counts as true; only an explicit false removes the divider.
     */
    private static boolean hasDivider(View view){
        Object tag = view.getTag(R.id.smart_info_tag_rv_divider);
        if(tag instanceof Boolean){
            return (boolean) tag;
        }
        return true;
    }

    /**
     * Instance initializers run before the constructor body, so this 0 does not overwrite the
     * value set in the first constructor.
     */
    private int mMargin = 0;
}
