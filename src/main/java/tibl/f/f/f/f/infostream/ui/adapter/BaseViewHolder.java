/*
 * Holds one bound item and its position for a RecyclerView row, records whether the row has been
 * recycled, and turns clicks on the row's root view into listener callbacks. Subclasses report
 * clicks and exposures through notifyItemClick and notifyItemExposure.
 */
package tibl.f.f.f.f.infostream.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected        int        mPosition;
    private          Context    mContext;
    private          int        mItemViewType;
    protected T mItem;
    private   boolean mIsViewRecycled;
    private   OnRvItemEventListener mOnRvItemEventListener;
    private   BaseMultiItemAdapter mAdapter;
    /**
     * The hash suffix tells holder instances apart in the logs.
     */
    protected final String           TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());

    public BaseViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(itemView);
        mContext = context;
        mItemViewType = itemViewType;
        // Only the root view is wired here; onClick filters out any other source.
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
     * Passes the position recorded at the last bind, not a fresh adapter position; does nothing
     * without a listener.
     */
    protected final void notifyItemClick(boolean cb) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(cb, getItem(), mPosition);
        }
    }

    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(getItem(), mPosition);
        }
    }

    /**
     * Overrides should call super so the item, position and recycled flag stay current.
     */
    public void onBindViewHolder(T item, int position) {
        mItem = item;
        mPosition = position;
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        // Root-view clicks always report cb as false.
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
        // Stays true until the next onBindViewHolder resets it.
        mIsViewRecycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }
}
