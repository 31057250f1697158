/*
 * Keeps a flat list of untyped items for a RecyclerView and hands each one to a BaseViewHolder,
 * which does its own binding. Every bind sets this adapter and the current item-event listener on
 * the holder again, and the attach, detach and recycle callbacks go on to the holder's matching
 * methods. removeItem does nothing until setRecyclerView has been called.
 */
package ticl.h.h.h.h.a.infostream.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.news.feed.lib.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;

/**
 * 简单的多视图适配器,不带DiffUtils
 */
public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    private static final String TAG = "BaseMultiItemAdapter";

    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected RecyclerView mRecyclerView;
    protected List<Object> mData = new ArrayList<>();

    private OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(@NonNull Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void addData(@Nullable List list) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(list));
        // Null or empty input, as CommonUtils.isEmpty reports it, leaves the list as it is and
        // sends no notification.
        if (!CommonUtils.isEmpty(list)) {
            mData.addAll(list);
            // The inserted range starts at the old size: with 5 items held and 3 added, the size
            // becomes 8 and positions 5 to 7 are announced.
            notifyItemRangeInserted(mData.size() - list.size(), list.size());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    @NonNull
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public final void removeItem(@Nullable final Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        if (null == item || mRecyclerView == null) {
            return;
        }

        // indexOf and the later remove both match by equals, so the first equal item is the one
        // removed.
        final int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index == -1) return;
        // notifying while RecyclerView computes its layout is not allowed, so retry later
        if (mRecyclerView.isComputingLayout()) {
            // The captured item is looked up again on each retry, so if it was removed in the
            // meantime the retry ends at the index check; retries repeat every 200 ms while layout
            // is still being computed.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(item);
                }
            }, 200);
            return;
        }
        mData.remove(item);
        notifyItemRemoved(index);
    }

    public void setData(@Nullable List list) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(list));
        // Full replacement: the old items are dropped and a whole-list change is sent, so no
        // insert or remove animations run.
        mData.clear();
        CommonUtils.addAll(mData, list);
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
        // Holders are reused across positions, so the adapter and listener are set again before
        // the holder's own bind runs; the position the holder stores is the one given at this
        // bind.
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
