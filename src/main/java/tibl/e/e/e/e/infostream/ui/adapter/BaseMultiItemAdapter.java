/*
 * Holds a flat list of items for a RecyclerView and forwards binding and view lifecycle events to
 * BaseViewHolder instances. On each bind, the holder is given this adapter and the current item
 * event listener, so holders can report clicks and exposures without their own wiring. addData
 * appends items and announces only the inserted range, while setData replaces the whole list.
 * removeItem needs setRecyclerView to have been called first, because it checks the RecyclerView's
 * layout state before changing the list.
 */
package tibl.e.e.e.e.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    private static final String TAG = "BaseMultiItemAdapter";

    /**
     * Backing list shared by every method; positions passed to notify calls and to
     * onBindViewHolder index into it.
     */
    protected List<Object> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater layoutInflater;

    private OnRvItemEventListener mOnRvItemEventListener;
    protected RecyclerView mRecyclerView;

    public BaseMultiItemAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void addData(@Nullable List data) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty(data)) {
            mData.addAll(data);
            // The range starts at the old size: with 3 items and 2 added, the size becomes 5 and
            // the notification covers positions 3 and 4.
            notifyItemRangeInserted(mData.size() - data.size(), data.size());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public final void removeItem(@Nullable final Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        if (item == null) {
            return;
        }
        // If no RecyclerView was set through setRecyclerView, the call returns without removing
        // anything.
        if (mRecyclerView == null) {
            return;
        }
        final int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index == -1) {
            return;
        }
        // RecyclerView rejects adapter change notifications while it computes a layout, so the
        // whole removal is retried 200 ms later, looking the index up again since the list may
        // have changed by then.
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(item);
                }
            }, 200);
            return;
        }
        // The index was taken before removal, so notifyItemRemoved gets the item's former
        // position; remove(item) deletes the first equal element, which is the one indexOf found.
        mData.remove(item);
        notifyItemRemoved(index);
    }

    /**
     * Replaces the whole list and redraws every row; no per-item change information is sent.
     */
    public void setData(@Nullable List data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        mData.clear();
        CommonUtils.addAll(mData, data);
        notifyDataSetChanged();
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // Adapter and listener are assigned again on every bind because holders are reused across
        // positions, and a listener set later must still reach holders that already exist.
        holder.setAdapter(BaseMultiItemAdapter.this);
        holder.setOnRvItemEventListener(mOnRvItemEventListener);
        holder.onBindViewHolder(mData.get(position), position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder<Object> holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
