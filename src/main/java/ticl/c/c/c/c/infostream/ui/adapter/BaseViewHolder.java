/*
 * Base holder that remembers its bound item and position and reports clicks and exposures to an
 * OnRvItemEventListener. The adapter sets both the listener and the adapter on each bind. A plain
 * tap on the item view is reported as a non-long click. The recycled flag lets subclasses tell
 * whether their item is still bound.
 */
package ticl.c.c.c.c.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import ticl.sdk.core.lib.base.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnRvItemEventListener mOnRvItemEventListener;
    private boolean mIsViewRecycled;
    /**
     * The hash suffix tells apart log lines from different holder instances of the same class.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    protected T mItem;
    /**
     * Position at the last bind. It is not updated when items above it are added or removed until
     * the holder is bound again.
     */
    protected int mPosition;

    private BaseMultiItemAdapter mAdapter;
    private Context mContext;
    private int mItemViewType;

    public BaseViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(itemView);
        mContext = context;
        mItemViewType = itemViewType;
        itemView.setOnClickListener(this);
    }

    public BaseMultiItemAdapter getAdapter() {
        return mAdapter;
    }

    public final Context getContext() {
        return mContext;
    }

    public final T getItem() {
        return mItem;
    }

    public final boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    /**
     * Silently does nothing while no listener has been set.
     */
    protected final void notifyItemClick(boolean isLongClick) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(isLongClick, getItem(), mPosition);
        }
    }

    /**
     * Meant for subclasses to call when they decide their item has been seen. It does nothing
     * without a listener.
     */
    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(getItem(), mPosition);
        }
    }

    public void onBindViewHolder(T item, int position) {
        mItem = item;
        mPosition = position;
        // Clears the recycled state so a holder reused for a new item counts as bound again.
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    public void onClick(View v) {
        // Only a click on the item view itself counts, which matters if a subclass registers this
        // holder on its child views too.
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow position:" + mPosition + ", itemViewType:" + mItemViewType);
    }

    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow position:" + mPosition + ", itemViewType:" + mItemViewType);
    }

    public void onViewRecycled() {
        DebugLogUtil.d(TAG, "onViewRecycled " + mItem + ", position:" + mPosition + ", itemViewType:" + mItemViewType);
        // Stays true from recycling until the next onBindViewHolder.
        mIsViewRecycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter multiItemAdapter) {
        mAdapter = multiItemAdapter;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }
}
