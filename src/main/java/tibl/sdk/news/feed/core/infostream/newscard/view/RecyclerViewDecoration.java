/*
 * An item decoration that reserves a strip under each RecyclerView child and paints a divider into
 * it, unless the child is tagged Boolean false under smart_info_tag_rv_divider. getItemOffsets and
 * onDraw both ask hasDivider, so the reserved space and the painted line follow the same rule. One
 * constructor takes the drawable, height and side margin from resources. The other uses a fixed
 * color, a caller-given height and no margin.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.f.f.f.f.infostream.R$dimen;
import tibl.f.f.f.f.infostream.R$drawable;
import tibl.f.f.f.f.infostream.R$id;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATRRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;
    private Context mContext;
    private int mDividerHeight;
    /**
     * The second constructor leaves this at 0, so the divider spans the full width of the list.
     */
    private int mMargin = 0;

    /**
     * 使用drawable中的shape或者color作为divider
     *
     * @param context
     */
    public RecyclerViewDecoration(Context context) {
        mContext = context;
        // 使用drawable中的shape或者color作为divider
        mDivider = context.getDrawable(R$drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_divider_height);
        mMargin = mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_margin_left);
    }

    /**
     * 使用色值作为divider的颜色
     *
     * @param context
     * @param dividerHeight
     */
    public RecyclerViewDecoration(Context context, int dividerHeight) {
        mContext = context;
        // Opaque light gray. Unlike the first constructor, this one sets no side inset.
        mDivider = new ColorDrawable(0xfff0f0f0);
        mDividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean hasDivider = hasDivider(view);
        if (hasDivider) {
            // Only the bottom is offset, so the gap appears below the item and never above the
            // first one.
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
        // The last laid-out child is skipped. With 5 children, lines are drawn under indices 0 to
        // 3, while index 4 still gets its bottom space reserved.
        for (int i = 0; i < childCount - 1; ++i) {
            View child = parent.getChildAt(i);
            boolean notShow = child.getVisibility() == View.GONE;
            boolean hasDivider = hasDivider(child);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The line starts below the child's bottom margin, so it fills the strip that
            // getItemOffsets reserved rather than overlapping the item.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);

            // Bounds are set even for skipped children. Only the draw call depends on visibility
            // and the tag.
            if (notShow == false && hasDivider) {
                mDivider.draw(c);
            }
        }
    }

    /**
     * A missing tag or a tag that is not a Boolean counts as having a divider. Only an explicit
     * Boolean false hides it.
     */
    private static boolean hasDivider(View view) {
        Object objDivider = view.getTag(R$id.smart_info_tag_rv_divider);
        if (objDivider instanceof Boolean) {
            return (boolean) objDivider;
        }
        return true;
    }

}
