/*
 * Base holder that records the bound item and position, tracks whether it has been recycled, and
 * turns a click on the whole row into a listener click event. Subclasses report exposure and
 * clicks through the protected notify methods, which pass along the item and position from the
 * last bind.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
	/**
	 * The hash suffix tells holder instances of the same class apart in logs.
	 */
	protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
	private BaseMultiItemAdapter mAdapter;
	private OnRvItemEventListener mOnRvItemEventListener;
	protected T mItem;
	protected int mPosition;
	private Context mContext;
	private boolean mIsViewRecycled;
	private int mItemViewType;

	public BaseViewHolder(Context context, @NonNull View itemView,int itemViewType) {
		super(itemView);
		mContext = context;
		mItemViewType = itemViewType;
		// The whole row is the click target; clicks on it reach onClick.
		itemView.setOnClickListener(this);
	}

	public void onBindViewHolder(T item, int position) {
		mItem = item;
		mPosition = position;
		// Cleared on bind and set in onViewRecycled, so isViewRecycled tells whether the holder
		// still shows mItem.
		mIsViewRecycled = false;

		DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
	}

	public final T getItem() {
		return mItem;
	}

	public void onViewRecycled() {
		DebugLogUtil.d(TAG, "onViewRecycled " + mItem + ", position:" + mPosition + ", itemViewType:" + mItemViewType);
		mIsViewRecycled = true;
	}

	public final boolean isViewRecycled(){
	  return mIsViewRecycled;
	}

	public void onViewAttachedToWindow() {
		DebugLogUtil.d(TAG, "onViewAttachedToWindow position:" + mPosition + ", itemViewType:" + mItemViewType);
	}

	public void onViewDetachedFromWindow() {
		DebugLogUtil.d(TAG, "onViewDetachedFromWindow position:" + mPosition + ", itemViewType:" + mItemViewType);
	}

	public void setAdapter(BaseMultiItemAdapter adapter) {
		this.mAdapter = adapter;
	}

	public BaseMultiItemAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void onClick(View v) {
		// A whole-row click is reported as not handled; a subclass that consumes a click in a
		// child view can call notifyItemClick(true).
		if (v == itemView) {
			notifyItemClick(false);
		}
	}

	public final Context getContext() {
		return mContext;
	}

	public void setOnRvItemEventListener(OnRvItemEventListener listener) {
		this.mOnRvItemEventListener = listener;
	}

	protected final void notifyItemExposure() {
		if(mOnRvItemEventListener != null) {
			// Reports the position recorded at the last bind, not a live adapter position.
			mOnRvItemEventListener.onItemExposure(getItem(),mPosition);
		}
	}

	protected final void notifyItemClick(boolean clickHasHandled) {
		if(mOnRvItemEventListener != null) {
			mOnRvItemEventListener.onItemClick(clickHasHandled,getItem(),mPosition);
		}
	}
}
