/*
 * A RecyclerView adapter backed by one list of arbitrary objects. It hands each bound holder the
 * adapter, the shared event listener, the item and its position. It forwards attach, detach and
 * recycle events to the holder's own hooks. removeItem needs the RecyclerView from
 * setRecyclerView, so it can detect a layout pass and try again after it.
 */
package ticl.c.c.c.c.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.core.lib.base.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    private static final String TAG = "BaseMultiItemAdapter";
    protected RecyclerView mRecyclerView;
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected List<Object> mData = new ArrayList<>();
    private OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends and notifies only the new range, e.g. 5 existing plus 3 new gives an insert at
     * position 5 with count 3. A null or empty list changes nothing.
     */
    public void addData(@Nullable List objects) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(objects));
        if (!CommonUtils.isEmpty(objects)) {
            mData.addAll(objects);
            notifyItemRangeInserted(mData.size() - objects.size(), objects.size());
        }
    }

    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes the first entry equal to item. It does nothing for null, for an item not in the
     * list, or before setRecyclerView has been called.
     */
    public final void removeItem(@Nullable final Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        if (item == null) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index == -1) {
            return;
        }
        // Changing the adapter during a layout pass is not allowed, so retry later
        if (mRecyclerView.isComputingLayout()) {
            // Retries every 200 ms until the RecyclerView is out of its layout pass. The index is
            // looked up again each time, so it still matches if the list changed in between.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(item);
                }
            }, 200);
        } else {
            mData.remove(item);
            notifyItemRemoved(index);
        }
    }

    /**
     * Replaces the whole list and redraws everything, with no per-item animations.
     */
    public void setData(@Nullable List objects) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(objects));
        mData.clear();
        CommonUtils.addAll(mData, objects);
        notifyDataSetChanged();
    }

    public @NonNull BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Holders are handed the adapter and listener on every bind, so a holder reused for another
     * position gets the current listener.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> viewHolder, int position) {
        viewHolder.setAdapter(this);
        viewHolder.setOnRvItemEventListener(mOnRvItemEventListener);
        viewHolder.onBindViewHolder(mData.get(position), position);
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
