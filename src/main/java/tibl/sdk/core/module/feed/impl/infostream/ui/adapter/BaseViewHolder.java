/*
 * Base row holder that stores the bound item and position, turns a tap on the whole row into an
 * item click, and tracks whether the row has been recycled. The adapter sets the adapter and
 * listener before each bind. Clicks and exposures then go to that listener with the item and the
 * position from the latest bind.
 */
package tibl.sdk.core.module.feed.impl.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.sdk.core.module.feed.impl.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Class name plus the instance hash in hex, so log lines from different holder instances can
     * be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    protected T mItem;
    protected int mPosition;
    private boolean mIsViewRecycled;
    private OnRvItemEventListener mOnRvItemEventListener;
    private BaseMultiItemAdapter mAdapter;
    private Context mContext;
    private int mItemViewType;

    public BaseViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(itemView);
        this.mContext = context;
        mItemViewType = itemViewType;

        // The holder listens on its own root view, and onClick reacts only to that view.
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
     * Nothing is reported when no listener is set; the position passed is the one stored at the
     * last bind.
     */
    protected final void notifyItemClick(boolean isDoubleClick) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(isDoubleClick, getItem(), mPosition);
        }
    }

    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(getItem(), mPosition);
        }
    }

    public void onBindViewHolder(T data, int position) {
        // 这里只设置 Item 信息
        mItem = data;
        mPosition = position;

        // Cleared on each bind and set again in onViewRecycled, so isViewRecycled tells whether
        // the holder still shows this item.
        mIsViewRecycled = false;

        DebugLogUtil.d(TAG, "onBindViewHolder " + data + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the root row count, and they are always reported as single clicks.
        if (v == itemView) {
            // 这里直接实现 Item 的点击事件处理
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
        this.mAdapter = adapter;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }
}
