/*
 * Base holder that keeps the item and position from its last bind, the owning adapter and the
 * item-event listener, and turns a click on its root view into a non-long item click. The adapter
 * sets the listener and adapter before each bind, so they are null until the first bind. The
 * recycled flag is cleared on every bind and set on recycle, so subclasses can check whether the
 * holder still shows the item they started work for.
 */
package ticl.h.h.h.h.a.infostream.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ticl.sdk.news.feed.lib.app.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Holder class name plus identity hash, so log lines from different holders can be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    protected T mItem;
    protected int mPosition;
    private BaseMultiItemAdapter mAdapter;
    private boolean mIsViewRecycled;
    private Context mContext;
    private int mItemViewType;
    private OnRvItemEventListener mOnRvItemEventListener;

    public BaseViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(itemView);
        mContext = context;
        mItemViewType = itemViewType;
        // The holder registers itself as the root view's click listener; onClick ignores any other
        // view unless a subclass overrides it.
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
     * Does nothing while no listener is set, which is the case until the adapter binds this
     * holder.
     */
    protected final void notifyItemClick(boolean isLongClick) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(isLongClick, getItem(), mPosition);
        }
    }

    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(getItem(), mPosition);
        }
    }

    /**
     * Subclasses must call this (CallSuper) so that mItem, mPosition and the recycled flag reflect
     * this bind before they use them.
     */
    @CallSuper
    public void onBindViewHolder(T item, int position) {
        mItem = item;
        mPosition = position;
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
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

    @CallSuper
    public void onViewRecycled() {
        DebugLogUtil.d(TAG, "onViewRecycled " + mItem + ", position:" + mPosition + ", itemViewType:" + mItemViewType);
        // Stays true until the next bind, so work that finishes after recycling can see that this
        // holder no longer shows its item.
        mIsViewRecycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }
}
