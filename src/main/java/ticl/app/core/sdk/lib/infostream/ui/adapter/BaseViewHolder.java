/*
 * Row holder that keeps the item and position from its latest bind and reports clicks and exposure
 * to an optional listener. The constructor makes the holder the click handler for the whole row
 * view. onBindViewHolder clears the recycled flag and onViewRecycled sets it, so isViewRecycled
 * tells whether the bound content is current. notifyItemExposure is protected and is not called
 * within this class.
 */
package ticl.app.core.sdk.lib.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import ticl.app.core.sdk.lib.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Class name plus identity hash in hex tells log lines from different holder instances apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private Context mContext;
    protected T mItem;
    /**
     * Position given at the last bind. It is not read again when a click is reported.
     */
    protected int mPosition;
    private BaseMultiItemAdapter mAdapter;
    private OnRvItemEventListener mOnRvItemEventListener;
    private int mItemViewType;
    private boolean mIsViewRecycled;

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
     * Does nothing when no listener has been set.
     */
    protected final void notifyItemClick(boolean longClick) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(longClick, getItem(), mPosition);
        }
    }

    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(getItem(), mPosition);
        }
    }

    /**
     * Overrides should call super so the item, the position and the recycled flag stay current.
     */
    public void onBindViewHolder(T item, int position) {
        mItem = item;
        mPosition = position;
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the row root count, and they are reported as short clicks.
        if (view == itemView) {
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
