/*
 * Holds a flat list of items for a RecyclerView and forwards binding and lifecycle events to
 * BaseViewHolder. setData replaces the list with a full change notice, addData appends with a
 * range insert, and removeItem deletes one item with a targeted notice. On each bind, the holder
 * receives this adapter, the shared click/exposure listener, and its item and position; attach,
 * detach and recycle events are passed through to the holder.
 */
package tibl.e.e.e.e.a.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    private static final String TAG = "BaseMultiItemAdapter";
    protected Context mContext;
    protected List<Object> mData = new ArrayList();
    private OnRvItemEventListener mOnRvItemEventListener;
    protected RecyclerView mRecyclerView;
    protected LayoutInflater layoutInflater;

    public BaseMultiItemAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input does nothing. The start index is the size after appending minus the
     * added count; for example, 5 existing plus 3 new gives start 5 and count 3.
     */
    public void addData(@Nullable List list) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(list));
        if (!CommonUtils.isEmpty(list)) {
            this.mData.addAll(list);
            notifyItemRangeInserted(this.mData.size() - list.size(), list.size());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    /**
     * Needs setRecyclerView first; without it, or for null or an item not in the list, nothing
     * happens. RecyclerView rejects change notices while computing layout, so in that case it
     * retries after 200 ms until layout is done. Matching uses equals, so with duplicates the
     * first match is removed.
     */
    public final void removeItem(@Nullable final Object obj) {
        DebugLogUtil.d(TAG, "removeItem item:" + obj);
        if (obj != null && this.mRecyclerView != null) {
            int indexOf = this.mData.indexOf(obj);
            DebugLogUtil.d(TAG, "removeItem index:" + indexOf);
            if (indexOf != -1) {
                if (this.mRecyclerView.isComputingLayout()) {
                    this.mRecyclerView.postDelayed(new Runnable() {
                        public void run() {
                            BaseMultiItemAdapter.this.removeItem(obj);
                        }
                    }, 200);
                    return;
                }
                this.mData.remove(obj);
                notifyItemRemoved(indexOf);
            }
        }
    }

    /**
     * Replaces the whole list and sends a full change notice instead of per-item notices.
     */
    public void setData(@Nullable List list) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(list));
        this.mData.clear();
        CommonUtils.addAll(this.mData, list);
        notifyDataSetChanged();
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * Holders are reused across positions, so the adapter and listener are reassigned on every
     * bind before the item is handed over.
     */
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> baseViewHolder, int position) {
        baseViewHolder.setAdapter(this);
        baseViewHolder.setOnRvItemEventListener(this.mOnRvItemEventListener);
        baseViewHolder.onBindViewHolder(this.mData.get(position), position);
    }

    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Object> baseViewHolder) {
        super.onViewAttachedToWindow(baseViewHolder);
        baseViewHolder.onViewAttachedToWindow();
    }

    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<Object> baseViewHolder) {
        super.onViewDetachedFromWindow(baseViewHolder);
        baseViewHolder.onViewDetachedFromWindow();
    }

    public void onViewRecycled(@NonNull BaseViewHolder<Object> baseViewHolder) {
        super.onViewRecycled(baseViewHolder);
        baseViewHolder.onViewRecycled();
    }
}
