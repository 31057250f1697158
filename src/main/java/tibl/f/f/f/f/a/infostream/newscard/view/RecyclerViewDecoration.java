/*
 * An item decoration that reserves and paints a horizontal divider under each row, unless the row
 * opts out with a false Boolean tag. getItemOffsets adds mDividerHeight below each such row.
 * onDraw paints the divider drawable in that space, inset by mMargin on both sides, and skips rows
 * that are gone. The first constructor uses a resource drawable with side margins; the second uses
 * a flat color with no margin.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.f.f.f.f.infostream.R;

/**
 * - 空布局隐藏
 * - 设置tag可隐藏分割线
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATRRS = { android.R.attr.listDivider };
    private Context mContext;
    private Drawable mDivider;

    private int mDividerHeight;

    /**
     * Stays 0 with the second constructor, so the divider spans the full width.
     */
    private int mMargin = 0;

    public RecyclerViewDecoration(Context ctx) {
        super();
        this.mContext = ctx;
        mDivider = ctx.getDrawable(R.drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = ctx.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_divider_height);
        mMargin = this.mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
    }

    public RecyclerViewDecoration(Context ctx, int dividerHeightPx) {
        super();

        this.mContext = ctx;
        mDivider = new ColorDrawable(0xfff0f0f0);
        mDividerHeight = dividerHeightPx;
    }

    private static boolean hasDivider(View v) {
        Object object = v.getTag(R.id.smart_info_tag_rv_divider);
        // A missing tag, or one that is not a Boolean, counts as true. Only a Boolean false hides
        // the divider.
        return object instanceof Boolean ? ((Boolean) object) : true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(view)) {
            // Visibility is not checked here; onDraw is the step that skips gone rows.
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
        // Stops one short of the child count. With 5 children, lines are painted under children 0
        // to 3 only.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            boolean isGone = child.getVisibility() == View.GONE;
            boolean hasD = hasDivider(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the bottom margin, because item offsets are laid out outside the
            // child's margins.
            int startY = child.getBottom() + params.bottomMargin;
            int endY = startY + mDividerHeight;
            mDivider.setBounds(left, startY, right, endY);
            if (!isGone && hasD) {
                mDivider.draw(c);
            }
        }
    }
}
