/*
 * Keeps the item and data index from its last bind, a recycled flag, and the adapter and listener
 * that BaseMultiItemAdapter sets on each bind. Subclasses report clicks, exposure and custom
 * events through the notify methods, which pass item, position and view type to the listener and
 * do nothing when no listener is set. The lifecycle hooks are empty here and are driven by the
 * adapter.
 */
package com.smart.system.commonlib.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.smart.system.commonlib.util.Logger;

import java.util.Map;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected String TAG;
    protected T mItem;
    protected OnRvItemEventListener mOnRvItemEventListener;
    protected Context mContext;
    /**
     * The data index given to onBindViewHolder, which leaves out header rows, not the adapter
     * position.
     */
    protected int mPosition;
    private BaseMultiItemAdapter mAdapter;
    /**
     * Set in onViewRecycled and cleared on the next bind.
     */
    private boolean mIsViewRecycled;

    public BaseViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        //建议TAG包含类名和地址
        TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
        Logger.d(TAG, "itemView:" + itemView);
        mContext = context;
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

    public final int getViewHolderPosition() {
        return mPosition;
    }

    public final boolean isHidden() {
        return itemView.getVisibility() == View.GONE;
    }

    public final boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    protected final void notifyCustomEvent(String eventName, Map<String, Object> attachData) {
        if (null != mOnRvItemEventListener) {
            // getItemViewType is the adapter view type, so listeners can tell rows apart, for
            // example 100000 for the first header.
            mOnRvItemEventListener.onCustomEvent(eventName, itemView, getItem(), mPosition, getItemViewType(), attachData);
        }
    }

    protected final void notifyItemClick(Map<String, Object> attachData) {
        if (null != mOnRvItemEventListener) {
            mOnRvItemEventListener.onItemClick(itemView, getItem(), mPosition, getItemViewType(), attachData);
        }
    }

    protected final void notifyItemExposure(Map<String, Object> attachData) {
        if (null != mOnRvItemEventListener) {
            mOnRvItemEventListener.onItemExposure(itemView, getItem(), mPosition, getItemViewType(), attachData);
        }
    }

    /**
     * Overrides should call this so getItem, getViewHolderPosition and isViewRecycled stay
     * correct.
     */
    public void onBindViewHolder(T item, int position) {
        mItem = item;
        mPosition = position;
        mIsViewRecycled = false;

        Logger.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the item view itself count; nothing here registers this holder as a click
        // listener, so a subclass must do so for this to run.
        if (v == itemView) {
            notifyItemClick(null);
        }
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public void onViewRecycled() {
        Logger.d(TAG, "onViewRecycled " + mItem + ", position:" + mPosition);
        // Overrides should call this so isViewRecycled reports the recycle.
        mIsViewRecycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener listener) {
        mOnRvItemEventListener = listener;
    }
}
