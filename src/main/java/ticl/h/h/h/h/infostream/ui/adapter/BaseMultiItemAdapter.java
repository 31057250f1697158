/*
 * Holds a flat list of arbitrary items for a RecyclerView and passes binding and view lifecycle
 * events to BaseViewHolder. On each bind, the holder receives this adapter, the current item event
 * listener, and its item with its position. Data changes go through addData, setData and
 * removeItem, each followed by the matching change notification. removeItem needs setRecyclerView
 * to have been called first.
 */
package ticl.h.h.h.h.infostream.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ticl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    private static final String TAG = "BaseMultiItemAdapter";
    protected List<Object> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected RecyclerView mRecyclerView;
    /**
     * Handed to every holder on bind, so a new listener only reaches existing holders when they
     * are bound again.
     */
    private OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(Context ctx) {
        this.mContext = ctx;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends and notifies only the new range; for example, 5 items plus 3 gives an insert at
     * index 5 with a count of 3. Null or empty input changes nothing.
     */
    public void addData(@Nullable List data) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty(data)) {
            this.mData.addAll(data);
            notifyItemRangeInserted(mData.size() - data.size(), data.size());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public final void removeItem(@Nullable Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        // Without the RecyclerView the layout state cannot be checked, so nothing is removed.
        if (item == null || mRecyclerView == null) {
            return;
        }
        final int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index != -1) {
            // RecyclerView rejects change notifications while it computes layout, so the removal
            // is retried after 200 ms. The item is looked up again then, since its index may have
            // moved.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeItem(item);
                    }
                }, 200);
            } else {
                // Removes the first equal element, which is the same one indexOf found.
                mData.remove(item);
                notifyItemRemoved(index);
            }
        }
    }

    public void setData(@Nullable List data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        // Replaces the whole list and rebinds everything, without per-item animations.
        mData.clear();
        CommonUtils.addAll(mData, data);
        notifyDataSetChanged();
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        holder.setAdapter(this);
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
}
