/*
 * Holds the item and position from the last bind and flags when RecyclerView recycles the view. It
 * forwards taps on the item view and exposure reports to the OnRvItemEventListener that the
 * adapter injects on each bind. Subclasses extend onBindViewHolder and call notifyItemExposure
 * when they decide the item was seen.
 */
package gg.gg.gg.lflw.gg.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Adds the identity hash so logs from different holder instances can be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + '-' + Integer.toHexString(hashCode());
    protected T mItem;
    protected int mPosition;
    private Context mContext;

    /**
     * True from onViewRecycled until the next bind, so late work can check whether the holder
     * still shows the same item.
     */
    private boolean mIsViewRecycled;

    private BaseMultiItemAdapter mAdapter;
    private OnRvItemEventListener mOnRvItemEventListener;

    private int mItemViewType;

    public BaseViewHolder(Context context,@NonNull View itemView,int itemViewType) {
        super(itemView);
        mContext = context;
        mItemViewType = itemViewType;
        // The holder is the item view's click listener; onClick reports only taps on itemView
        // itself.
        itemView.setOnClickListener(this);
    }


    /**
     * Subclasses overriding this must call super so that getItem, the position and the recycled
     * flag are updated.
     */
    public void onBindViewHolder(T item,int position){
        mItem=item;
        mPosition =position;
        mIsViewRecycled = false;

        DebugLogUtil.d(TAG, "onBindViewHolder " + item + ", position:" + position);
    }

    public final T getItem(){
        return mItem;
    }

    public void onViewRecycled() {
        DebugLogUtil.d(TAG, "onViewRecycled " + mItem + ", position:" + mPosition
               + ", itemViewType:" + mItemViewType);

        mIsViewRecycled = true;
    }

    public final boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow position:" + mPosition
                + ", itemViewType:" + mItemViewType);
    }

    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow position:" + mPosition
                + ", itemViewType:" + mItemViewType);
    }
    public void setAdapter(BaseMultiItemAdapter adapter) {
        mAdapter = adapter;
    }

    public BaseMultiItemAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // Reports the click as not handled.
            notifyItemClick(false/*条目被点击后，是否处理了点击事件*/);
        }
    }

    public final Context getContext() {
        return mContext;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    /**
     * 通知条目被曝光
     */
    protected final void notifyItemExposure() {
        // Both notifications are dropped when no listener is set, and they pass the position
        // stored at the last bind, not a current adapter position.
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(getItem(), mPosition);
        }
    }

    protected final void notifyItemClick(boolean clickHasHandled) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(clickHasHandled, getItem(), mPosition);
        }
    }
}
