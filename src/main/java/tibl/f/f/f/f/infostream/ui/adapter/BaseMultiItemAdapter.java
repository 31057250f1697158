/*
 * Adapts a RecyclerView to an untyped item list. setData replaces the list, addData appends with a
 * range-insert notification, and removeItem deletes by equality. removeItem retries later if
 * RecyclerView is computing layout. Each bind gives the holder this adapter and the shared event
 * listener, then delegates binding to the holder. Attach, detach and recycle callbacks are
 * forwarded to the holder as well.
 */
package tibl.f.f.f.f.infostream.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;

/**
 * Adapter基类 支持multiItem
 */
public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    private static final String TAG  = "BaseMultiItemAdapter";
    protected            Context mContext;
    protected LayoutInflater layoutInflater;
    protected RecyclerView mRecyclerView;
    protected List<Object>      mData = new ArrayList<>();
    private   OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input is ignored; the inserted range starts at the old size: 5 items plus 3
     * notifies start 5, count 3.
     */
    public void addData(@Nullable List data) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty(data)) {
            mData.addAll(data);
            notifyItemRangeInserted(mData.size() - data.size(), data.size());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Requires setRecyclerView first; without it this returns without removing anything. indexOf
     * and remove both match the first equal element, so the notified index is the removed one.
     */
    public final void removeItem(@Nullable final Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        if (item == null || mRecyclerView == null) {
            return;
        }
        final int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index != -1) {//计算布局中不能刷新adapter，稍后重试
            // RecyclerView rejects adapter notifications during layout computation, so the removal
            // is retried after 200 ms and the item's index is looked up again then.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseMultiItemAdapter.this.removeItem(item);
                    }
                }, 200);
            } else {
                mData.remove(item);
                notifyItemRemoved(index);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Clears and refills the list, then refreshes everything, since positions cannot be mapped
     * item by item.
     */
    public void setData(@Nullable List data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        mData.clear();
        CommonUtils.addAll(mData, data);
        notifyDataSetChanged();
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // Set on every bind because holders are reused, so each one reports through this adapter's
        // current listener.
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
