/*
 * Backs a RecyclerView with a flat list of plain objects and hands each binding to a
 * BaseViewHolder together with the adapter and the shared event listener. setData replaces the
 * list and refreshes everything, addData appends and reports only the inserted range, and
 * removeItem removes by equality. removeItem needs setRecyclerView to have been called first and
 * does nothing without it. Attach, detach and recycle callbacks are passed on to the holder.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    private static final String TAG = "BaseMultiItemAdapter";
    protected RecyclerView mRecyclerView;
    private OnRvItemEventListener mOnRvItemEventListener;
    protected Context mContext;
    /**
     * Positions in this list are adapter positions; getItemCount and binding both index into it
     * directly.
     */
    protected List<Object> mData = new ArrayList<>();
    protected LayoutInflater layoutInflater;

    public BaseMultiItemAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @SuppressWarnings("unchecked")
    public void setData(@Nullable List contentList) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(contentList));
        // The list is cleared before copying, so the old items are dropped before the new ones are
        // added.
        mData.clear();
        CommonUtils.addAll(mData,contentList);

        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addData(@Nullable List newData) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(newData));
        if (!CommonUtils.isEmpty(newData)) {
            mData.addAll(newData);
            // Notifies an insert of the appended range starting at the old size; e.g. 10 items plus
            // 5 covers positions 10 to 14.
            notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
        }
    }

    @Override
    @NonNull
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // Holders are reused across positions, so the adapter and listener are set again on each
        // bind.
        holder.setAdapter(this);
        holder.setOnRvItemEventListener(mOnRvItemEventListener);
        holder.onBindViewHolder(mData.get(position), position);
    }

    /**
     * 获取总数，子类可重写以便定义头部与尾部的个数
     */
    @Override
    public int getItemCount() {
        return mData.size();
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

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public final void removeItem(@Nullable final Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);

        // A null item is ignored.
        if (item == null) return;

        if (null != mRecyclerView) {
            // indexOf matches with equals, so only the first equal element is found, and its index
            // is kept for the removal notice.
            int index = mData.indexOf(item);
            DebugLogUtil.d(TAG, "removeItem index:" + index);

            if (index != -1) {
                // 布局计算中不能修改数据，稍后重试
                if (mRecyclerView.isComputingLayout()) {
                    // Retries after 200 ms through a fresh call, which looks the index up again in
                    // case the list changed meanwhile.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(item);
                        }
                    }, 200);
                } else {
                    // remove(Object) drops the same first equal element that indexOf found, so
                    // index matches the removed row.
                    mData.remove(item);
                    notifyItemRemoved(index);
                }
            }
        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener listener) {
        this.mOnRvItemEventListener = listener;
    }

}
