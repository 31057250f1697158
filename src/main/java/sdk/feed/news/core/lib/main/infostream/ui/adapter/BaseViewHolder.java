/*
 * Base holder that records the item and position it was last bound to, turns a click on its root
 * view into a listener callback, and flags whether it has been recycled since that bind. The
 * adapter sets the adapter and listener references before each bind, so the notify helpers report
 * through whichever listener was current at the last bind.
 */
package sdk.feed.news.core.lib.main.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import sdk.feed.news.core.lib.main.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The hash suffix tells apart log lines from different holder instances of the same class.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private Context mContext;
    protected T mItem;
    /**
     * Position as of the last bind; it is not re-read from the adapter, so this is what click and
     * exposure callbacks report.
     */
    protected int mPosition;
    private int mItemViewType;
    private boolean mIsViewRecycled;
    private BaseMultiItemAdapter mAdapter;
    private OnRvItemEventListener mOnRvItemEventListener;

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
     * Does nothing when no listener has been set; the item and position passed are those stored by
     * the last bind.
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

    public void onBindViewHolder(T item, int position) {
        mItem = item;
        mPosition = position;
        // Cleared here and set by onViewRecycled, so a subclass can tell whether the holder still
        // shows this item.
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        if (v == this.itemView) {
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
