/*
 * Holds a mixed list of plain objects for a RecyclerView and passes binding and attach, detach and
 * recycle callbacks on to BaseViewHolder. Each bind also hands the holder this adapter and the
 * shared item-event listener. setData replaces the list with a full refresh, addData appends with
 * a range insert, and removeItem removes one entry, waiting out layout passes; it needs
 * setRecyclerView first. Subclasses supply onCreateViewHolder.
 */
package tibl.sdk.core.feed.news.infostream.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.core.feed.news.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    private static final String TAG = "BaseMultiItemAdapter";
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected List<Object> mData = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    private OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * The inserted range starts at the old size: 10 items plus 3 new ones notify positions 10 to
     * 12.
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
        return this.mData.size();
    }

    /**
     * Finds the first entry equal to item; nothing happens for null, an unknown item or before
     * setRecyclerView is called.
     */
    public final void removeItem(@Nullable Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        if (item == null || this.mRecyclerView == null) {
            return;
        }
        final int index = this.mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);

        if (index != -1) {
            // Retries itself every 200 ms until the RecyclerView is no longer computing layout,
            // looking the index up again each time.
            if (this.mRecyclerView.isComputingLayout()) {
                //正在计算布局时不能通知移除，延迟后重试
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeItem(item);
                    }
                }, 200);
            } else {
                this.mData.remove(item);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Clears first, then copies the given entries, then redraws every row.
     */
    public void setData(@Nullable List data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        this.mData.clear();
        CommonUtils.addAll(this.mData, data);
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
        holder.setAdapter(this);
        holder.setOnRvItemEventListener(this.mOnRvItemEventListener);
        holder.onBindViewHolder(this.mData.get(position), position);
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
