/*
 * RecyclerView adapter that lays out rows as header views first, then one row per NewsCardItem in
 * mData, then an optional load-more footer. Adapter positions map to data indexes by subtracting
 * the header count, and every data change in this class adds that offset back when it notifies.
 * Header views are stored in a SparseArray keyed by their view type, and onCreateViewHolder uses
 * that key to return the same view. The footer, view type 14, is created there as a LoadMoreView,
 * which doubles as the FooterUIHandler. Binding is delegated to each BaseViewHolder, which
 * receives the shared event listener before its data.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.sdk.smart.info.news.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.sdk.smart.info.news.infostream.newscard.vh.BaseViewHolder;
import ticl.sdk.smart.info.news.infostream.newscard.vh.LoadMoreHolder;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static String TAG = "BaseMultiItemAdapter";
    //保证 header 的视图类型永远不会和默认的一样
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    protected Context mContext;
    protected final PrireRaPage mPage;
    protected final RecyclerView mRv;
    protected final MultiChannel mMultiChannel;

    protected LayoutInflater layoutInflater;
    protected List<NewsCardItem> mData = new ArrayList<>();
    protected OnRvItemEventListener mOnRvItemEventListener;

    /**
     * When true, getItemCount adds one footer row, but only while there is data.
     */
    private boolean mSupportLoadMore = false;
    /**
     * Keys run 100000, 100001 and upward in insertion order, so keyAt(i) is the view type of the
     * header at position i.
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();
    /**
     * Assigned in onCreateViewHolder each time a footer holder is created, so it refers to the
     * most recent footer view.
     */
    private LoadMoreView mFooterView;

    /**
     * Row callbacks for dismiss, exposure and favorite toggles, on top of the click callback
     * inherited from OnRvItemClickListener.
     */
    public interface OnRvItemEventListener extends OnRvItemClickListener {
         void onItemMisLike(View view, @NonNull NewsCardItem news, int adapterPosition, int dataPosition);
         void onItemExposure(View view, @Nullable NewsCardItem news, int adapterPosition, int dataPosition);
         void onClickFavorite(View view, @NonNull NewsCardItem news, boolean isCancel, @NonNull Runnable completeListener);
    }

    /**
     * Empty implementation, so a caller overrides only the callbacks it needs.
     */
    public static class OnRvItemEventListenerAdapter implements  OnRvItemEventListener {

        @Override
        public void onItemClick(boolean isFromVideoBtn, View view, @NonNull NewsCardItem news, int adapterPosition, int dataPosition) {
        }

        @Override
        public void onItemMisLike(View view, @NonNull NewsCardItem news, int adapterPosition, int dataPosition) {

        }

        @Override
        public void onItemExposure(View view, @NonNull NewsCardItem news, int adapterPosition, int dataPosition) {

        }

        @Override
        public void onClickFavorite(View view, @NonNull NewsCardItem news, boolean isFavorite, @NonNull Runnable completeListener) {

        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    /**
     * Implemented by LoadMoreView, since getFooterUIHandler returns the footer view as this type.
     */
    public interface FooterUIHandler {

        /**
         * 开始加载更多
         */
        void loadingMoreStart();

        /**
         * 加载完成
         */
        void loadingMoreEnd(String noDataBtnTitle);
    }

    public BaseMultiItemAdapter(final Context context, RecyclerView rv, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        this.mContext = context;
        this.mPage = prireRaPage;
        this.mRv = rv;
        this.mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(context);
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    /**
     * 追加数据
     *
     * @param newData A new data collection
     */
    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> newData) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(newData));
        // Null or empty input is ignored and nothing is notified. The inserted range starts after
        // the headers and the old data: with 2 headers, 5 items and 3 new ones, the list grows to
        // 8 and the range starts at 2+8-3=7 with count 3.
        if (!CommonUtils.isEmpty(newData)) {
            mData.addAll(newData);
            notifyItemRangeInserted(getHeadersCount() + mData.size() - newData.size(), newData.size());
        }
        return mData;
    }

    /**
     * 添加头布局
     */
    public void addHeaderView(View headerView) {
        // The key is the next unused header type, so headers keep the order in which they were
        // added; no change is notified here.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, headerView);
    }

    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @NonNull
    public List<NewsCardItem> getData() {
        return mData;
    }

    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        return mFooterView;
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        if (mSupportLoadMore) {
            // The footer row is counted only when there is data, so an empty list with load more
            // shows headers only. For example, 2 headers and 10 items give 13 rows with load more
            // and 12 without.
            return (mData.size() > 0 ? mData.size() + 1 : 0) + getHeadersCount();
        } else {
            return mData.size() + getHeadersCount();
        }
    }


    @Override
    public int getItemViewType(int position) {
        int headersCount = getHeadersCount();
        int itemViewCount = mData.size() + headersCount;
        // 头布局在前，数据紧随其后
        if (position < headersCount) {
            // keyAt(position) works because header keys are added in ascending order.
            return mHeaderViews.keyAt(position);
        } else if (position < itemViewCount) {
            // A data row reports the item's own view type, which onCreateViewHolder receives to
            // pick a holder.
            return mData.get(position - headersCount).getItemViewType();
        } else {
            // 本方案中，footer 的视图类型永远为 14
            return 14;
        }
    }

    public void notifyItemChanged(@Nullable NewsCardItem item) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + item);
        if (item != null) {
            // indexOf uses equals and finds the first match; -1 means the item is not in the
            // adapter, so nothing is notified.
            int index = mData.indexOf(item);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            if (index != -1) {
                notifyItemChanged(index + getHeadersCount());
            }
        }
    }

    public void removeItem(@Nullable final NewsCardItem item) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + item);
        if (item != null) {
            int index = mData.indexOf(item);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView rejects structural changes while it computes layout, so the removal
                // is posted again after 200 ms. The retry looks the item up afresh, so an item
                // gone by then is skipped.
                if (mRv.isComputingLayout()) {
                    // 布局计算中不能修改数据，延迟后重试
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(item);
                        }
                    }, 200);
                } else {
                    mData.remove(item);
                    // The header offset is added back: with 1 header, data index 3 is adapter
                    // position 4.
                    notifyItemRemoved(index + getHeadersCount());
                }
            }
        }
    }

    /**
     * 更新数据
     *
     * @param newData A new data collection
     */
    public void setData(@Nullable List<? extends NewsCardItem> newData) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(newData));
        // Unlike clearAllData, a null or empty list leaves the current data and rows as they are.
        if (!CommonUtils.isEmpty(newData)) {
            mData.clear();
            mData.addAll(newData);
            notifyDataSetChanged();
        }
    }

    /**
     * 适配器是否提供加载更多功能 {@link LoadMoreView}
     *
     * @see #onBindViewHolder
     * @see #onCreateViewHolder
     */
    public void setSupportLoadMore(boolean enable) {
        mSupportLoadMore = enable;
    }

    /**
     * 绑定视图与数据
     *
     * @param holder VH
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int headersCount = getHeadersCount();
        int dataCount = mData.size();
        int itemViewCount = dataCount + headersCount;
        // Header rows are prebuilt views with nothing to bind, and the footer position falls
        // outside both branches, so it is not bound here.
        if (position < headersCount) {
            // 添加头布局
            return;
        } else if (position >= headersCount && position < itemViewCount) {
            int dataIndex = position - headersCount;
            NewsCardItem news = mData.get(dataIndex);
            // The listener is set before binding so the holder already has it inside
            // onBindViewHolder.
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(news, dataIndex);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header type finds its stored view; any other type misses the SparseArray and falls
        // through to the switch.
        View view = mHeaderViews.get(viewType);
        if (view != null) {
            return new BaseViewHolder(view, viewType, mPage, mMultiChannel);
        }

        BaseViewHolder holder = null;
        switch (viewType) {
            case 14:
                // Each footer holder gets a new LoadMoreView stretched to full width, and
                // getFooterUIHandler returns this newest one.
                mFooterView = new LoadMoreView(mContext);
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                holder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
                break;
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder release its own resources, as the image holders do with their Glide
        // targets.
        holder.onViewRecycled();
    }
}
