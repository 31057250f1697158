/*
 * RecyclerView adapter that lays out a block of header views, then the news items in mData, then
 * an optional load-more footer. Positions map to these regions by subtracting the header count,
 * and every notify call adds that count back so RecyclerView gets adapter positions rather than
 * list indexes. Here, holders are built only for headers and the footer; each bound data holder
 * receives the shared item event listener.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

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

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.smart.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.BaseViewHolder;
import ticl.smart.news.feed.sdk.core.infostream.newscard.vh.LoadMoreHolder;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Header view types start here and count upward, which keeps them apart from the footer type
     * 14 and from item types as long as those stay below this value.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static String TAG = "BaseMultiItemAdapter";
    protected Context mContext;
    protected final RecyclerView mRv;
    protected final PrireRaPage mPage;
    protected final MultiChannel mMultiChannel;

    protected List<NewsCardItem> mData = new ArrayList<>();
    protected LayoutInflater layoutInflater;
    protected OnRvItemEventListener mOnRvItemEventListener;
    private boolean mSupportLoadMore = false;
    private LoadMoreView mFooterView;
    /**
     * Keyed by view type. Keys are added in increasing order, so keyAt(i) gives the type of the
     * i-th header.
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();

    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        this.mContext = context;
        this.mPage = prireRaPage;
        this.mRv = rv;
        this.mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(context);
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty(data)) {
            mData.addAll(data);
            // Start is the position of the first new item. With 2 headers, 5 old items and 3
            // added, mData has 8 items and the range starts at 2 + 8 - 3 = 7 with count 3. Null or
            // empty input changes nothing.
            notifyItemRangeInserted(getHeadersCount() + mData.size() - data.size(), data.size());
        }
        return mData;
    }

    public void addHeaderView(View view) {
        // The first header gets type 100000, the second 100001, and so on.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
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
        // Returns the footer made in onCreateViewHolder. It is null until a footer holder has been
        // created, and each new footer replaces it.
        return mFooterView;
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        // With 2 headers and 5 items this gives 2 + 5 + 1 = 8 when load-more is on and 7 when it
        // is off. With no items it is 2 either way, so an empty list shows no footer.
        int count;
        if (mSupportLoadMore) {
            // one extra slot for the load-more footer when there is data
            count = mData.size() > 0 ? mData.size() + 1 : 0;
            count += getHeadersCount();
        } else {
            count = mData.size() + getHeadersCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int headersCount = getHeadersCount();
        int itemsCount = mData.size() + headersCount;
        if (position < headersCount) {
            // SparseArray keeps its keys sorted, so this is the type stored for the header at this
            // index.
            return mHeaderViews.keyAt(position);
        } else if (position < itemsCount) {
            NewsCardItem item = mData.get(position - headersCount);
            return item.getItemViewType();
        } else {
            // Any position past the headers and data is the load-more footer, which
            // onCreateViewHolder turns into a LoadMoreView.
            return 14;
        }
    }

    public void notifyItemChanged(@Nullable NewsCardItem newscard) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + newscard);
        if (newscard != null) {
            int index = mData.indexOf(newscard);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            if (index != -1) {
                // indexOf matches by equals, so only the first equal item is refreshed, shifted
                // past the headers.
                notifyItemChanged(index + getHeadersCount());
            }
        }
    }

    public void removeItem(@Nullable final NewsCardItem newscard) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + newscard);
        if (newscard != null) {
            int index = mData.indexOf(newscard);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView rejects structural change notifications while it computes a layout,
                // so the removal is retried after 200 ms. The retry looks the index up again, and
                // an item already gone by then is skipped.
                if (mRv.isComputingLayout()) {
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(newscard);
                        }
                    }, 200);
                } else {
                    mData.remove(newscard);
                    notifyItemRemoved(index + getHeadersCount());
                }
            }
        }
    }

    public void setData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        // A null or empty list leaves the current data in place; clearAllData is what empties the
        // adapter.
        if (!CommonUtils.isEmpty(data)) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    public void setSupportLoadMore(boolean supportLoadMore) {
        mSupportLoadMore = supportLoadMore;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int headersCount = getHeadersCount();
        int itemsCount = mData.size() + headersCount;
        // Header views arrive already built and the footer is not bound here. Only data positions
        // are bound, and they get the list index rather than the adapter position.
        if (position < headersCount) {
            //do nothing
        } else if (position < itemsCount) {
            int dataPos = position - headersCount;
            NewsCardItem news = mData.get(dataPos);
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(news, dataPos);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View headerView = mHeaderViews.get(viewType);
        if (headerView != null) {
            return new BaseViewHolder(headerView, viewType, mPage, mMultiChannel);
        }

        BaseViewHolder holder = null;
        if (viewType == 14) {
            // A new footer view is made each time a footer holder is created, and mFooterView
            // keeps the most recent one for getFooterUIHandler.
            mFooterView = new LoadMoreView(mContext);
            mFooterView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder drop per-item state once RecyclerView recycles it.
        holder.onViewRecycled();
    }

    /**
     * Implemented by the footer view, which callers obtain through getFooterUIHandler.
     */
    public interface FooterUIHandler {
        void loadingMoreEnd(String loadingMsg);

        void loadingMoreStart();
    }

    public interface OnRvItemEventListener extends OnRvItemClickListener {
        void onClickFavorite(View view, NewsCardItem newscard, boolean isCancel, Runnable favoriteCancelCallback);

        void onItemExposure(View view, NewsCardItem newscard, int position, int subPosition);

        void onItemMisLike(View view, NewsCardItem newscard, int position, int subPosition);
    }

    /**
     * Every callback is a no-op, so a listener can override only the events it needs.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onClickFavorite(View view, NewsCardItem newscard, boolean isCancel, Runnable favoriteCancelCallback) {
        }

        @Override
        public void onItemClick(boolean longClick, View view, NewsCardItem newscard, int position, int subPosition) {
        }

        @Override
        public void onItemExposure(View view, NewsCardItem newscard, int position, int subPosition) {
        }

        @Override
        public void onItemMisLike(View view, NewsCardItem newscard, int position, int subPosition) {
        }
    }
}
