/*
 * A RecyclerView adapter that lays out a run of header views, then the news items in mData, then
 * one footer row when load-more is on and data is present. Positions map to data indexes by
 * subtracting the header count, and every item notify adds that count back. Header views serve as
 * their own view types, keyed from 100000 up, while the footer uses type 14 and every other type
 * comes from the item itself. Removals are retried later while the RecyclerView is computing
 * layout.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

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

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.smart.system.info.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.BaseViewHolder;
import tibl.smart.system.info.feed.core.infostream.newscard.vh.LoadMoreHolder;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static String TAG = BaseMultiItemAdapter.class.getSimpleName();
    /**
     * The nth header added, counting from zero, gets type 100000 + n, so item view types must stay
     * below this to avoid being routed to a header.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    protected List<NewsCardItem> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected OnRvItemEventListener mOnRvItemEventListener;
    private boolean mSupportLoadMore = false;
    private LoadMoreView mFooterView;
    private SparseArray<View> mHeaderViews = new SparseArray<>();
    protected final RecyclerView mRv;
    protected final PrireRaPage mPage;
    protected final MultiChannel mMultiChannel;

    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage page, MultiChannel multiChannel) {
        mContext = context;
        mPage = page;
        mRv = rv;
        mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(context);
    }


    @NonNull
    public List<NewsCardItem> getData() {
        return mData;
    }

    public void setSupportLoadMore(boolean supportLoadMore) {
        mSupportLoadMore = supportLoadMore;
    }


    public void setData(@Nullable List<? extends NewsCardItem> baseNewsList) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(baseNewsList));
        // When CommonUtils.isEmpty reports the list empty, the current data is kept and nothing is
        // notified; clearAllData is what empties the adapter.
        if (!CommonUtils.isEmpty(baseNewsList)) {
            mData.clear();
            mData.addAll(baseNewsList);
            notifyDataSetChanged();
        }
    }

    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> baseNewsList) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(baseNewsList));
        if (!CommonUtils.isEmpty(baseNewsList)) {
            mData.addAll(baseNewsList);
            // Inserted rows start after the headers and the old items: with 2 headers and 5 items,
            // adding 3 gives 2 + 8 - 3 = 7 as the first position and 3 as the count.
            notifyItemRangeInserted(getHeadersCount() + mData.size() - baseNewsList.size(), baseNewsList.size());
        }
        return mData;
    }

    public void setOnRvItemEventListener(OnRvItemEventListener l) {
        mOnRvItemEventListener = l;
    }

    @Override
    public int getItemCount() {
        int headersCount = getHeadersCount();
        int realItemCount;
        if (mSupportLoadMore) {
            // The footer row is counted only when there is at least one item: 1 header and 4 items
            // give 1 + 4 + 1 = 6, while 1 header and no items give 1.
            realItemCount = mData.size() > 0 ? mData.size() + 1 : 0;
            realItemCount += headersCount;
        } else {
            realItemCount = mData.size() + headersCount;
        }
        return realItemCount;
    }

    // 返回item在多布局列表中的type，getItemViewType会把做一次转换，把position转换为类似数据索引值，然后给onCreateViewHolder的路由
    @Override
    public int getItemViewType(int position) {
        final int headersCount = getHeadersCount();
        int adapterCount = mData.size() + headersCount;
        if (position < headersCount) {
            // SparseArray keeps its keys sorted, and header keys grow with each add, so
            // keyAt(position) is the type of the header at that position.
            return mHeaderViews.keyAt(position);
        } else if (position < adapterCount) {
            NewsCardItem item = mData.get(position - headersCount);
            return item.getItemViewType();
        } else {
            // Any position past the headers and items is the load-more footer, type 14, which
            // onCreateViewHolder turns into a LoadMoreView.
            return 14;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header types are checked first, and the stored header view itself is wrapped in the
        // holder.
        View view = mHeaderViews.get(viewType);
        if (view != null) {
            return new BaseViewHolder(view, viewType, mPage, mMultiChannel);
        }
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 14:
                // The newest footer view is kept in mFooterView for getFooterUIHandler; for any
                // view type other than a header or 14 this method returns null.
                mFooterView = new LoadMoreView(mContext);
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                baseViewHolder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final int headersCount = getHeadersCount();
        int adapterCount = mData.size() + headersCount;
        if (position < headersCount) {
            // Header views come ready-built and are not bound; the footer position also passes
            // both branches without binding.
            return;
        } else if (position < adapterCount) {
            int realPosition = position - headersCount;
            NewsCardItem item = mData.get(realPosition);
            // The listener is set on every bind so a recycled holder gets the current one, and the
            // holder receives the data index, not the adapter position.
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(item, realPosition);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    /**
     * 是否是头部
     *
     * @param position position
     * @return 是否是头部
     */
    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        return mFooterView;
    }

    public interface OnRvItemEventListener extends OnRvItemClickListener {
        void onItemMisLike(View view, NewsCardItem newsCardItem, int position, int itemViewType);

        void onClickFavorite(View view, NewsCardItem newsCardItem, boolean isFavorite, Runnable runnable);

        void onItemExposure(View v, NewsCardItem newsCardItem, int pos, int itemViewType);
    }

    public static class OnRvItemEventListenerAdapter implements BaseMultiItemAdapter.OnRvItemEventListener {

        @Override
        public void onItemClick(boolean isLongClick, View v, NewsCardItem newsCardItem, int pos, int itemViewType) {

        }

        @Override
        public void onItemMisLike(View view, NewsCardItem newsCardItem, int position, int itemViewType) {
        }

        @Override
        public void onClickFavorite(View view, NewsCardItem newsCardItem, boolean isFavorite, Runnable favoriteRunnable) {

        }

        @Override
        public void onItemExposure(View v, NewsCardItem newsCardItem, int pos, int itemViewType) {

        }
    }


    /**
     * FooterView需实现的接口，同时必须继承自View
     */
    public interface FooterUIHandler {
        void loadingMoreStart(); // 开始加载更多

        void loadingMoreEnd(String errMsg); // 已全部加载完毕
    }

    public void addHeaderView(View view) {
        mHeaderViews.put(BASE_ITEM_TYPE_HEADER + mHeaderViews.size(), view);
    }

    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void notifyItemChanged(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            if (index != -1) {
                // indexOf matches by equals, and the header count is added to turn the data index
                // into an adapter position.
                notifyItemChanged(index + getHeadersCount());
            }
        }
    }


    public void removeItem(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView does not accept adapter changes while computing layout, so the
                // removal is retried after 200 ms, looking the item up again then.
                if (mRv.isComputingLayout()) {
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(baseNews);
                        }
                    }, 200);
                } else {
                    // The list is changed before notifying so the removed position matches the
                    // data the RecyclerView reads next.
                    mData.remove(baseNews);
                    notifyItemRemoved(index + getHeadersCount());
                }
            }
        }
    }
}
