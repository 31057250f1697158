/*
 * Base holder that records the bound item and position, the adapter and event listener that
 * BaseMultiItemAdapter sets on each bind, and whether its view has been recycled. Clicks on the
 * root view and explicit notifyItemExposure calls go to the listener with the item and the stored
 * position. They are dropped when no listener is set. The recycled flag turns true in
 * onViewRecycled and back to false on the next bind.
 */
package tibl.f.f.f.f.a.infostream.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.sdk.lib.feed.module.core.infostream.common.debug.DebugLogUtil;

/**
 * @Description base view holder for multi item type
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final int mItemViewType;
    private BaseMultiItemAdapter mAdapter;
    private Context mContext;
    protected T mItem;
    private OnRvItemEventListener mOnRvItemEventListener;
    /**
     * The hex identity hash lets log lines from different holder instances of one class be told
     * apart.
     */
    protected final String TAG = getClass().getSimpleName()+"-"+Integer.toHexString(hashCode());
    /**
     * Position as of the last bind; it is not refreshed when items shift without a rebind, so
     * click and exposure events report that bind-time value.
     */
    protected int mPosition;
    private boolean mIsViewRecycled;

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

    protected final void notifyItemClick(boolean clickFromButton) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(clickFromButton, getItem(), this.mPosition);
        }
    }

    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(getItem(), this.mPosition);
        }
    }

    public void onBindViewHolder(T item, int position) {
        this.mItem = item;
        this.mPosition = position;
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder "+item +", position:"+position);
    }

    /**
     * The constructor registers only the root view, which reports clickFromButton as false; any
     * other view routed here sends nothing.
     */
    public void onClick(View view) {
        if(view == itemView) {
            notifyItemClick(false);
        }
    }

    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow position:" +mPosition  + ", itemViewType:" +mItemViewType);
    }

    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow position:" +mPosition+ ", itemViewType:" +mItemViewType);
    }

    public void onViewRecycled() {
        DebugLogUtil.d(TAG, "onViewRecycled "+mItem +", position:"+mPosition + ", itemViewType:" +mItemViewType);
        mIsViewRecycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }
}
