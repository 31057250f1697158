/*
 * RecyclerView adapter that orders positions as header views, then mData items, then an optional
 * load-more footer. Each header is stored in a SparseArray under a view type counting up from
 * 100000, so getItemViewType returns that key and onCreateViewHolder finds the header view by
 * type. Data items report their own view types, and the footer always uses type 14. Binding skips
 * headers and hands each data item, with its index in mData, to the holder. The mutating methods
 * convert mData indexes into adapter positions by adding the header count before notifying.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.newscard.vh.BaseViewHolder;
import ticl.c.c.c.c.infostream.newscard.vh.LoadMoreHolder;

/**
 * <p>
 * 数据可以包含header的通用Adapter
 */
public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static String TAG = BaseMultiItemAdapter.class.getSimpleName();
    protected Context mContext;
    protected final RecyclerView mRv;
    protected final MultiChannel mMultiChannel;
    protected final PrireRaPage mPage;
    protected LayoutInflater layoutInflater;
    protected OnRvItemEventListener mOnRvItemEventListener;
    /**
     * Holds the items in display order; the adapter position of index i is getHeadersCount() + i.
     */
    protected List<NewsCardItem> mData = new ArrayList<>();
    /**
     * Replaced each time a footer holder is created; getFooterUIHandler returns the most recent
     * one.
     */
    private LoadMoreView mFooterView;
    /**
     * When true, a footer position is counted, but only while mData is non-empty.
     */
    private boolean mSupportLoadMore = false;

    /**
     * first view type used for header views
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    /**
     * save the headView
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();

    public BaseMultiItemAdapter(Context mContext, RecyclerView rv, @NonNull PrireRaPage page, MultiChannel multiChannel) {
        this.mContext = mContext;
        this.mPage = page;
        this.mRv = rv;
        this.mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }

    public void setSupportLoadMore(boolean supportLoadMore) {
        this.mSupportLoadMore = supportLoadMore;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        int headerViewCounts = getHeadersCount();
        int dataSize = mData.size() + headerViewCounts;
        // Header views are supplied ready-made through addHeaderView, so there is nothing to bind.
        // For example, with 2 headers and 3 items, positions 0 and 1 return here and positions 2
        // to 4 bind items 0 to 2.
        if (position < headerViewCounts) {
            return;
        }
        // Positions at or past dataSize belong to the footer, which is not bound here.
        if (position < dataSize) {
            int realDataPos = position - headerViewCounts;
            final NewsCardItem newsItem = mData.get(realDataPos);
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(newsItem, realDataPos);
        }
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public void addHeaderView(View headerView) {
        // The key is the current count plus 100000, so the first header gets 100000 and the second
        // 100001. Keys therefore rise in insertion order, and keyAt(position) maps header
        // positions to headers. A data item whose view type equals one of these keys would be
        // created as that header.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, headerView);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header types are matched first; after that only the footer type 14 is handled here, and
        // any other type returns null.
        View view = mHeaderViews.get(viewType);
        if (null != view) {
            return new BaseViewHolder(view, viewType, mPage, mMultiChannel);
        }
        BaseViewHolder holder = null;
        switch (viewType) {
            case 14:
                mFooterView = new LoadMoreView(mContext);
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
                break;
        }
        return holder;
    }

    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        return mFooterView;
    }

    @Override
    public int getItemViewType(int position) {
        int headerViewCounts = getHeadersCount();
        int dataSize = mData.size() + headerViewCounts;
        if (position < headerViewCounts) {
            // Relies on keys increasing in insertion order, which addHeaderView guarantees.
            return mHeaderViews.keyAt(position);
        } else if (position < dataSize) {
            NewsCardItem newsItem = mData.get(position - headerViewCounts);
            return newsItem.getItemViewType();
        } else {
            // footer (load more) view type
            return 14;
        }
    }

    @Override
    public int getItemCount() {
        if (mSupportLoadMore) {
            // The footer is added only with data. With 1 header and 0 items the count is 1; with 1
            // header and 5 items it is 7.
            return mData.size() + getHeadersCount() + (mData.size() > 0 ? 1 : 0);
        }
        return mData.size() + getHeadersCount();
    }

    public void setData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        // Null or empty input is ignored and leaves the current data in place; use clearAllData to
        // empty the list.
        if (!CommonUtils.isEmpty(data)) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty(data)) {
            mData.addAll(data);
            // The insert starts right after the old items. With 2 headers, 10 old items and 5 new
            // ones, mData grows to 15, the insert starts at 2 + 15 - 5 = 12 and covers 5
            // positions, which pushes the footer down.
            notifyItemRangeInserted(getHeadersCount() + mData.size() - data.size(), data.size());
        }
        return mData;
    }

    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @NonNull
    public List<NewsCardItem> getData() {
        // This is the adapter's own list, not a copy, so changing it directly skips the change
        // notifications.
        return mData;
    }

    public void removeItem(@Nullable final NewsCardItem newsItem) {
        DebugLogUtil.d(TAG, "removeItem " + "baseNews:" + newsItem);
        if (newsItem != null) {
            int removeIndex = mData.indexOf(newsItem);
            DebugLogUtil.d(TAG, "removeItem " + "index:" + removeIndex);
            if (removeIndex != -1) {
                // RecyclerView rejects change notifications while it is computing layout, so
                // removal is retried every 200 ms. Each retry looks the item up again and does
                // nothing once it is gone.
                if (mRv.isComputingLayout()) {
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(newsItem);
                        }
                    }, 200);
                } else {
                    // remove(Object) drops the first equal element, the same one indexOf found, so
                    // removeIndex matches the removed row.
                    mData.remove(newsItem);
                    notifyItemRemoved(getHeadersCount() + removeIndex);
                }
            }
        }
    }

    /**
     * Takes an item, not a position: it finds the item by equality and notifies the shifted
     * adapter position, and does nothing when the item is absent.
     */
    public void notifyItemChanged(@Nullable NewsCardItem newsItem) {
        DebugLogUtil.d(TAG, "notifyItemChanged " + "baseNews:" + newsItem);
        if (newsItem != null) {
            int index = mData.indexOf(newsItem);
            DebugLogUtil.d(TAG, "notifyItemChanged " + "index:" + index);
            if (index != -1) {
                notifyItemChanged(getHeadersCount() + index);
            }
        }
    }

    /**
     * Implemented by LoadMoreView, which onCreateViewHolder creates for the footer.
     */
    public interface FooterUIHandler {
        void loadingMoreStart();

        void loadingMoreEnd(String errMsg);
    }

    /**
     * No-op implementation of every listener method, so callers override only the events they
     * need.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onClickFavorite(View view, NewsCardItem newsItem, boolean like, Runnable on) {

        }

        @Override
        public void onItemMisLike(View view, NewsCardItem newsItem, int position, int misLikeEvent) {

        }

        @Override
        public void onItemExposure(View view, NewsCardItem newsItem, int position, int action) {

        }

        @Override
        public void onItemClick(boolean isClick, View view, NewsCardItem newsItem, int position, int action) {

        }
    }

    /**
     * Adds favorite, dislike and exposure events to the click callback it inherits.
     */
    public interface OnRvItemEventListener extends OnRvItemClickListener {
        void onClickFavorite(View view, NewsCardItem newsItem, boolean like, Runnable onClickFavoriteAnimation);

        void onItemMisLike(View view, NewsCardItem newsItem, int position, int misLikeEvent);

        void onItemExposure(View view, NewsCardItem newsItem, int position, int action);
    }
}
