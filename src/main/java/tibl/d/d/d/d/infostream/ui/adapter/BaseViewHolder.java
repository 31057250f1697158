/*
 * Base holder that records the item and position from its last bind, tracks whether it has been
 * recycled, and passes whole-item clicks and exposure events to the listener the adapter supplied.
 * Lifecycle callbacks from BaseMultiItemAdapter only log here and update the recycled flag.
 */
package tibl.d.d.d.d.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Adding the hash code gives each holder instance its own log tag.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(this.hashCode());

    private Context mContext;

    protected T mItem;

    protected int mPosition;

    private BaseMultiItemAdapter mAdapter;

    private OnRvItemEventListener mOnRvItemEventListener;

    private boolean mIsViewRecycled;

    private int mItemViewType;

    public BaseViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(itemView);
        mContext = context;
        mItemViewType = itemViewType;
        // The holder listens to clicks on its whole item view. Clicks reach onClick and are
        // reported as short clicks.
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
     * Does nothing when no listener is set. It reports the position from the last bind, not the
     * holder's current adapter position.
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

    public void onBindViewHolder(T item, int position) {
        mItem = item;
        mPosition = position;
        // The flag is cleared on bind and set in onViewRecycled, so isViewRecycled tells whether
        // the holder still shows mItem.
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the item view itself are reported. Other views that use this listener are
        // ignored.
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
