/*
 * Keeps a flat list of items for a RecyclerView and hands each bound item to a BaseViewHolder,
 * together with this adapter and the shared event listener; the holder does the per-item work.
 * Data comes in through setData, which replaces the list, or addData, which appends to it, and
 * each change is followed by the matching notify call so the list view stays in step. removeItem
 * only acts once setRecyclerView has been called, because it checks the RecyclerView's layout
 * state before changing the list. Attach, detach and recycle callbacks are passed on to the
 * holder's own hooks.
 */
package tibl.base.lib.sdk.core.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tibl.base.lib.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;

/**
 * 用于多种item展示的adapter：
 */

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    private static final String TAG = "BaseMultiItemAdapter";
    protected RecyclerView mRecyclerView;
    protected List<Object> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    private OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(Context context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the existing items; an empty list changes nothing. The insert range starts at
     * the old size: with 3 items and 2 added, the size becomes 5 and positions 3 to 4 are
     * announced as inserted.
     */
    public void addData(@Nullable List datas) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(datas));
        if (!CommonUtils.isEmpty(datas)) {
            mData.addAll(datas);
            notifyItemRangeInserted(mData.size() - datas.size(), datas.size());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        //这里要把实际的事件传递给view 和数据
        holder.setAdapter(this);
        // Adapter and listener are set again on every bind because one holder is reused for many
        // positions.
        holder.setOnRvItemEventListener(mOnRvItemEventListener);
        holder.onBindViewHolder(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 删除item
     */
    public final void removeItem(@Nullable final  Object targetItem) {
        DebugLogUtil.d(TAG, "removeItem item:" + targetItem);
        // A null item, or no RecyclerView set yet, leaves the list unchanged.
        if (targetItem == null || mRecyclerView == null) {
            return;
        }
        // indexOf and remove(Object) both match by equals, so the element that is removed is the
        // same one whose index is announced.
        final int index = mData.indexOf(targetItem);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index == -1) {
            return;
        }
        // RecyclerView rejects data changes while it computes layout, so the removal is retried
        // after 200 ms, as often as needed; the index is looked up again on each retry.
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(targetItem);
                }
            }, 200);
            return;
        }
        mData.remove(targetItem);
        notifyItemRemoved(index);
    }

    /**
     * 设置所有数据
     */
    public void setData(@Nullable List datas) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(datas));
        // Replaces all contents and reports a full change, so no per-item animation runs.
        mData.clear();
        CommonUtils.addAll(mData, datas);
        notifyDataSetChanged();
    }

    /**
     * 设置事件回调
     */
    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }

    /**
     * 设置recyclerView
     */
    public final void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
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
