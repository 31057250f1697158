/*
 * Base view holder that stores the bound item and position, forwards item clicks and exposures to
 * the listener set by the adapter, and logs attach, detach and recycle events. The adapter calls
 * setAdapter, setOnRvItemEventListener and then onBindViewHolder on each bind. onViewRecycled
 * marks the holder as recycled until the next bind.
 */
package ticl.h.h.h.h.infostream.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ticl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;

/**
 * 定制基类
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Class name plus identity hash, so logs from different holder instances can be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    protected T mItem;
    /**
     * Position recorded at the last bind; clicks and exposures report this value.
     */
    protected int mPosition;
    private int mItemViewType;
    private Context mContext;
    private OnRvItemEventListener mOnRvItemEventListener;
    private BaseMultiItemAdapter mAdapter;
    private boolean mIsViewRecycled;

    public BaseViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(itemView);
        mContext = context;
        mItemViewType = viewType;
        // The holder handles clicks on its whole item view.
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

    public void onBindViewHolder(T item, int position) {
        mItem = item;
        mPosition = position;
        // Cleared on each bind, so isViewRecycled tells whether the holder was recycled after this
        // item was bound.
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + mItem + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        // Only the root item view counts here, and the false flag marks a plain item click.
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    protected final void notifyItemClick(boolean switchWeather) {
        // Does nothing until the adapter has set a listener.
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(switchWeather, getItem(), mPosition);
        }
    }

    protected final void notifyItemExposure() {
        // Reports the current item and its bound position as exposed; this is a no-op without a
        // listener.
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(getItem(), mPosition);
        }
    }

    /**
     * 依附到窗口
     */
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow position:" + mPosition + ", itemViewType:" + mItemViewType);
    }

    /**
     * 从窗口分离
     */
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow position:" + mPosition + ", itemViewType:" + mItemViewType);
    }

    /**
     * 回收
     */
    public void onViewRecycled() {
        DebugLogUtil.d(TAG, "onViewRecycled " + mItem + ", position:" + mPosition + ", itemViewType:" + mItemViewType);
        // Stays true until the next onBindViewHolder.
        mIsViewRecycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }
}
