/*
 * Base holder that receives one item and its position on each bind, keeps the adapter and event
 * listener that the adapter gives it, and reports clicks and exposure to that listener. The
 * adapter sets the adapter and listener before onBindViewHolder, so a click after a bind reaches
 * the current listener with the new item. The recycled flag is set in onViewRecycled and cleared
 * by the next bind; the attach and detach hooks here only log.
 */
package tibl.base.lib.sdk.core.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.base.lib.sdk.core.infostream.common.debug.DebugLogUtil;

/**
 * 子viewhoder类
 */

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The hash suffix keeps log lines from different holder instances apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    protected T mItem;
    /**
     * Position as of the last bind; it changes only on the next onBindViewHolder, so clicks and
     * exposure report that value.
     */
    protected int mPosition;
    private Context mContext;
    private OnRvItemEventListener mOnRvItemEventListener;
    private BaseMultiItemAdapter mAdapter;
    private int mItemViewType;
    private boolean mIsViewRecycled;

    public BaseViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(itemView);
        this.mContext = context;
        this.mItemViewType = viewType;
        // The whole row is the click target; only plain clicks are wired here, so onClick always
        // passes longClick as false.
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
     * 点击事件处理
     *
     * @param longClick 是否是长按
     */
    protected final void notifyItemClick(boolean longClick) {
        // With no listener set, the click is dropped without error.
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(longClick, getItem(), mPosition);
        }
    }

    /**
     * 通知曝光
     */
    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(getItem(), mPosition);
        }
    }

    /**
     * 子类如果有多种类型需要实现这个方法拿到数据
     */
    public void onBindViewHolder(T item, int position) {
        // Subclasses that override this should call it so the item, position and recycled flag are
        // refreshed.
        this.mItem = item;
        this.mPosition = position;
        this.mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    /**
     * viewHolder即将显示在屏幕上时调用。
     */
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow position:" + mPosition + ", itemViewType:" + mItemViewType);

    }

    /**
     * viewHolder从window移除时调用
     */
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow position:" + mPosition + ", itemViewType:" + mItemViewType);
    }

    /**
     * 被回收了
     */
    public void onViewRecycled() {
        DebugLogUtil.d(TAG, "onViewRecycled " + mItem + ", position:" + mPosition + ", itemViewType:" + mItemViewType);
        // Stays true until the holder is bound again, so code can tell whether its item still
        // belongs to this holder.
        mIsViewRecycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }

}
