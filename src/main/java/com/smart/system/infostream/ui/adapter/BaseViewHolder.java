/*
 * Base holder that keeps the bound item and position, sends item clicks and exposures to an
 * OnRvItemEventListener, and logs the lifecycle callbacks that BaseMultiItemAdapter passes on. The
 * adapter sets the adapter reference and the listener, then calls onBindViewHolder.
 * onBindViewHolder clears the recycled flag and onViewRecycled sets it again, so isViewRecycled
 * tells whether the holder has been recycled since its last bind. Subclasses extend
 * onBindViewHolder and call notifyItemClick or notifyItemExposure when an event happens.
 */
package com.smart.system.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.smart.system.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Class name plus the hex identity hash, so log lines from different holder instances can be
     * told apart.
     */
    protected final String TAG = this.getClass().getSimpleName() + "-" + Integer.toHexString(this.hashCode());
    private boolean mIsViewRecycled;
    /**
     * Set only on bind, so it keeps the bound value until the next bind.
     */
    protected int mPosition;
    protected T mItem;
    private Context mContext;
    private int mItemViewType;

    private OnRvItemEventListener mOnRvItemEventListener;

    private BaseMultiItemAdapter mAdapter;

    public BaseViewHolder(Context context, @NonNull View itemView, int type) {
        super(itemView);
        mContext = context;
        mItemViewType = type;
        // Only the root item view is registered here, and only for plain taps; long clicks are not
        // wired up.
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

    protected final void notifyItemClick(boolean longClick) {
        if (mOnRvItemEventListener != null) {
            // Does nothing until the adapter has supplied a listener during bind.
            mOnRvItemEventListener.onItemClick(longClick, getItem(), mPosition);
        }
    }

    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(getItem(), mPosition);
        }
    }

    public void onBindViewHolder(T item, int position) {
        mItem = item;
        mPosition = position;
        mIsViewRecycled = false;

        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the root item view count; clicks from other views that use this holder as
        // their listener are ignored.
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
        mIsViewRecycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }
}
