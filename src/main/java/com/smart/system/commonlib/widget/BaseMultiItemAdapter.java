/*
 * Lays out adapter positions as header views first, then the items of mData, then one LoadMoreView
 * row when built with supportLoadMore and the data is non-empty. Subclasses pick per-item view
 * types through getViewType and build holders through onItemCreateViewHolder; when that returns
 * null, the holder wraps the header view, the load-more view or a zero-height Space. Created
 * holders are kept until onDestroy, and bound, not yet recycled holders receive onPause and
 * onResume. notifyItemChanged(Object) and removeItem do nothing until setRecyclerView has been
 * called.
 */
package com.smart.system.commonlib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型item适配器。
 * <p>
 * 通过 {@link #getViewType} 返回每个 item 各自的类型。<br>上拉加载更多和添加头部需显式调用
 */
public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {

    /**
     * Header view types run 100000, 100001 and so on in insertion order, and the load-more row is
     * 200000. onItemCreateViewHolder is asked first even for these types, so it must return null
     * for them to get the built-in holders.
     */
    private static final int ITEM_TYPE_HEADER_BASE = 100000;
    private static final int ITEM_TYPE_LOAD_MORE = ITEM_TYPE_HEADER_BASE * 2;
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected RecyclerView mRecyclerView;
    protected List<Object> mData = new ArrayList<>();
    /**
     * Filled in onBindViewHolder and emptied one by one in onViewRecycled; only these holders get
     * onPause and onResume.
     */
    protected List<BaseViewHolder<Object>> mAddedViewHolders = new ArrayList<>();//已绑定且未回收
    /**
     * Every holder ever created, including recycled ones, so onDestroy reaches all of them.
     */
    protected List<BaseViewHolder<Object>> mAllViewHolders = new ArrayList<>();
    private OnRvItemEventListener mOnRvItemEventListener;
    /**
     * Keyed by view type; the key's order of insertion is also the header's position.
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();
    private final boolean mSupportLoadMore;
    /**
     * Null unless the adapter was built with supportLoadMore.
     */
    private LoadMoreView mLoadMoreView;

    public BaseMultiItemAdapter(Context context) {
        this(context, false);
    }

    public BaseMultiItemAdapter(Context context, boolean supportLoadMore) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        mSupportLoadMore = supportLoadMore;
        if (supportLoadMore) {
            mLoadMoreView = new LoadMoreView(mContext);
            // RecyclerView.LayoutParams are set here because the view is handed straight to a
            // holder rather than inflated into a parent.
            mLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private int getHeadersCount() {
        return mHeaderViews.size();
    }

    public void addData(@Nullable List<?> data) {
        Logger.d(TAG, "addData  :" + CommonUtils.sizeOf(data));

        if (!CommonUtils.isCollectionEmpty(data)) {
            // New rows start after the existing items and headers: with 2 headers and 5 items,
            // adding 3 notifies an insert at position 7 with count 3.
            int start = mData.size() + getHeadersCount();
            int count = data.size();

            mData.addAll(data);
            notifyItemRangeInserted(start, count);
        }
    }

    public void addHeaderView(View view) {
        // The key is the count before insertion plus the base, so the first header gets 100000 and
        // the second 100001.
        mHeaderViews.put(mHeaderViews.size() + ITEM_TYPE_HEADER_BASE, view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public final List<Object> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        int itemCount = mData.size();
        if (mSupportLoadMore) {
            // With no data the load-more row is left out: 1 header and 0 items gives 1, while 1
            // header and 4 items gives 6.
            if (itemCount > 0) {
                itemCount++;//数据不为空时，显示loadMore
            }
            itemCount += getHeadersCount();//显示头部
        } else {
            itemCount += getHeadersCount();//显示头部
        }
        return itemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        int headersCount = getHeadersCount();
        int dataEnd = headersCount + mData.size();
        if (position < headersCount) {//头部
            // With 1 header and 4 items, position 0 gives 100000, positions 1 to 4 give
            // getViewType(0) to getViewType(3), and position 5 gives 200000.
            return mHeaderViews.keyAt(position);
        } else if (position < dataEnd) {//数据
            return getViewType(position - headersCount);
        } else {//loadMore View
            return ITEM_TYPE_LOAD_MORE;
        }
    }

    public LoadMoreUIHandler getLoadMoreUIHandler() {
        return mLoadMoreView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void notifyItemChanged(@Nullable Object item) {
        Logger.d(TAG, "notifyItemChanged item:" + item);
        if (null != item && null != mRecyclerView) {
            // indexOf uses equals, so the first equal item is the one refreshed.
            int index = mData.indexOf(item);
            Logger.d(TAG, "notifyItemChanged index:" + index);
            if (index != -1) {
                if (mRecyclerView.isComputingLayout()) {
                    // RecyclerView rejects change notifications while it computes layout, so this
                    // retries after 200 ms and looks the item up again, since its index may have
                    // moved.
                    mRecyclerView.postDelayed(() -> notifyItemChanged(item), 200);
                } else {
                    notifyItemChanged(toAdapterPosition(index));
                }
            }
        }
    }

    public void onDestroy() {
        for (int i = 0; i < mAllViewHolders.size(); i++) {
            mAllViewHolders.get(i).onDestroy();
        }
        mAllViewHolders.clear();
    }

    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    public void onPause() {
        for (int i = 0; i < mAddedViewHolders.size(); i++) {
            mAddedViewHolders.get(i).onPause();
        }
    }

    public void onResume() {
        for (int i = 0; i < mAddedViewHolders.size(); i++) {
            mAddedViewHolders.get(i).onResume();
        }
    }

    public void removeItem(@Nullable Object item) {
        Logger.d(TAG, "removeItem item:" + item);
        if (null != item && null != mRecyclerView) {
            int index = mData.indexOf(item);
            Logger.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                if (mRecyclerView.isComputingLayout()) {
                    // Same retry as notifyItemChanged; the item is searched for again when the
                    // runnable runs.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(item);
                        }
                    }, 200);
                } else {
                    // remove(Object) drops the first equal element, which is the one whose index
                    // was found above.
                    mData.remove(item);
                    notifyItemRemoved(toAdapterPosition(index));
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(@Nullable List<?> data) {
        Logger.d(TAG, "setData  :" + CommonUtils.sizeOf(data));
        mData.clear();
        CommonUtils.addAllSafely(mData, data);
        notifyDataSetChanged();
    }

    public void setOnRvItemEventListener(OnRvItemEventListener listener) {
        mOnRvItemEventListener = listener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * 将数据下标转换为适配器坐标
     *
     * @param position 数据下标
     */
    public int toAdapterPosition(int position) {
        return getHeadersCount() + position;
    }

    /**
     * 将适配器坐标转换为数据下标坐标
     *
     * @param position 适配器坐标
     */
    public int toDataPosition(int position) {
        int headersCount = getHeadersCount();
        int dataCount = mData.size();
        int itemCount = getItemCount();

        //没有数据或者是加载更多的条目，返回-1
        if (dataCount == 0 || (mSupportLoadMore && position == --itemCount)) {
            return -1;
        }

        return position - headersCount;
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // Registers the holder so lifecycle calls reach it until it is recycled; the adapter and
        // listener are set again on every bind.
        CommonUtils.addIfAbsent(mAddedViewHolders, holder);
        holder.setAdapter(this);
        holder.setOnRvItemEventListener(mOnRvItemEventListener);

        int dataIndex = toDataPosition(position);
        Object item = CommonUtils.getOrNull(mData, dataIndex);

        // Header and load-more rows have no data index, so only rows that resolve to a non-null
        // item reach onItemBindViewHolder.
        if (null != item) {
            onItemBindViewHolder(holder, item, dataIndex);
        }
    }

    @Override
    @NonNull
    public final BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<Object> viewHolder;
        View header = mHeaderViews.get(viewType);//头部
        // The subclass is asked first for every view type; the header, load-more and Space
        // fallbacks are used only when it returns null.
        viewHolder = onItemCreateViewHolder(parent, viewType);
        if (null == viewHolder) {
            if (null != header) {
                viewHolder = new BaseViewHolder(mContext, header);
            } else if (ITEM_TYPE_LOAD_MORE == viewType) {
                viewHolder = new BaseViewHolder(mContext, mLoadMoreView);
            } else {
                // A data type the subclass does not build, such as the default -1 from
                // getViewType, becomes an invisible zero-height row.
                Space space = new Space(mContext);
                space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                viewHolder = new BaseViewHolder(mContext, space);
            }
        }
        mAllViewHolders.add(viewHolder);
        return viewHolder;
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
        // Removing the holder here stops onPause and onResume from reaching a holder that no
        // longer shows an item.
        mAddedViewHolders.remove(holder);
        holder.onViewRecycled();
    }

    /**
     * Stable ids come from {@link #getItemStableId} (data index); headers and load-more get NO_ID.
     */
    @Override
    public long getItemId(int position) {
        int dataIndex = toDataPosition(position);
        // The range check rules out the negative indexes of headers and the -1 of the load-more
        // row.
        return dataIndex >= 0 && dataIndex < mData.size() ? getItemStableId(dataIndex) : RecyclerView.NO_ID;
    }

    protected long getItemStableId(int position) {
        return RecyclerView.NO_ID;
    }

    protected int getViewType(int position) {
        return -1;
    }

    protected BaseViewHolder<Object> onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object o, int position) {
        holder.onBindViewHolder(o, position);
    }
}
