/*
 * Base view holder that remembers its bound item and position and reports clicks and exposures to
 * an OnRvItemEventListener. The adapter sets the adapter and listener, then calls
 * onBindViewHolder, which stores the item and position and clears the recycled flag;
 * onViewRecycled sets that flag again. Subclasses call notifyItemClick or notifyItemExposure,
 * which do nothing when no listener is set.
 */
package tibl.e.e.e.e.a.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private BaseMultiItemAdapter mAdapter;
    private Context mContext;
    private boolean mIsViewRecycled;
    protected T mItem;
    private int mItemViewType;
    private OnRvItemEventListener mOnRvItemEventListener;
    protected int mPosition;
    /**
     * Class name plus this instance's hash in hex, so log lines from different holders of the same
     * type can be told apart.
     */
    protected final String TAG = (getClass().getSimpleName() + "-" + Integer.toHexString(hashCode()));

    public BaseViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(itemView);
        this.mContext = context;
        this.mItemViewType = viewType;
        // The holder is the item view's click listener, so a subclass that sets its own listener
        // on itemView replaces this reporting.
        itemView.setOnClickListener(this);
    }

    public BaseMultiItemAdapter getAdapter() {
        return this.mAdapter;
    }

    public final Context getContext() {
        return this.mContext;
    }

    public final T getItem() {
        return this.mItem;
    }

    public final boolean isViewRecycled() {
        return this.mIsViewRecycled;
    }

    /**
     * Reports the item and position stored by the last bind.
     */
    protected final void notifyItemClick(boolean isLongClick) {
        if (this.mOnRvItemEventListener != null) {
            this.mOnRvItemEventListener.onItemClick(isLongClick, getItem(), this.mPosition);
        }
    }

    protected final void notifyItemExposure() {
        if (this.mOnRvItemEventListener != null) {
            this.mOnRvItemEventListener.onItemExposure(getItem(), this.mPosition);
        }
    }

    public void onBindViewHolder(T item, int position) {
        this.mItem = item;
        this.mPosition = position;
        this.mIsViewRecycled = false;
        DebugLogUtil.d(this.TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    /**
     * Only clicks on the root item view are reported, always as a short click.
     */
    public void onClick(View v) {
        if (v == this.itemView) {
            notifyItemClick(false);
        }
    }

    public void onViewAttachedToWindow() {
        DebugLogUtil.d(this.TAG, "onViewAttachedToWindow position:" + this.mPosition + ", itemViewType:" + this.mItemViewType);
    }

    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(this.TAG, "onViewDetachedFromWindow position:" + this.mPosition + ", itemViewType:" + this.mItemViewType);
    }

    public void onViewRecycled() {
        DebugLogUtil.d(this.TAG, "onViewRecycled " + this.mItem + ", position:" + this.mPosition + ", itemViewType:" + this.mItemViewType);
        this.mIsViewRecycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }
}
