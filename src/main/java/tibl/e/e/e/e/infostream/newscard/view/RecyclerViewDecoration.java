/*
 * Draws a horizontal divider under list items and reserves its space below each item whose divider
 * tag is not false. getItemOffsets and onDraw both use hasDivider, so the gap and the line agree.
 * The first constructor takes the divider drawable, height and side margin from resources. The
 * second uses a solid light-gray colour with a given height and no margin.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.e.e.e.e.infostream.R$dimen;
import tibl.e.e.e.e.infostream.R$drawable;
import tibl.e.e.e.e.infostream.R$id;

public class RecyclerViewDecoration extends RecyclerView.ItemDecoration
{


	public static final int[] ATRRS = new int[]{
			android.R.attr.listDivider
	};

	private Context mContext;

	private Drawable mDivider;

	private int mDividerHeight;
	private int mMargin = 0;


	public RecyclerViewDecoration(Context context)
	{
		mContext = context;
		mDivider = context.getDrawable(R$drawable.smart_info_card_recyclerview_divider);
		mDividerHeight = context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_divider_height);
		mMargin = mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_margin_left);
	}

	public RecyclerViewDecoration(Context context, int height)
	{
		mContext = context;
		mDivider = new ColorDrawable(0xfff0f0f0);
		mDividerHeight = height;
	}

	/**
	 * A missing tag or one that is not a Boolean counts as true, so items show a divider unless
	 * they are explicitly tagged false.
	 */
	private static boolean hasDivider(View view)
	{
		Object tagDivider = view.getTag(R$id.smart_info_tag_rv_divider);
		if (tagDivider instanceof Boolean)
		{
			return (boolean) tagDivider;
		}
		return true;
	}

	// 设置item的内嵌(既上下左右偏移),此处只设置bottom,而且高度刚好是分割条的长度,这样就可以空出一条空间画上分割条
	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
	{
		if (hasDivider(view))
		{
			outRect.set(0, 0, 0, mDividerHeight);
		} else
		{
			outRect.set(0, 0, 0, 0);
		}
	}

	// 画分割条
	@Override
	public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
	{
		final int left = mMargin;
		// Example: a 1080px-wide list with a 48px margin draws each divider from x=48 to x=1032.
		final int right = parent.getWidth() - mMargin;

		final int childCount = parent.getChildCount();
		// Stops one short of the last attached child, so the last visible item gets its bottom gap
		// but no drawn line.
		for (int i = 0; i < childCount - 1; ++i)
		{
			final View view = parent.getChildAt(i);
			boolean isGone = view.getVisibility() == View.GONE;
			boolean hasDivider = hasDivider(view);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
			// The line starts below the child's bottom margin, which places it in the offset space
			// reserved by getItemOffsets.
			final int top = view.getBottom() + params.bottomMargin;
			final int bottom = top + mDividerHeight;
			mDivider.setBounds(left, top, right, bottom);
			// 中间的分割线
			if (!isGone && hasDivider)
			{
				mDivider.draw(c);
			}
		}
	}
}
