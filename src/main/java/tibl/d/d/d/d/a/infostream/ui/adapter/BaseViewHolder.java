/*
 * Base holder that remembers the item and position from its last bind. It reports taps on the
 * whole item view as short clicks through the listener the adapter sets, and gives subclasses
 * notifyItemExposure for exposure reports. A recycled flag lets callers tell whether the holder
 * still shows its bound item.
 */
package tibl.d.d.d.d.a.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Includes the hash code so the logs of different holder instances can be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    protected T mItem;
    /**
     * Position at bind time; it is not updated if items shift without a rebind.
     */
    protected int mPosition;
    private Context mContext;
    private int mItemViewType;
    private OnRvItemEventListener mOnRvItemEventListener;
    /**
     * True from onViewRecycled until the next onBindViewHolder.
     */
    private boolean mIsViewRecycled;
    private BaseMultiItemAdapter mAdapter;

    public BaseViewHolder(Context context, @NonNull View itemView, int itemViewType) {
        super(itemView);
        mContext = context;
        mItemViewType = itemViewType;
        // The holder itself handles clicks on its whole item view.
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
     * Does nothing until the adapter has set a listener on a bind.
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

    public void onBindViewHolder(T t, int position) {
        mItem = t;
        mPosition = position;
        mIsViewRecycled = false;
        DebugLogUtil.d(TAG, "onBindViewHolder " + t + ", position:" + position);
    }

    @Override
    public void onClick(View view) {
        // Only taps on the item view itself are reported, and always as short clicks.
        if (view == itemView) {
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

    public void setOnRvItemEventListener(OnRvItemEventListener listener) {
        mOnRvItemEventListener = listener;
    }
}
