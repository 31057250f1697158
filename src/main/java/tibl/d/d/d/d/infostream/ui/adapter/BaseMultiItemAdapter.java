/*
 * Keeps an untyped list of items for a RecyclerView and passes binding and view lifecycle events
 * on to BaseViewHolder. setData replaces the list and addData appends to it with a range insert.
 * removeItem works only after setRecyclerView has been called. On every bind the adapter hands the
 * holder a reference to itself and the shared item event listener.
 */
package tibl.d.d.d.d.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

/**
 * 支持多种类型的recycleview
 */
@SuppressWarnings("rawtypes")
public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    private static final String TAG = "BaseMultiItemAdapter";

    private OnRvItemEventListener mOnRvItemEventListener;

    protected RecyclerView mRecyclerView;
    protected List<Object> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater layoutInflater;

    public BaseMultiItemAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input is ignored. The insert range starts at the old size: with 10 items and 5
     * added, positions 10 to 14 are announced.
     */
    public void addData(@Nullable List data) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        mData.addAll(data);
        notifyItemRangeInserted(mData.size() - data.size(), data.size());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Does nothing when the item is null, is not in the list, or no RecyclerView has been set.
     */
    public final void removeItem(@Nullable final Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        if (item == null || mRecyclerView == null) {
            return;
        }
        int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index != -1) {

            // RecyclerView rejects change notifications while it is computing layout, so the call
            // is retried after 200 ms. The retry looks up the index again, because the list may
            // have changed in the meantime.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeItem(item);
                    }
                }, 200);
            } else {
                // Removes the first equal element, which is the same one indexOf found, so the
                // notified index matches.
                mData.remove(item);
                notifyItemRemoved(index);
            }
        }
    }

    public void setData(@Nullable List data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        this.mData.clear();
        CommonUtils.addAll(mData, data);
        notifyDataSetChanged();
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;

    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> viewHolder, int position) {
        // The adapter and listener are set on every bind because the same holder is reused for
        // different positions.
        viewHolder.setAdapter(this);
        viewHolder.setOnRvItemEventListener(mOnRvItemEventListener);
        Object actualData = mData.get(position);
        viewHolder.onBindViewHolder(actualData, position);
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
