/*
 * Base holder that stores the bound item and its position, and turns clicks on the item view and
 * exposure calls into OnRvItemEventListener callbacks. The adapter sets itself and the listener
 * before each onBindViewHolder call. The recycled flag tracks whether the holder is currently
 * bound.
 */
package ticl.sdk.lib.core.module.app.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import ticl.sdk.lib.core.module.app.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected final String TAG;
    protected T mItem;
    protected int mPosition;
    private Context mContext;
    private int mItemViewType;
    private boolean mIsViewRecycled;

    private OnRvItemEventListener mOnRvItemEventListener;
    private BaseMultiItemAdapter mAdapter;

    public BaseViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(itemView);
        // Class name plus identity hash keeps log lines from different holder instances apart.
        TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
        mContext = context;
        mItemViewType = viewType;
        itemView.setOnClickListener(this);
    }

    public BaseMultiItemAdapter getAdapter() {
        return mAdapter;
    }

    public final Context getContext() {
        return mContext;
    }

    public final T getItem(){
        return mItem;
    }

    public final boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    /**
     * Reports the position saved at the last bind, not a live adapter position. Nothing happens
     * when no listener is set.
     */
    protected final void notifyItemClick(boolean fromLongPress) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(fromLongPress, getItem(), mPosition);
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
        // Cleared on bind and set in onViewRecycled, so isViewRecycled is true only between a
        // recycle and the next bind.
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the root item view count, and they are always reported as not coming from
        // a long press.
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
