/*
 * Keeps a list of arbitrary item objects and binds each one to a BaseViewHolder at its position,
 * handing the holder this adapter and the item event listener on every bind. The holder's attach,
 * detach and recycle events are forwarded to it. Removing an item by value needs a RecyclerView
 * supplied through setRecyclerView, and the removal is retried while that RecyclerView is
 * computing layout.
 */
package ticl.sdk.lib.core.module.app.infostream.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.lib.core.module.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

/**
 * 多样适配器基类
 */
public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    static final private String TAG = "BaseMultiItemAdapter";
    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * Set through setRecyclerView; removeItem does nothing while this is null.
     */
    protected RecyclerView mRecyclerView;

    /**
     * 数据
     */
    protected List<Object> mData = new ArrayList<>();

    /**
     * 布局实例器
     */
    protected LayoutInflater layoutInflater;

    /**
     * Passed to each holder at bind time.
     */
    private OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 添加数据
     */
    public void addData(@Nullable List items) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(items));
        if (!CommonUtils.isEmpty(items)) {
            mData.addAll(items);
            // Items are appended at the end, so the inserted range begins at the old size. For
            // example, 5 existing plus 3 new notifies positions 5 to 7.
            notifyItemRangeInserted(mData.size() - items.size(), items.size());
        }
    }

    @Override
    @NonNull
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }


    public int getItemCount() {
        return mData.size();
    }

    /**
     * 移除元素
     */
    public final void removeItem(@Nullable Object item) {
        DebugLogUtil.d(TAG, "removeItem item:" + item);
        if (item != null && mRecyclerView != null) {
            // indexOf finds the first equal item, and List.remove(Object) below removes that same
            // first match, so the notified index matches the removed entry.
            int index = mData.indexOf(item);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // While a layout pass is running, the removal is retried 200 ms later, again and
                // again until layout has finished.
                if (mRecyclerView.isComputingLayout()) {
                    final Object finalItem = item;
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(finalItem);
                        }
                    }, 200);
                } else {
                    mData.remove(item);
                    notifyItemRemoved(index);
                }
            }
        }
    }

    /**
     * 设置数据
     */
    public void setData(@Nullable List items) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(items));
        mData.clear();
        CommonUtils.addAll(mData, items);
        // The whole list is replaced, so a full change notification is sent instead of range
        // updates.
        notifyDataSetChanged();
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder<Object> holder, int position) {
        // Set on every bind because holders are reused, so a rebound holder reports to the current
        // adapter and listener.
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
