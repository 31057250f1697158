/*
 * Puts a divider under each list item, leaving items out when a Boolean false tag is set on their
 * view. getItemOffsets reserves mDividerHeight pixels below every item that has a divider, and
 * onDraw paints the divider drawable into that band. The first constructor takes the drawable,
 * height and side margin from resources; the second uses a flat light-gray color and the given
 * height, with a zero margin.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.sdk.feed.news.core.infostream.R;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration
{
    public static final int ATRRS[] = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;
    private int mDividerHeight;
    private Context mContext;

    private int mMargin = 0;

    public RecyclerViewDecoration(Context aContext)
    {
        mContext = aContext;
        mDivider = aContext.getDrawable(R.drawable.smart_info_card_recyclerview_divider);
        mDividerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_divider_height);
        // The left-margin dimension is used as the inset on both sides of the divider.
        mMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
    }

    public RecyclerViewDecoration(Context aContext, int dividerHeight)
    {
        mContext = aContext;
        mDivider = new ColorDrawable(0xfff0f0f0);
        mDividerHeight = dividerHeight;
    }

    private static boolean hasDivider(View aItemView)
    {
        // A missing or non-Boolean tag counts as true, so items have a divider unless they are
        // explicitly tagged false.
        Object m = aItemView.getTag(R.id.smart_info_tag_rv_divider);
        return m instanceof Boolean ? (Boolean) m : true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        if (hasDivider(view)) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas aCanvas, @NonNull RecyclerView aRecyclerView, @NonNull RecyclerView.State aState)
    {
        // With width 1080 and margin 30, the divider spans x 30 to 1050.
        final int left = mMargin;
        final int right = aRecyclerView.getWidth() - mMargin;
        final int childCount = aRecyclerView.getChildCount();
        // The last visible child is skipped, so no divider is drawn under it, although
        // getItemOffsets still reserves the space.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = aRecyclerView.getChildAt(i);
            boolean hideDivider = child.getVisibility() == View.GONE;
            boolean hasChange = hasDivider(child);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts below the child's bottom margin: with a bottom of 200, margin 0 and
            // height 2, it covers y 200 to 202.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            if (!hideDivider && hasChange) {
                mDivider.draw(aCanvas);
            }
        }
    }


}
