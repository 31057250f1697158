/*
 * Base RecyclerView adapter that lays out header views first, then the mData items, then an
 * optional load-more footer. An adapter position equals the item index plus getHeadersCount(), and
 * every item notify call adds that offset. Header view types are 100000 plus the header's
 * insertion index and map back to the stored View in onCreateViewHolder. Item types come from each
 * NewsCardItem. The footer uses type 14 and creates the LoadMoreView that getFooterUIHandler
 * returns; any other type makes onCreateViewHolder return null.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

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

import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.sdk.lib.content.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import prirera.sdk.core.lib.module.infostream.newscard.vh.BaseViewHolder;
import prirera.sdk.core.lib.module.infostream.newscard.vh.LoadMoreHolder;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static String TAG = "BaseMultiItemAdapter";

    // headerView 的 viewType 起始值
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    protected OnRvItemEventListener mOnRvItemEventListener;

    /**
     * Items only, without headers or footer. addData and getData return this live list, so edits
     * made through it trigger no notifications.
     */
    protected List<NewsCardItem> mData = new ArrayList<>();
    /**
     * When true and mData is non-empty, one footer slot follows the items; an empty list shows no
     * footer.
     */
    private boolean mSupportLoadMore = false;
    /**
     * Keyed by view type 100000, 100001, and so on. SparseArray keeps keys sorted and they are
     * added in increasing order, so keyAt(position) gives the header at that position.
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();
    /**
     * Null until onCreateViewHolder builds a type-14 holder, and replaced each time a new footer
     * holder is created.
     */
    private LoadMoreView mFooterView;
    protected final MultiChannel mMultiChannel;

    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected final PrireRaPage mPage;
    protected final RecyclerView mRv;

    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage page, MultiChannel multiChannel) {

        mContext = context;
        mPage = page;
        mRv = rv;
        mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(context);
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    /**
     * Notifies only the new range. With 1 header, 5 existing and 3 new items, the insert starts at
     * 1 + 8 - 3 = 6 and covers 3 items. Null or empty input changes nothing.
     */
    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty(data)) {
            mData.addAll(data);
            notifyItemRangeInserted(getHeadersCount() + mData.size() - data.size(), data.size());
        }
        return mData;
    }

    /**
     * 添加 headerView
     */
    public void addHeaderView(View header) {
        // The key is the current header count plus 100000. Nothing is notified, so a header added
        // after binding shows only after a later full refresh.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, header);
    }

    public void clearAllData() {
        // Headers stay. The footer goes too, since it needs a non-empty list.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 原始数据
     */
    @NonNull
    public List<NewsCardItem> getData() {
        return mData;
    }

    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        return mFooterView;
    }

    /**
     * 获取 headerView 的数量
     */
    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        if (mSupportLoadMore) {
            // For example, 2 headers, 5 items and load-more on give 2 + 5 + 1 = 8; with no items
            // the footer is dropped, giving 2.
            return getHeadersCount() + (mData.size() > 0 ? (mData.size() + 1) : 0);
        } else {
            return getHeadersCount() + mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return mHeaderViews.keyAt(position);
        } else if (position < getHeadersCount() + mData.size()) {
            return mData.get(position - getHeadersCount()).getItemViewType();
        } else {
            // 加载更多 footer
            return 14;
        }
    }

    public void notifyItemChanged(@Nullable final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews != null) {
            // indexOf uses equals, so the first equal item is refreshed; an item not in the list
            // is ignored.
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            if (index != -1) {
                notifyItemChanged(index + getHeadersCount());
            }
        }
    }

    public void removeItem(@Nullable final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView rejects structural changes while it computes layout, so removal is
                // retried after 200 ms. Each retry looks the item up again and is skipped if the
                // item is already gone.
                if (mRv.isComputingLayout()) {
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(baseNews);
                        }
                    }, 200);
                } else {
                    // remove(Object) drops the first equal element, the same one indexOf found.
                    mData.remove(baseNews);
                    notifyItemRemoved(index + getHeadersCount());
                }
            }
        }
    }

    public void setData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        // Unlike clearAllData, null or empty input leaves the current items in place.
        if (!CommonUtils.isEmpty(data)) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener OnRvItemEventListener) {
        mOnRvItemEventListener = OnRvItemEventListener;
    }

    public void setSupportLoadMore(boolean supportLoadMore) {
        mSupportLoadMore = supportLoadMore;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int headersCount = getHeadersCount();
        int width = mData.size() + headersCount;
        // Header views arrive already built. The footer position is not below width, so it is left
        // unbound too.
        if (position < headersCount) {
            return;
        }
        if (position < width) {
            int adjPosition = position - headersCount;
            NewsCardItem item = mData.get(adjPosition);
            // The listener is set on every bind, so recycled holders always get the current one.
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(item, adjPosition);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Headers are looked up first, so an item type equal to a header key would receive that
        // header view.
        View headerView = mHeaderViews.get(viewType);
        if (headerView != null) {
            return new BaseViewHolder(headerView, viewType, mPage, mMultiChannel);
        }
        switch (viewType) {
            case 14:
                // Each new footer holder replaces mFooterView, so getFooterUIHandler returns the
                // most recently created footer.
                mFooterView = new LoadMoreView(mContext);
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
        }
        return null;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder release its own state when RecyclerView recycles it.
        holder.onViewRecycled();
    }

    public interface FooterUIHandler {
        void loadingMoreEnd(String errorText);

        void loadingMoreStart();
    }

    /**
     * Item event callbacks that onBindViewHolder hands to every bound item holder.
     */
    public interface OnRvItemEventListener extends OnRvItemClickListener {
        void onClickFavorite(final View view, final NewsCardItem news, boolean favorite, final Runnable postRunnable);

        void onItemExposure(View view, final NewsCardItem news, int pos, int fromType);

        void onItemMisLike(final View view, final NewsCardItem news, int pos, int fromType);
    }

    /**
     * Empty implementation, so callers override only the events they need.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {
        @Override
        public void onClickFavorite(View view, NewsCardItem news, boolean favorite, Runnable postRunnable) {

        }

        @Override
        public void onItemClick(boolean refNewsCardItem, View view, NewsCardItem news, int pos, int fromType) {

        }

        @Override
        public void onItemExposure(View view, NewsCardItem news, int pos, int fromType) {

        }

        @Override
        public void onItemMisLike(View view, NewsCardItem news, int pos, int fromType) {

        }
    }
}
