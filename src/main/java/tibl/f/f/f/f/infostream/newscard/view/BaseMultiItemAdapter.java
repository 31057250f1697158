/*
 * Drives a RecyclerView whose rows are header views first, then one row per NewsCardItem, then an
 * optional load-more footer. getItemViewType, getItemCount and onBindViewHolder all map positions
 * onto these regions, so a data index is the adapter position minus the header count. Every
 * mutating method adds the header count back before notifying. Header views are stored under view
 * types from 100000 upward, and onCreateViewHolder uses those types to find them again. The footer
 * uses type 14. Item events reach holders through the listener set on each bind.
 */
package tibl.f.f.f.f.infostream.newscard.view;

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

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.vh.BaseViewHolder;
import tibl.f.f.f.f.infostream.newscard.vh.LoadMoreHolder;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static String TAG = BaseMultiItemAdapter.class.getSimpleName();
    /**
     * Header keys start here, so the first header is type 100000 and the second is 100001.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    protected List<NewsCardItem> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected final PrireRaPage mPage;
    protected final RecyclerView mRv;
    protected final MultiChannel mMultiChannel;

    private boolean mSupportLoadMore = false;
    private LoadMoreView mFooterView;

    /**
     * Keys grow with insertion, so keyAt(i) returns the type of the i-th added header.
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();
    protected OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(Context context,
                                RecyclerView rv,
                                @NonNull PrireRaPage page,
                                MultiChannel multiChannel) {
        this.mContext = context;
        this.mPage = page;
        this.mRv = rv;
        this.mMultiChannel = multiChannel;
        this.layoutInflater = LayoutInflater.from(context);
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    /**
     * Example with 2 headers and 3 items: positions 0 and 1 give the header keys, 2 to 4 give each
     * item's own type, and position 5 falls through to footer type 14.
     */
    @Override
    public int getItemViewType(int position) {
        final int numHeaders = getHeadersCount();
        final int dataMaxPosition = numHeaders + mData.size();

        if (position < numHeaders) {
            return mHeaderViews.keyAt(position);
        } else if (position < dataMaxPosition) {
            return mData.get(position - numHeaders).getItemViewType();
        }
        // 数据之后的位置是加载更多的底部
        return 14;
    }

    @Override
    public int getItemCount() {
        if (mSupportLoadMore) {
            // The footer row counts only when there is at least one item: with 2 headers, 5 items
            // and load-more on, the count is 8, but with no items it is just 2.
            return (mData.size() > 0 ? mData.size() + 1 : 0) + getHeadersCount();
        } else {
            return mData.size() + getHeadersCount();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        //header部分itemView 不需要显示数据
        final int numHeaders = getHeadersCount();
        final int dataMaxPosition = numHeaders + mData.size();
        // Header rows have no data to bind, and the footer row also falls past both checks without
        // being bound.
        if (position < numHeaders) {
            return;
        }

        if (position < dataMaxPosition) {
            int dataPosition = position - numHeaders;
            NewsCardItem baseNews = mData.get(dataPosition);
            // The listener is set again on each bind, so a recycled holder picks up the adapter's
            // current listener.
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            // The holder receives the index into mData, not the adapter position.
            holder.onBindViewHolder(baseNews, dataPosition);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type doubles as the SparseArray key, so a hit here means a header row.
        View headerView = mHeaderViews.get(viewType);
        if (headerView != null) {
            return new BaseViewHolder(headerView, viewType, mPage, mMultiChannel);
        }

        BaseViewHolder holder = null;
        if (viewType == 14) {
            // A new LoadMoreView is made each time a footer holder is created, and mFooterView
            // then points to the latest one, which is what getFooterUIHandler returns.
            mFooterView = new LoadMoreView(mContext);
            mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
        }

        return holder;
    }

    /**
     * ViewHolder被回收时交给holder自己清理
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Recycling is forwarded so each holder type releases its own resources.
        holder.onViewRecycled();
    }

    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> newData) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(newData));
        // Null or empty input changes nothing, and the live list is still returned.
        if (!CommonUtils.isEmpty(newData)) {
            mData.addAll(newData);
            // The range starts at the old end of the data region: with 1 header, 3 items and 2
            // added, mData holds 5, so the range starts at 1 + 5 - 2 = 4 and covers 2 rows.
            notifyItemRangeInserted(getHeadersCount() + mData.size() - newData.size(), newData.size());
        }

        return mData;
    }

    public void setData(@Nullable List<? extends NewsCardItem> newData) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(newData));
        // A null or empty list leaves the current data in place; clearAllData is the way to empty
        // it.
        if (!CommonUtils.isEmpty(newData)) {
            mData.clear();
            mData.addAll(newData);
            notifyDataSetChanged();
        }
    }

    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        // The key is the current header count plus the base, and no change notification is sent
        // here.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    @NonNull
    public List<NewsCardItem> getData() {
        return mData;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }

    public void setSupportLoadMore(boolean supportLoadMore) {
        this.mSupportLoadMore = supportLoadMore;
    }

    public void notifyItemChanged(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews == null) return;
        // indexOf matches by equals and takes the first match; the header offset is added to turn
        // it into an adapter position.
        int dataPosition = mData.indexOf(baseNews);
        DebugLogUtil.d(TAG, "notifyItemChanged index:" + dataPosition);
        if (dataPosition != -1) {
            notifyItemChanged(dataPosition + getHeadersCount());
        }
    }

    public void removeItem(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews == null) return;
        int dataPosition = mData.indexOf(baseNews);
        DebugLogUtil.d(TAG, "removeItem index:" + dataPosition);
        if (dataPosition != -1) {
            // RecyclerView rejects structural change notifications while it is computing a layout,
            // so the removal is retried 200 ms later. The retry looks the item up again and does
            // nothing if the item is gone by then.
            if (mRv.isComputingLayout()) {
                mRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeItem(baseNews);
                    }
                }, 200);
            } else {
                // remove(Object) drops the first equal element, the same one indexOf found, so the
                // notified position matches the removed row.
                mData.remove(baseNews);
                notifyItemRemoved(dataPosition + getHeadersCount());
            }
        }
    }

    /**
     * No-op implementations, so a caller can subclass this and override only the events it needs.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onItemClick(boolean fromAd, View view, NewsCardItem baseNews, int position, int viewType) {

        }

        @Override
        public void onItemExposure(View view, NewsCardItem baseNews, int position, int viewType) {

        }

        @Override
        public void onItemMisLike(View view, NewsCardItem baseNews, int position, int viewType) {

        }

        @Override
        public void onClickFavorite(View view, NewsCardItem baseNews, boolean isFavorite, Runnable callback) {

        }
    }

    /**
     * Adds exposure, dislike and favorite events to the click callback; the favorite event also
     * carries a Runnable callback.
     */
    public interface OnRvItemEventListener extends OnRvItemClickListener {
        void onItemExposure(View view, NewsCardItem baseNews, int position, int viewType);

        void onItemMisLike(View view, NewsCardItem baseNews, int position, int viewType);

        /**
         * 收藏或取消收藏
         *
         * @param isFavorite true 收藏 false 取消收藏
         */
        void onClickFavorite(View view, NewsCardItem baseNews, boolean isFavorite, Runnable callback);
    }

    /**
     * mFooterView is returned as this type, so LoadMoreView implements it; a load-more is
     * bracketed by loadingMoreStart and then loadingMoreEnd with a tip string.
     */
    public interface FooterUIHandler {
        void loadingMoreStart();

        void loadingMoreEnd(String tip);
    }

    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        return mFooterView;
    }
}
