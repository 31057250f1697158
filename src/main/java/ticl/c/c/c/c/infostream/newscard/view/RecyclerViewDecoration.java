/*
 * Item decoration that reserves space under each item and paints a divider in it. An item is
 * skipped when its view carries a Boolean false tag under R.id.smart_info_tag_rv_divider.
 * getItemOffsets and onDraw both ask hasDivider, so the gap and the drawn line follow the same
 * rule.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import ticl.c.c.c.c.infostream.R;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
	public static final int[] ATRRS = new int[] { android.R.attr.listDivider };
	/**
	 * Horizontal inset on both sides of the divider; only the resource constructor sets it, so the
	 * height constructor leaves it at 0.
	 */
	private int mMargin = 0;
	private int mDividerHeight;
	private Drawable mDivider;
	private Context mContext;

	public RecyclerViewDecoration(Context context) {
		this.mContext = context;
		mDivider = context.getDrawable(R.drawable.smart_info_card_recyclerview_divider);
		mDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_divider_height);
		mMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
	}

	public RecyclerViewDecoration(Context context, int dividerHeight) {
		this.mContext = context;
		mDivider = new ColorDrawable(0xfff0f0f0);
		mDividerHeight = dividerHeight;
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
	public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		int left = mMargin;
		int right = parent.getWidth() - mMargin;
		int childCount = parent.getChildCount();
		// The loop stops before the last laid-out child, so the bottom visible child gets the gap
		// but no painted divider.
		for (int i = 0; i < childCount - 1; i++) {
			View child = parent.getChildAt(i);
			// A GONE child gets no divider drawn, even though its tag may allow one.
			boolean isLastItem = child.getVisibility() == View.GONE;
			boolean hasDivider = hasDivider(child);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The divider starts below the child's bottom margin and is mDividerHeight tall,
			// matching the bottom offset from getItemOffsets.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + mDividerHeight;
			mDivider.setBounds(left, top, right, bottom);
			if (!isLastItem&&hasDivider){
				mDivider.draw(canvas);
			}
		}
	}

	private static boolean hasDivider(View view) {
		Object tag = view.getTag(R.id.smart_info_tag_rv_divider);
		if (tag instanceof Boolean) {
			return (boolean) tag;
		}
		// Untagged views, and tags of any other type, get a divider by default.
		return true;
	}
}
