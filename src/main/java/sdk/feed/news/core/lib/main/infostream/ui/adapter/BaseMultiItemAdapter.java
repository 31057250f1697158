/*
 * Backs a RecyclerView with one untyped list of items, handing each bound BaseViewHolder its item,
 * its position, this adapter and the shared item event listener. Callers fill the list with
 * setData or addData, and removeItem deletes one entry. removeItem does nothing until
 * setRecyclerView has supplied the view, which it uses to defer removal while layout is being
 * computed. Attach, detach and recycle callbacks are forwarded to the holder so it can track its
 * own state.
 */
package sdk.feed.news.core.lib.main.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sdk.feed.news.core.lib.main.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    private static final String TAG = "BaseMultiItemAdapter";
    /**
     * Shared by every position; getItemCount and binding read it directly, so each change must be
     * followed by the matching notify call.
     */
    protected List<Object> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater layoutInflater;

    private OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void addData(@Nullable List<?> items) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(items));
        if (!CommonUtils.isEmpty(items)) {
            mData.addAll(items);
            // The inserted range starts at the old size: with 5 items and 3 added, the size
            // becomes 8 and positions 5 to 7 are reported.
            notifyItemRangeInserted(mData.size() - items.size(), items.size());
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

    public final void removeItem(@Nullable Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        if (item == null) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        int i = mData.indexOf(item);
        DebugLogUtil.d(TAG, "removeItem index:" + i);
        if (i == -1) {
            return;
        }
        // RecyclerView rejects change notifications while it computes layout, so the removal is
        // retried after 200 ms; the retry looks the index up again because the list may have
        // changed in between.
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(item);
                }
            }, 200);
        } else {
            // remove drops the first equal element, the same one indexOf found, so i is the
            // position that actually disappeared.
            mData.remove(item);
            notifyItemRemoved(i);
        }
    }

    public void setData(@Nullable List<?> items) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(items));
        mData.clear();
        CommonUtils.addAll(mData, items);
        notifyDataSetChanged();
    }

    public void setOnRvItemEventListener(OnRvItemEventListener listener) {
        mOnRvItemEventListener = listener;
    }

    protected RecyclerView mRecyclerView;

    public final void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // Holders are reused across binds, so the adapter and listener are set again on every bind
        // before the item is handed over.
        holder.setAdapter(this);
        holder.setOnRvItemEventListener(mOnRvItemEventListener);
        Object o = mData.get(position);
        holder.onBindViewHolder(o, position);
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
