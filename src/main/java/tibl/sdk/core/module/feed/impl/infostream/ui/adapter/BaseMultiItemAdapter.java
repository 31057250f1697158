/*
 * Holds a flat list of items for a RecyclerView and gives each bound holder its item, its
 * position, this adapter and the shared event listener. Items are appended with addData, replaced
 * with setData and dropped with removeItem, and each change is followed by the matching notify
 * call. RecyclerView's holder lifecycle callbacks are passed on to the holder's own hook methods.
 * removeItem does nothing until setRecyclerView has been called.
 */
package tibl.sdk.core.module.feed.impl.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.core.module.feed.impl.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    private static final String TAG = "BaseMultiItemAdapter";

    protected List<Object> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected RecyclerView mRecyclerView;
    private OnRvItemEventListener mOnRvItemEventListener;


    public BaseMultiItemAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void addData(@Nullable List dataList) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(dataList));
        if (!CommonUtils.isEmpty(dataList)) {
            mData.addAll(dataList);
            // The inserted range starts at the old size: with 5 items and 3 added, the list grows
            // to 8 and positions 5 to 7 are announced.
            notifyItemRangeInserted(mData.size() - dataList.size(), dataList.size());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public final void removeItem(@Nullable final Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        if (item == null || mRecyclerView == null) {
            return;
        }

        // indexOf and remove both match the first equal element, so the notified index is the slot
        // actually taken out; an item not in the list gives -1 and is ignored.
        final int index = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index != -1) {
            // While the RecyclerView is computing layout, the change is retried 200 ms later
            // through this same method, which looks up the index again so the list and the
            // notification stay in step.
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

    public void setData(@Nullable List dataList) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(dataList));
        // The whole list is replaced and fully rebound, since no per-item change range is known
        // here.
        mData.clear();
        CommonUtils.addAll(mData, dataList);
        notifyDataSetChanged();
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // Holders are reused across positions, so the adapter and listener are set again on every
        // bind before the item is handed over.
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
