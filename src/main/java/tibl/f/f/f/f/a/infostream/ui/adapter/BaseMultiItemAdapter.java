/*
 * Adapter that keeps one list of untyped items and passes binding and view lifecycle callbacks on
 * to BaseViewHolder. setData replaces the whole list and refreshes every row, while addData
 * appends and announces only the inserted range. removeItem drops a single item and does nothing
 * until setRecyclerView has supplied the RecyclerView. On each bind the holder gets this adapter,
 * the shared item event listener, its item and its position.
 */
package tibl.f.f.f.f.a.infostream.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.lib.feed.module.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    private static final String TAG = "BaseMultiItemAdapter";
    protected LayoutInflater layoutInflater;
    protected Context mContext;
    protected List<Object> mData = new ArrayList<>();
    private OnRvItemEventListener mOnRvItemEventListener;
    protected RecyclerView mRecyclerView;

    public BaseMultiItemAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * The insertion start is the new size minus the added count, so 5 existing items plus 3 new
     * ones notify a range starting at 5 with count 3.
     */
    public void addData(@Nullable List newDatas) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(newDatas));
        if(!CommonUtils.isEmpty(newDatas)) {
            mData.addAll(newDatas);
            notifyItemRangeInserted(mData.size() - newDatas.size(), newDatas.size());
        }
    }

    @Override
    public int getItemCount() {
        int count = mData.size();
        return count;
    }

    /**
     * Returns without change for a null item, a missing RecyclerView or an item not in the list.
     * RecyclerView does not accept adapter notifications while it computes layout, so the call
     * retries itself 200 ms later and looks the index up again then.
     */
    public final void removeItem(@Nullable final Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" +item);
        if (item == null || mRecyclerView == null) return;
        final int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" +index);
        if (index == -1) return;
        if(mRecyclerView.isComputingLayout()) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(item);
                }
            }, 200);
        } else {
            // remove(Object) drops the first equal element, the same one indexOf found, so the
            // notified index matches.
            mData.remove(item);
            notifyItemRemoved(index);
        }
    }

    /**
     * Clears and refills the existing list rather than keeping the caller's list, then refreshes
     * all rows because no finer change set is known.
     */
    public void setData(@Nullable List dataList) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(dataList));
        mData.clear();
        CommonUtils.addAll(mData, dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // Adapter and listener are set again on every bind because recycled holders move between
        // positions.
        holder.setAdapter(this);
        holder.setOnRvItemEventListener(mOnRvItemEventListener);
        holder.onBindViewHolder(mData.get(position), position);
    }

    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    public void onViewRecycled(@NonNull BaseViewHolder<Object> holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }

    /**
     * removeItem needs this reference to check the layout state and to post its retry.
     */
    public final void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }
}
