/*
 * Backs a RecyclerView feed whose adapter positions run in this order: header views, then the news
 * items in mData, then an optional load-more footer. Each header's view type is 100000 plus its
 * insertion index, and onCreateViewHolder maps that type back to the header's View. Items supply
 * their own type, and the footer uses type 14. setData, addData, removeItem and clearAllData keep
 * mData and the adapter notifications in step by offsetting data indices with getHeadersCount().
 * Each data holder gets the shared OnRvItemEventListener before it is bound.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.BaseViewHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.vh.LoadMoreHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static String TAG = "BaseMultiItemAdapter";
    /**
     * 头部view 初始itemViewType
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    /**
     * Holds news items only. Data index i sits at adapter position i + getHeadersCount().
     */
    protected List<NewsCardItem> mData = new ArrayList<>();

    protected Context mContext;
    protected final RecyclerView mRv;
    protected OnRvItemEventListener mOnRvItemEventListener;
    /**
     * When true, getItemCount adds one footer position after a non-empty data list.
     */
    private boolean mSupportLoadMore = false;
    protected LayoutInflater layoutInflater;
    /**
     * Set each time onCreateViewHolder builds a footer holder; getFooterUIHandler returns it.
     */
    private LoadMoreView mFooterView;
    protected final PrireRaPage mPage;
    protected final MultiChannel mMultiChannel;
    /**
     * Keys are header view types, added in rising order, so keyAt(position) gives the type of the
     * header at that position.
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();

    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage page, MultiChannel multiChannel) {
        mContext = context;
        mPage = page;
        mRv = rv;
        this.mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setSupportLoadMore(boolean supportLoadMore) {
        mSupportLoadMore = supportLoadMore;
    }

    /**
     * Replaces all items and redraws the whole list. A null or empty list is ignored and the
     * current items stay, so emptying goes through clearAllData.
     */
    public void setData(@Nullable List<? extends NewsCardItem> contentList) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(contentList));
        if (!CommonUtils.isEmpty(contentList)) {
            mData.clear();
            mData.addAll(contentList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends items and notifies only the inserted range, which starts after the headers and the
     * old items. With 1 header, 10 items and 5 new ones, mData grows to 15 and positions 11 to 15
     * are inserted. Returns the adapter's own list.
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
     * data中列表不包括 header
     */
    @NonNull
    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        BaseViewHolder viewHolder = null;
        // first look for adapter's header views
        view = mHeaderViews.get(viewType);
        if (view != null) {
            viewHolder = new BaseViewHolder(view, viewType, mPage, mMultiChannel);
            return viewHolder;
        }
        // Only headers and the footer are built here; item view types reach the default branch and
        // get null from this method.
        switch (viewType) {
            case 14: {
                // Each new footer holder replaces mFooterView, so getFooterUIHandler reflects the
                // last footer built.
                mFooterView = new LoadMoreView(mContext);
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
            }
            break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps a position to its range. With 2 headers and 5 items, positions 0 and 1 return
        // 100000 and 100001, positions 2 to 6 return each item's own type, and position 7 returns
        // the footer type 14.
        int numHeaders = getHeadersCount();
        int dataItemCount = mData.size();

        if (position < numHeaders) {
            return mHeaderViews.keyAt(position);
        } else if (position < numHeaders + dataItemCount) {
            NewsCardItem baseNews = mData.get(position - numHeaders);
            return baseNews.getItemViewType();
        }

        // load more footer
        return 14;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        int numHeaders = getHeadersCount();
        int dataItemCount = mData.size();
        // Headers are shown as added and never bound, and the footer position matches neither
        // branch, so only data positions reach the holder.
        if (position < numHeaders) {
            return;
        } else if (position < numHeaders + dataItemCount) {
            int realPosition = position - numHeaders;
            NewsCardItem baseNews = mData.get(realPosition);
            // Set on every bind so that a recycled holder always carries the adapter's current
            // listener.
            viewHolder.setOnRvItemEventListener(mOnRvItemEventListener);
            viewHolder.onBindViewHolder(baseNews, realPosition);
        }

    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        // The footer slot exists only when load-more is on and there is at least one item. 2
        // headers and 5 items give 8, but 2 headers and no items give 2.
        if (mSupportLoadMore) {
            int count = mData.size();
            if (count > 0) {
                count += 1;
            }
            return getHeadersCount() + count;
        } else {
            return getHeadersCount() + mData.size();
        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    public void addHeaderView(View view) {
        // Appends a header whose view type is 100000 plus the number of headers already added.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    /**
     * Callbacks the load-more footer exposes to mark a load starting and finishing with a message.
     */
    public interface FooterUIHandler {

        void loadingMoreStart();

        void loadingMoreEnd(String msg);
    }

    public interface OnRvItemEventListener extends OnRvItemClickListener {
        void onItemExposure(View view, NewsCardItem baseNews, int position, int viewType);

        void onClickFavorite(View view, NewsCardItem baseNews, boolean sourceClick, Runnable endAction);

        void onItemMisLike(View view, NewsCardItem baseNews, int sourceType, int viewType);
    }

    /**
     * No-op base so a listener can override only the callbacks it needs.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {
        @Override
        public void onItemExposure(View view, NewsCardItem baseNews, int position, int viewType) {
        }

        @Override
        public void onClickFavorite(View view, NewsCardItem baseNews, boolean sourceClick, Runnable endAction) {
        }

        @Override
        public void onItemMisLike(View view, NewsCardItem baseNews, int sourceType, int viewType) {
        }

        @Override
        public void onItemClick(boolean inWipe, View view, NewsCardItem baseNews, int position, int viewType) {
        }
    }

    /**
     * Finds the first item equal to baseNews and redraws its adapter position; a null or unknown
     * item changes nothing.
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

    public void removeItem(@Nullable final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (null != baseNews) {
            final int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // computingLayout 时候delete导致 crash
                if (mRv.isComputingLayout()) {
                    // Runs the whole removal again 200 ms later and looks the item up afresh. This
                    // repeats while the RecyclerView is still mid-layout, and does nothing if the
                    // item is gone by then.
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(baseNews);
                        }
                    }, 200);
                    return;
                }
                // Removes the same first equal element that indexOf found, then shifts the
                // notified position past the headers.
                mData.remove(baseNews);
                notifyItemRemoved(index + getHeadersCount());
            }
        }
    }

    /**
     * Empties the items with a full redraw. getItemCount then drops the footer as well, leaving
     * only the headers.
     */
    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the footer from the last footer holder built by onCreateViewHolder.
     */
    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        return mFooterView;
    }

}
