/*
 * Base RecyclerView adapter whose rows are registered header views, then NewsCardItem data rows,
 * then an optional load-more footer. A data index and its adapter position differ by
 * getHeadersCount(), so every notify call adds the header count. Headers get view types from
 * 100000 upward and the footer uses view type 14; onCreateViewHolder here builds holders for those
 * two kinds only. Data holders receive the item event listener and their data index on each bind,
 * and the footer view also serves as the FooterUIHandler.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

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

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.app.sdk.feed.core.infostream.newscard.vh.BaseViewHolder;
import tibl.app.sdk.feed.core.infostream.newscard.vh.LoadMoreHolder;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static String TAG = BaseMultiItemAdapter.class.getSimpleName();

    /**
     * MUST BE > any ItemType returned by ViewHolder.getItemType()
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    protected List<NewsCardItem> mData = new ArrayList<>();

    protected final RecyclerView mRv;
    protected final PrireRaPage mPage;

    protected LayoutInflater layoutInflater;
    /**
     * When true, a footer row is appended, but only while there is at least one data item.
     */
    private boolean mSupportLoadMore = false;

    // Layout load more
    private LoadMoreView mFooterView;
    protected OnRvItemEventListener mOnRvItemEventListener;
    /**
     * Keys are view types given in insertion order from BASE_ITEM_TYPE_HEADER. SparseArray keeps
     * keys sorted, so keyAt(i) is the i-th header added.
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();
    protected final MultiChannel mMultiChannel;
    protected Context mContext;

    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage page, MultiChannel mMultiChannel) {
        mContext = context;
        mPage = page;
        mRv = rv;
        this.mMultiChannel = mMultiChannel;
        layoutInflater = LayoutInflater.from(context);
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    /**
     * Appends and notifies only the inserted range, and null or empty input changes nothing.
     * Example: with 1 header and 3 items, adding 2 gives size 5 and notifies from 1 + 5 - 2 = 4,
     * count 2. Returns the live backing list.
     */
    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> newData) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(newData));
        if (!CommonUtils.isEmpty(newData)) {
            mData.addAll(newData);
            notifyItemRangeInserted(getHeadersCount() + mData.size() - newData.size(), newData.size());
        }
        return mData;
    }

    /**
     * The first header gets view type 100000, the second 100001, and so on. No notify call is made
     * here.
     */
    public void addHeaderView(View header) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, header);
    }

    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }


    /**
     * 获取所有的数据
     */
    @NonNull
    public List<NewsCardItem> getData() {
        return mData;
    }

    /**
     * Returns the footer stored by onCreateViewHolder, which stays null until the footer row has
     * been created at least once.
     */
    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        return mFooterView;
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    /**
     * Example: 2 headers and 5 items give 8 with load more (one footer) and 7 without. With load
     * more and no data, the count is just the 2 headers.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (mSupportLoadMore) {
            if (mData.size() > 0) {
                count = mData.size() + 1;
            }
            count += getHeadersCount();
        } else {
            count = mData.size() + getHeadersCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeadersCount();
        int numHeadersAndData = mData.size() + numHeaders;
        if (position < numHeaders) {
            int headerViewPos = position;
            return mHeaderViews.keyAt(headerViewPos);
        } else if (position < numHeadersAndData) {
            int dataPos = position - numHeaders;
            return mData.get(dataPos).getItemViewType();
        } else {
            // Positions past the data are the footer, whose view type 14 is matched again in
            // onCreateViewHolder.
            return 14;
        }
    }

    /**
     * Finds the item by equals in mData and shifts the index by the header count. Items not in the
     * list are ignored.
     */
    public void notifyItemChanged(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            if (index != -1) {
                notifyItemChanged(index + getHeadersCount());
            }
        }
    }

    /**
     * RecyclerView does not allow notifying while it computes layout, so the removal retries every
     * 200 ms until layout is done. Each retry looks up the index again.
     */
    public void removeItem(@Nullable final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                if (mRv.isComputingLayout()) {
                    //列表正在计算布局,延迟移除
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(baseNews);
                        }
                    }, 200);
                } else {
                    // Removes the first element equal to baseNews, which is the element at index.
                    mData.remove(baseNews);
                    notifyItemRemoved(index + getHeadersCount());
                }
            }
        }
    }

    /**
     * Null or empty input is ignored and the current data is kept. Otherwise the list is replaced
     * and fully refreshed, and clearAllData is the way to empty it.
     */
    public void setData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty(data)) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener listener) {
        mOnRvItemEventListener = listener;
    }

    public void setSupportLoadMore(boolean supportLoadMore) {
        this.mSupportLoadMore = supportLoadMore;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int numHeaders = getHeadersCount();
        int numHeadersAndData = mData.size() + numHeaders;
        if (position < numHeaders) {
            //header view,不需处理
        } else if (position < numHeadersAndData) {
            // The holder gets the data index, not the adapter position. The listener is set again
            // on every bind because holders are reused.
            int dataPos = position - numHeaders;
            NewsCardItem data = mData.get(dataPos);
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(data, dataPos);
        } else {
            //footer view,不需处理
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header holder wraps the registered header view itself. View type 14 creates a new
        // LoadMoreView each time and stores it as mFooterView, and any other view type yields null
        // here.
        BaseViewHolder baseViewHolder = null;
        View headerView = mHeaderViews.get(viewType);
        if (headerView != null) {
            baseViewHolder = new BaseViewHolder(headerView, viewType, mPage, mMultiChannel);
        } else if (viewType == 14) {
            mFooterView = new LoadMoreView(mContext);//默认foot view
            mFooterView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            baseViewHolder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
        }

        return baseViewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Lets the holder release its own state when RecyclerView recycles it.
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    /**
     * LoadMoreView, returned as this type by getFooterUIHandler, implements it to show the start
     * and end of a load-more request.
     */
    public interface FooterUIHandler {
        void loadingMoreStart();

        void loadingMoreEnd(String msg);
    }

    public interface OnRvItemEventListener extends OnRvItemClickListener {
        void onClickFavorite(View adapter, NewsCardItem item, boolean isAdd, Runnable pendingRun);

        void onItemExposure(View v, NewsCardItem item, int position, int targetPos);

        /* 选择不感兴趣API */
        void onItemMisLike(View v, NewsCardItem item, int position, int targetPos);
    }

    /**
     * No-op implementation, so callers can override only the callbacks they need.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onClickFavorite(View adapter, NewsCardItem item, boolean isAdd, Runnable pendingRun) {

        }

        @Override
        public void onItemExposure(View v, NewsCardItem item, int position, int targetPos) {

        }

        @Override
        public void onItemMisLike(View v, NewsCardItem item, int position, int targetPos) {

        }

        @Override
        public void onItemClick(boolean isLongPressDragEnabled, View v, NewsCardItem item, int pos, int targetPos) {

        }
    }
}
