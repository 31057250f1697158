/*
 * Holds a mixed list of items for a RecyclerView and gives each bound holder its item, position,
 * this adapter and the shared event listener. setData replaces the list and refreshes every row,
 * addData appends to it, and removeItem deletes one item, waiting while layout is in progress.
 * Holder lifecycle callbacks are forwarded to the holder's own hooks. removeItem does nothing
 * until setRecyclerView has been called.
 */
package ticl.app.core.sdk.lib.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ticl.app.core.sdk.lib.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    private static final String TAG = "BaseMultiItemAdapter";
    /**
     * Given to each holder at bind time, so a new listener reaches a holder only on its next bind.
     */
    private OnRvItemEventListener mOnRvItemEventListener;
    protected List<Object> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected RecyclerView mRecyclerView;

    public BaseMultiItemAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public void addData(@Nullable List datas) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(datas));
        if (!CommonUtils.isEmpty(datas)) {
            mData.addAll(datas);
            // The insert range starts at the old size: with 3 items and 2 added, the list grows to
            // 5 and positions 3 and 4 are announced. Empty input sends no notice.
            notifyItemRangeInserted(mData.size() - datas.size(), datas.size());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 暴露给Adapter外部的移除Item的方法,RecyclerView布局期间会延迟执行移除
     */
    public final void removeItem(@Nullable Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);

        // With no RecyclerView set, the removal is dropped, not queued.
        if (item == null || mRecyclerView == null)
            return;

        // indexOf matches by equals, and remove(item) drops that same first match, so the notified
        // position is the removed element's.
        int position = mData.indexOf(item);

        DebugLogUtil.d(TAG, "removeItem index:" + position);

        if (position != -1) {
            // RecyclerView throws if notified during layout, so the call retries after 200 ms
            // until layout is done. The item is looked up again then, so if it has gone, nothing
            // happens.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeItem(item);
                    }
                }, 200);
            } else {
                mData.remove(item);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row without per-item notices.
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
        // Adapter and listener are set on every bind because a recycled holder may carry them from
        // an earlier binding.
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
