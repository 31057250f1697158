/*
 * Base RecyclerView adapter whose rows are optional header views, then NewsCardItem data rows,
 * then one footer row when load-more is on and there is data. Every method that maps between
 * adapter positions and data indexes adds or subtracts getHeadersCount(), so the header rows shift
 * every data position. getItemViewType picks each row's type, onCreateViewHolder builds the header
 * and footer holders, and onBindViewHolder hands each data item, its data index and the shared
 * event listener to its holder. The data changes through addData, setData, removeItem and
 * clearAllData, and each sends the matching notify call.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.vh.BaseViewHolder;
import com.smart.system.infostream.newscard.vh.LoadMoreHolder;
import com.smart.system.infostream.newscard.bean.ItemViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多种View的Item Adapter
 *
 */
public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static String TAG = "BaseMultiItemAdapter";

    protected Context mContext;

    // Header 的Type从 BASE_ITEM_TYPE_HEADER 开始，按添加顺序递增
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    // header View
    private SparseArray<View> mHeaderViews = new SparseArray<>();
    // 请注意，本Adapter包含了Header，实际Adapter中的Position = RecycleViewPosition - getHeadersCount();
    protected List<NewsCardItem> mData = new ArrayList<>();
    // 是否支持加载更多
    private boolean mSupportLoadMore = false;
    /**
     * Set only when onCreateViewHolder builds a footer row; each footer holder built replaces it,
     * so it points at the most recently created footer view.
     */
    private LoadMoreView mFooterView;

    protected final PrireRaPage mPage;

    protected final MultiChannel mMultiChannel;

    /**
     * Handed to every data holder on each bind, so a new listener reaches only the rows bound
     * after it is set.
     */
    protected OnRvItemEventListener mOnRvItemEventListener;

    /**
     * Used by removeItem to check for a running layout pass and to post the retry.
     */
    protected final RecyclerView mRv;

    protected LayoutInflater layoutInflater;


    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage page, MultiChannel multiChannel) {
        mContext = context;
        mPage = page;
        mRv = rv;
        mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * @param position 索引
     * @return 位置是否在Header区
     */
    private boolean isHeaderViewPos(int position) {
        // Header rows occupy positions 0 to getHeadersCount()-1, ahead of all data rows.
        return position < getHeadersCount();
    }

    /**
     * @param v 在顶部的 View
     */
    public void addHeaderView(View v) {
        // The key is 100000 plus the current count, so the first header gets type 100000, the
        // second 100001, and so on. SparseArray keeps its keys sorted, so keyAt(position) in
        // getItemViewType returns the headers in the order they were added. No notify call is made
        // here.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, v);
    }

    /**
     * 获取footer UI的接口实例
     *
     * @return FooterUIHandler
     */
    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        // Returns the footer view built by onCreateViewHolder as the handler for the start and end
        // of loading more.
        return mFooterView;
    }


    /**
     * 添加上数据，Header View 后面
     *
     * @param data 数据
     */
    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty(data)) {
            mData.addAll(data);
            // The inserted range starts after the headers and the old data: with 2 headers, 5
            // existing items and 3 new ones, mData grows to 8, so the start is 2 + 8 - 3 = 7 and
            // the count is 3. Null or empty input changes nothing, and the live mData list is
            // returned either way.
            notifyItemRangeInserted(getHeadersCount() + mData.size() - data.size(), data.size());
        }
        return mData;
    }

    /**
     * 设置数据，替换已有数据；数据为空时不处理
     *
     * @param data 数据
     */
    public void setData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        // Null or empty input leaves the current data in place, so emptying the list has to go
        // through clearAllData.
        if (!CommonUtils.isEmpty(data)) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * 通知刷新此条数据, 实际刷新时应由到主线程中执行
     *
     */
    public void notifyItemChanged(@Nullable final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            if (index != -1) {
                // indexOf uses equals and finds the first match, and adding the header count turns
                // that data index into the adapter position. Items not in the list are ignored.
                notifyItemChanged(index + getHeadersCount());
            }
        }
    }

    /**
     * 删除此条数据, 实际刷新时应由到主线程中执行
     *
     */
    public void removeItem(@Nullable final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView rejects adapter change notifications while it computes a layout, so
                // the removal is retried 200 ms later, and again each time until no layout is
                // running.
                if (mRv.isComputingLayout()) {
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(baseNews);
                        }
                    }, 200);
                } else {
                    // remove(Object) drops the first equal element, the same one indexOf found, so
                    // index still matches the position that is notified.
                    mData.remove(baseNews);
                    notifyItemRemoved(index + getHeadersCount());
                }
            }
        }
    }

    public void clearAllData() {
        // Unlike setData, this empties the list; the header views stay registered.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * The footer view is returned as this type; nothing in this adapter calls these methods
     * itself.
     */
    public interface FooterUIHandler {
        void loadingMoreStart();

        void loadingMoreEnd(final String cause);
    }

    @NonNull
    public List<NewsCardItem> getData() {
        return mData;
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        if (mSupportLoadMore) {
            // The footer row is counted only when there is data: with load-more on, 1 header and 4
            // items give 1 + 4 + 1 = 6 rows, while 0 items give just the 1 header.
            int itemSize = (mData.size() > 0) ? mData.size() + 1 : 0;
            // 计算元素数量
            return itemSize + getHeadersCount();
        }
        // 计算元素数量
        return mData.size() + getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headersCount = getHeadersCount();
        int totalCount = headersCount + mData.size();
        if (position < headersCount) {
            // The header type is the sorted key at this index, so position 0 gives 100000.
            return mHeaderViews.keyAt(position);
        } else if (position < totalCount) {
            // Data rows take their type from the item itself.
            return mData.get(position - headersCount).getItemViewType();
        }

        // 加载更多的底部 Item
        return ItemViewType.ITEM_TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // A view type that is a header key maps straight back to its stored header View, which
        // becomes the holder's view.
        View header = mHeaderViews.get(viewType);
        if (header != null) {
            //如果是header类型，则创建相对应的header键值对
            holder = new BaseViewHolder(header, viewType, mPage, mMultiChannel);
        } else {
            // The footer gets a new LoadMoreView spanning the full width. Only header keys and the
            // footer type get a holder in this method.
            if (viewType == ItemViewType.ITEM_TYPE_FOOTER) {
                mFooterView = new LoadMoreView(mContext);
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
            }
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int headersCount = getHeadersCount();
        int totalCount = headersCount + mData.size();
        // Header and footer rows are not bound. Data rows get the listener before binding, and the
        // holder receives the data index, not the adapter position.
        if (position < headersCount) {
            //如果需要处理headerView的绑定数据可以在这进行
        } else if (position < totalCount) {
            int pos = position - headersCount;
            NewsCardItem item = mData.get(pos);
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(item, pos);
        }
    }


    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder release its per-row state when RecyclerView recycles it.
        holder.onViewRecycled();
    }

    /**
     * This changes getItemCount at once but sends no notify call, so the footer row shows up or
     * goes away only at the next data change or refresh.
     */
    public void setSupportLoadMore(boolean mSupportLoadMore) {
        this.mSupportLoadMore = mSupportLoadMore;
    }

    /**
     * Events that holders report: exposure, dislike and favorite, plus the item click inherited
     * from OnRvItemClickListener.
     */
    public interface OnRvItemEventListener extends OnRvItemClickListener {
        void onItemExposure(View view, NewsCardItem item, int viewType, int position);
        void onItemMisLike(View view, NewsCardItem item, int viewType, int position);
        void onClickFavorite(View view, NewsCardItem item, boolean b, Runnable runnable);
    }

    /**
     * No-op implementation of all four callbacks, so a caller overrides only the ones it needs.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {
        @Override
        public void onItemExposure(View view, NewsCardItem item, int viewType, int position) {
        }

        @Override
        public void onItemMisLike(View view, NewsCardItem item, int viewType, int position) {
        }

        @Override
        public void onClickFavorite(View view, NewsCardItem item, boolean favorite, Runnable onAnimationEndRunnable) {
        }

        @Override
        public void onItemClick(boolean fromSystem, View view, NewsCardItem item, int viewType, int position) {
        }

    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }
}
