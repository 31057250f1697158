/*
 * Backs a RecyclerView with a mutable list of untyped items and forwards binding and view
 * lifecycle callbacks to BaseViewHolder instances. addData appends and reports a range insert,
 * setData replaces the whole list, and removeItem deletes one item with a single remove notice.
 * removeItem needs setRecyclerView to have been called first, and the event listener set here is
 * handed to each holder on every bind.
 */
package tibl.sdk.shared.lib.core.app.infostream.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.shared.lib.core.app.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    private static final String TAG = "BaseMultiItemAdapter";

    protected RecyclerView mRecyclerView;
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    private OnRvItemEventListener mOnRvItemEventListener;

    protected List<Object> mData = new ArrayList<>();

    public BaseMultiItemAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void addData(@Nullable List data) {
        // Appends and reports only the new range: with 5 items held and 3 added, the size becomes
        // 8 and the range starts at 8 - 3 = 5 with a count of 3. Null or empty input changes
        // nothing.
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

    @Override
    @NonNull
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public final void removeItem(@Nullable final Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        // Without a RecyclerView set there is no way to check the layout state, so the call is
        // ignored.
        if (item == null || mRecyclerView == null) {
            return;
        }
        // indexOf and remove both match by equals, so the first equal item is the one removed.
        final int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index == -1) {
            return;
        }
        // Notifying while RecyclerView computes layout is not allowed, so the removal is retried
        // after 200 ms, repeatedly, until the layout pass is over. Each retry rechecks the index,
        // so an item removed meanwhile is skipped.
        if (mRecyclerView.isComputingLayout()) {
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

    public void setData(@Nullable List data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        // Replaces the content and reports a full data-set change, which rebinds every visible
        // holder.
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
        // Adapter and listener are reassigned on each bind, so a holder picks up a listener set
        // after it was created.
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
