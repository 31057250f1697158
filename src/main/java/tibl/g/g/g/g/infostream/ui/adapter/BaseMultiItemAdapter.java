/*
 * Holds a list of untyped items for a RecyclerView and changes it through addData, setData and
 * removeItem, each followed by the matching notify call. On every bind the holder receives this
 * adapter, the event listener, its item and its position, and attach, detach and recycle callbacks
 * are passed on to the holder. removeItem has no effect until setRecyclerView has supplied the
 * list view.
 */
package tibl.g.g.g.g.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;

/**
 * description：MultipleItem
 */
public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    private static final String TAG = "BaseMultiItemAdapter";

    protected List<Object> mData = new ArrayList<>();
    private OnRvItemEventListener mOnRvItemEventListener;
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected RecyclerView mRecyclerView;

    public BaseMultiItemAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends and notifies the inserted range at the old size; adding 3 items to 10 notifies 3
     * inserted at position 10. Null or empty input changes nothing.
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
     * Removes the first equal element. Null items, a missing RecyclerView and items not in the
     * list are ignored. While RecyclerView is computing layout, which does not allow adapter
     * notifications, the call retries itself every 200 ms until the list view is no longer
     * computing layout.
     */
    public final void removeItem(final @Nullable Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        if (item == null) {
            return;
        }

        if (mRecyclerView == null) return;
        final int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index != -1) {
            if (mRecyclerView.isComputingLayout()) {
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
    }

    /**
     * Replaces all items and does a full refresh instead of per-item notifications.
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

    /**
     * The adapter and listener are set again on each bind because one holder can be bound to many
     * positions.
     */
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

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
