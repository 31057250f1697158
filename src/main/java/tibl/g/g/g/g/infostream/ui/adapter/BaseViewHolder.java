/*
 * Base list holder that keeps the item and position from its last bind and reports clicks on the
 * item view to the listener as non-ad clicks. It also tracks whether it has been recycled since
 * that bind.
 */
package tibl.g.g.g.g.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;

/**
 * description：MultipleItem
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * Adds the instance hash in hex so logs from different holders of the same class can be told
     * apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    protected T mItem;
    /**
     * Position given to the last onBindViewHolder, and the one reported with click and exposure
     * events.
     */
    protected int mPosition;
    private OnRvItemEventListener mOnRvItemEventListener;
    /**
     * True from onViewRecycled until the next bind.
     */
    private boolean mIsViewRecycled;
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
     * Does nothing when no listener has been set.
     */
    protected final void notifyItemClick(boolean fromAd) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(fromAd, getItem(), mPosition);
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
        // Only clicks on the item view itself count; other views that use this holder as their
        // click listener are ignored here.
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

    /**
     * Subclasses that override this should call through to keep isViewRecycled accurate.
     */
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
