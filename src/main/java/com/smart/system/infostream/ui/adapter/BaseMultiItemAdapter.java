/*
 * Holds one list of mixed item objects for a RecyclerView and passes binding and the attach,
 * detach and recycle callbacks to each BaseViewHolder. Items enter through setData, which replaces
 * the list, or addData, which appends to it. They leave through removeItem, which does nothing
 * until setRecyclerView has been called. On each bind the holder is given this adapter and the
 * current item event listener, so a listener change reaches a holder only on its next bind.
 */
package com.smart.system.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    private static final String TAG = "BaseMultiItemAdapter";
    /**
     * Backing list shared with subclasses; the position handed to a holder is an index into this
     * list.
     */
    protected List<Object> mData = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    protected Context mContext;
    protected LayoutInflater layoutInflater;

    private OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(Context context){
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 追加数据
     * @param data 新的数据列表
     */
    public void addData(@Nullable List data){
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty(data)) {
            mData.addAll(data);
            // The new block starts where the old list ended: with 5 items and 3 added, the size
            // becomes 8 and the inserted range is (5, 3).
            notifyItemRangeInserted(mData.size() - data.size(), data.size());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // While the RecyclerView is computing layout, retry the removal later
    public final void removeItem(@Nullable final Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        // Without a RecyclerView there is nothing to post a retry on, so the call is dropped.
        if (item == null || mRecyclerView == null) {
            return;
        }
        // indexOf compares with equals, so when duplicates exist only the first match is found,
        // and remove(item) below removes that same first match.
        final int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index == -1) {
            return;
        }
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(item);
                }
            }, 200L);
        } else {
            mData.remove(item);
            notifyItemRemoved(index);
        }
    }

    public void setData(@Nullable List data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        mData.clear();
        // The list is cleared before copying, so the new contents replace the old ones completely,
        // and every position is refreshed because any of them may have changed.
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
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // Adapter and listener are set on every bind because a recycled holder is reused for other
        // positions.
        holder.setAdapter(this);
        holder.setOnRvItemEventListener(mOnRvItemEventListener);
        // The position indexes mData directly, so the item count and the list must stay in step.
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
