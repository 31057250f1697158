/*
 * Base holder that stores the item and position from the latest bind, tracks whether it has been
 * recycled, and turns clicks on the whole item view into listener callbacks. BaseMultiItemAdapter
 * sets the adapter and listener before calling onBindViewHolder and forwards attach, detach and
 * recycle events. Subclasses report clicks and exposures through the notify helpers, which pass
 * the stored item and position.
 */
package tibl.sdk.shared.lib.core.app.infostream.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.sdk.shared.lib.core.app.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Class name plus hex identity hash tells apart log lines from different holders of the same
     * class.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private BaseMultiItemAdapter mAdapter;
    private OnRvItemEventListener mOnRvItemEventListener;
    private Context mContext;
    private int mItemViewType;
    protected T mItem;
    protected int mPosition;
    private boolean mIsViewRecycled; //是否已被回收标识

    public BaseViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(itemView);
        mContext = context;
        mItemViewType = viewType;

        // The holder is the root view's click listener, so plain clicks reach onClick without
        // subclasses wiring anything.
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
        // Both notify helpers do nothing until a listener is set. They report mPosition as this
        // class stored it at bind, and this class does not refresh it when items shift later.
        if (mOnRvItemEventListener != null) {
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
        // Binding clears the flag that onViewRecycled sets, so isViewRecycled is true only between
        // a recycle and the next bind.
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        // Clicks from other views that use this holder as their listener are ignored here.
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
