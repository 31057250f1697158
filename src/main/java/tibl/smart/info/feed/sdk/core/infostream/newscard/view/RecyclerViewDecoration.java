/*
 * Adds a strip below each RecyclerView item and paints a divider drawable in it. An item opts out
 * through a Boolean view tag, and an item with no such tag gets a divider. One constructor reads
 * the drawable, height and side margin from resources. The other uses a flat light gray color with
 * a caller-given height and no margin. onDraw never paints below the last attached child, but
 * getItemOffsets still reserves the strip there.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.smart.info.feed.sdk.infostream.R;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration{

    public static final int[] ATRRS = new int[]{android.R.attr.listDivider};

    private Context mContext;
    private Drawable mDivider;
    private int mDividerHeight;

    /**
     * Inset applied to both the left and right ends of the divider; the two-argument constructor
     * leaves it at 0, so the line spans the full width.
     */
    private int mMargin = 0;

    public RecyclerViewDecoration(Context ctx) {
        mContext = ctx;
        mDivider = ctx.getDrawable(R.drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = ctx.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_divider_height);
        // getDimensionPixelOffset truncates the dimension to whole pixels, while the height above
        // uses getDimensionPixelSize, which rounds and keeps a nonzero size at least 1 px.
        mMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
    }

    public RecyclerViewDecoration(Context ctx, int dividerHeight) {
        mContext = ctx;
        // Opaque ARGB color, so the divider hides whatever is behind the strip.
        mDivider = new ColorDrawable(0xfff0f0f0);
        mDividerHeight = dividerHeight;
    }


    /**
     * Space is reserved only below the item; an item whose tag is Boolean false gets no strip, so
     * the next item sits directly under it.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 根据item上的tag判断是否需要分割线
        if (hasDivider(view)) {
            // 有分割线的时候
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            // 无分割线的时候
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // mMargin为分割线左右两边的边距
        int left = mMargin;
        // Example: parent width 1080 and margin 32 draw the line from x 32 to x 1048.
        int right = parent.getWidth() - mMargin;
        // donot draw the last line
        int childSize = parent.getChildCount();
        // Stops before the last attached child; with one child or none, nothing is drawn.
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            // A GONE child and a child tagged false both skip drawing, though the bounds are still
            // computed.
            boolean hide = child.getVisibility() == View.GONE;
            boolean hasDivider = hasDivider(child);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin, matching the offset that
            // getItemOffsets reserved there.
            int top = child.getBottom() + params.bottomMargin; // 分割线从child下边框开始，高度为mDividerHeight
            int bottom = top + mDividerHeight;

            mDivider.setBounds(left, top, right, bottom);
            if (!hide && hasDivider) {
                mDivider.draw(c);
            }
        }
    }
    /**
     * Only a Boolean tag can turn the divider off; a missing tag or a tag of any other type means
     * a divider is drawn.
     */
    private static boolean hasDivider(View view) {
        Object json = view.getTag(R.id.smart_info_tag_rv_divider);
        if (json instanceof Boolean) {
            return  ((Boolean) json).booleanValue();
        } else {
            return true;
        }
    }

}
