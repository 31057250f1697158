/*
 * Base holder that remembers the item and position it was last bound to, and reports clicks and
 * exposures for them through an OnRvItemEventListener. BaseMultiItemAdapter supplies the adapter
 * and listener before calling onBindViewHolder. It also forwards attach, detach and recycle
 * events, which here only log and track whether the holder has been recycled. Clicks on the root
 * view are caught by the holder itself and reported as clicks that are not sub-item clicks.
 */
package tibl.e.e.e.e.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * The tag includes the instance hash so log lines from different holders of the same class can
     * be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private Context mContext;
    //for notifyItemClick、notifyItemExposure
    protected int mPosition;
    protected T mItem;
    private BaseMultiItemAdapter mAdapter;
    private int mItemViewType;
    private OnRvItemEventListener mOnRvItemEventListener;

    public BaseViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(itemView);
        this.mContext = context;
        this.mItemViewType = itemViewType;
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

    /** 已被回收 */
    private boolean mIsViewRecycled;

    public final boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    /**
     * Does nothing when no listener is set; passes the item and position from the last bind, so
     * subclasses can report clicks on inner views with isSubItem true.
     */
    protected final void notifyItemClick(boolean isSubItem) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(isSubItem, getItem(), mPosition);
        }
    }

    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(getItem(), mPosition);
        }
    }

    /**
     * Overrides should call super so that mItem, mPosition and the recycled flag are refreshed for
     * the new row.
     */
    public void onBindViewHolder(T _item, int position) {
        this.mItem = _item;
        this.mPosition = position;
        // Cleared on every bind so a reused holder no longer reads as recycled.
        this.mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + _item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        // Only the root view counts here; clicks from other views this holder listens to are
        // ignored unless a subclass overrides onClick.
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    /**
     * called when added to window
     */
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow position:" + mPosition + ", itemViewType:" + mItemViewType);
    }

    /**
     * called when removed from window
     */
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow position:" + mPosition + ", itemViewType:" + mItemViewType);
    }

    public void onViewRecycled() {
        DebugLogUtil.d(TAG, "onViewRecycled " + mItem + ", position:" + mPosition + ", itemViewType:" + mItemViewType);
        // Stays true until the next bind resets it.
        mIsViewRecycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }
}
