/*
 * Base RecyclerView holder that keeps the item and position from its latest bind and reports
 * clicks and exposures for them to a listener. The whole item view is its own click target. A flag
 * tracks whether the holder has been recycled since that bind.
 */
package tibl.sdk.core.feed.news.infostream.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tibl.sdk.core.feed.news.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Class name plus hash code tells apart log lines from different holder instances.
     */
    protected final String TAG = this.getClass().getSimpleName() + "-" + Integer.toHexString(this.hashCode());
    private Context mContext;
    protected T mItem;
    private OnRvItemEventListener mOnRvItemEventListener;
    protected int mPosition;
    private BaseMultiItemAdapter mAdapter;
    private int mItemViewType;
    private boolean mIsViewRecycled;

    public BaseViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(itemView);
        mContext = context;
        mItemViewType = itemViewType;
        // Registers the holder for the whole row, so a tap reaches onClick as a short click.
        itemView.setOnClickListener(BaseViewHolder.this);
    }

    public BaseMultiItemAdapter getAdapter() {
        return mAdapter;
    }

    public final Context getContext() {
        return this.mContext;
    }

    public final T getItem() {
        return this.mItem;
    }

    public final boolean isViewRecycled(){
        return mIsViewRecycled;
    }
    /**
     * The position sent is the one captured at bind time, not looked up again.
     */
    protected final void notifyItemClick(boolean isLongClick) {
        if (this.mOnRvItemEventListener != null) {
            this.mOnRvItemEventListener.onItemClick(isLongClick, this.getItem(), mPosition);
        }
    }

    protected final void notifyItemExposure() {
        if (this.mOnRvItemEventListener != null) {
            this.mOnRvItemEventListener.onItemExposure(this.getItem(), mPosition);
        }
    }

    public void onBindViewHolder(T item, int position) {

        mItem = item;
        mPosition = position;
        // Clearing here means isViewRecycled is true only between onViewRecycled and the next
        // bind.
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + mItem + ", position:" + mPosition);
    }

    @Override public void onClick(View v) {
        // Only the item view itself counts as a row click; subclasses may register this listener
        // on other views too.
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
