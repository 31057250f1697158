/*
 * Draws a horizontal divider under list items in a RecyclerView. getItemOffsets reserves space of
 * the divider height below each item, unless the item view is tagged false under
 * smart_info_tag_rv_divider. onDraw paints the divider drawable into that gap, inset by the side
 * margin. The first constructor takes the drawable, height and margin from resources; the second
 * uses a plain light grey color at the given height with no margin.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.app.sdk.feed.lib.infostream.R;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATRRS = new int[] {
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    private int mDividerHeight;
    private Context mContext;
    /**
     * Left and right inset of the divider; it stays 0 with the height-only constructor, which
     * gives full-width lines.
     */
    private int mMargin = 0;

    public RecyclerViewDecoration(Context context) {
        this.mContext = context;
        mDivider = context.getDrawable(R.drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_divider_height);
        mMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
    }

    public RecyclerViewDecoration(Context context, int divideHeight) {
        this.mContext = context;
        mDivider = new ColorDrawable(0xfff0f0f0);// 分割线颜色
        mDividerHeight = divideHeight;// 分割线高度
    }

    /**
     * Items show a divider by default. Only a Boolean tag set to false turns it off, and a tag of
     * any other type is ignored.
     */
    private static boolean hasDivider(View view) {
        Object tag = view.getTag(R.id.smart_info_tag_rv_divider);
        if (tag instanceof Boolean) {
            return (boolean) tag;
        }

        return true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final boolean hasDivider = hasDivider(view);
        // Space is reserved for the bottom child too, though onDraw never paints its line, so the
        // list ends with an empty gap of divider height.
        if (hasDivider) {
            // 每个item设置高度
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: a list 1080px wide with a 48px margin draws its divider from x=48 to x=1032.
        final int left = mMargin;
        int right = parent.getWidth() - mMargin;

        // The loop stops before the last attached child, so no line is drawn under it.
        int childCount = parent.getChildCount();
        // 最后一个（最底部）itemView 不绘制分割线
        for (int i = 0; i < childCount - 1; i++) {
            // 获取每个itemView
            View child = parent.getChildAt(i);
            final boolean isGone = child.getVisibility() == View.GONE;
            final boolean hasDivider = hasDivider(child);
            // 获取itemView的布局参数
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 计算item底部坐标（包括margin）
            int top = child.getBottom() + params.bottomMargin ;
            // 分割线需要在item底部绘制，偏移量为高度
            int bottom = top + mDividerHeight;
            // 绘制分割线
            mDivider.setBounds(left, top, right, bottom);
            // Bounds are set for every child, but a line is drawn only when the child is not GONE
            // and has a divider.
            if (!isGone && hasDivider) {
                mDivider.draw(c);
            }
        }
    }
}
