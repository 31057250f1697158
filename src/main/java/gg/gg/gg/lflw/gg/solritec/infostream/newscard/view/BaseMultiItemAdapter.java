/*
 * Feeds a RecyclerView a list made of header views, then news card items, then an optional
 * load-more footer. Adapter positions map onto these parts by subtracting the header count, and
 * each method that notifies RecyclerView adds that count back so positions stay aligned. Headers
 * are keyed in a SparseArray by their view type, items supply their own view type, and the footer
 * uses type 14. Binding hands each item holder the shared event listener, and removal waits while
 * RecyclerView is computing layout.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.BaseViewHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.LoadMoreHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有item，头部，尾部的多视图管理器基类
 */

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Header view types start here and grow by one per header, so the first header gets 100000 and
     * the second 100001.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static String TAG = "BaseMultiItemAdapter";
    /**
     * Holds only the items; headers and footer are not in it, and getData and addData return this
     * same list object.
     */
    protected List<NewsCardItem> mData = new ArrayList<>();//视图数据
    protected LayoutInflater layoutInflater;
    protected Context mContext;
    protected final RecyclerView mRv;
    protected final PrireRaPage mPage;
    protected final MultiChannel mMultiChannel;
    protected OnRvItemEventListener mOnRvItemEventListener;
    /**
     * When true, getItemCount adds one footer slot after the items, but only if there is at least
     * one item.
     */
    private boolean mSupportLoadMore = false;
    /**
     * Replaced each time a footer holder is created, so getFooterUIHandler returns the most
     * recently created footer, and null before any footer exists.
     */
    private LoadMoreView mFooterView;
    /**
     * Keys are view types counting up from BASE_ITEM_TYPE_HEADER, and SparseArray keeps keys
     * sorted, so keyAt(position) returns headers in the order they were added.
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();

    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage page, MultiChannel channel) {
        this.mContext = context;
        this.mPage = page;
        this.mRv = rv;
        this.mMultiChannel = channel;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setSupportLoadMore(boolean supportLoadMore) {
        mSupportLoadMore = supportLoadMore;
    }

    /**
     * A null or empty list is ignored and the current items stay on screen; otherwise the items
     * are replaced and the whole list is refreshed.
     */
    public void setData(@Nullable List<? extends NewsCardItem> content) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(content));
        if (!CommonUtils.isEmpty(content)) {
            mData.clear();
            mData.addAll(content);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing items and reports only the new range: with 2 headers, 5 items and
     * 3 new ones, mData grows to 8 and the insert starts at 2 + 8 - 3 = 7 and covers 3 positions.
     */
    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> content) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(content));
        if (!CommonUtils.isEmpty(content)) {
            mData.addAll(content);
            notifyItemRangeInserted(getHeadersCount() + mData.size() - content.size(), content.size());
        }
        // This is the adapter's own list, so changes made through it send no notifications.
        return mData;
    }

    @NonNull
    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        BaseViewHolder viewHolder = null;
        // Header types are checked first; a hit wraps that exact stored view in a holder.
        view = mHeaderViews.get(viewType);
        if (view != null) {
            viewHolder = new BaseViewHolder(view, viewType, mPage, mMultiChannel);
            return viewHolder;
        }

        // Only the footer type is built here; any other type returns null from this method.
        switch (viewType) {
            //加载更多视图
            case 14:
                mFooterView = new LoadMoreView(mContext);
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeadersCount();
        int length = mData.size() + headerCount;
        // With 2 headers and 5 items, positions 0 and 1 are headers, 2 to 6 take each item's own
        // type, and position 7 falls through to the footer type 14.
        if (position < headerCount) {
            return mHeaderViews.keyAt(position);
        } else if (position < length) {
            NewsCardItem baseNews = mData.get(position - headerCount);
            return baseNews.getItemViewType();
        }
        //加载更多视图
        return 14;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        int headerCount = getHeadersCount();
        int length = mData.size() + headerCount;
        // Header views are used as stored and need no binding; the footer position matches neither
        // branch and is not bound either.
        if (position < headerCount) {
            return;
        } else if (position < length) {
            int index = position - headerCount;
            NewsCardItem baseNews = mData.get(index);
            // The listener is set before binding so the holder has it during onBindViewHolder; the
            // index passed is the position in mData, not the adapter position.
            viewHolder.setOnRvItemEventListener(mOnRvItemEventListener);
            viewHolder.onBindViewHolder(baseNews,index);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder release its own state after RecyclerView's default handling.
        holder.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        if (mSupportLoadMore) {
            int size = mData.size();
            // With 2 headers and 5 items this gives 5 + 1 + 2 = 8; with no items it gives only the
            // header count, so an empty list shows no footer.
            return (size > 0 ? size + 1 : 0) + getHeadersCount();
        } else {
            return mData.size() + getHeadersCount();
        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    public void addHeaderView(View view) {
        // Sends no notification, so a header added after data is shown appears only after a later
        // refresh.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    /**
     * Callbacks for the start and end of a load-more; getFooterUIHandler returns the footer view
     * through this interface.
     */
    public interface FooterUIHandler {
        void loadingMoreStart();

        void loadingMoreEnd(String msg);
    }

    /**
     * Every callback is a no-op, so a caller can subclass this and override only the events it
     * needs.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onItemExposure(View v, NewsCardItem baseNews, int adapterPosition, int itemViewType) {
        }

        @Override
        public void onClickFavorite(View v, NewsCardItem baseNews, boolean isFavorite, Runnable postPerformClick) {
        }

        @Override
        public void onItemMisLike(View v, NewsCardItem baseNews, int adapterPosition, int itemViewType) {
        }

        @Override
        public void onItemClick(boolean isHandle, View v, NewsCardItem baseNews, int adapterPosition, int itemViewType) {

        }
    }

    /**
     * Adds exposure, favorite and dislike events to the click callback inherited from
     * OnRvItemClickListener.
     */
    public interface OnRvItemEventListener extends OnRvItemClickListener {
        public void onItemExposure(View v, NewsCardItem baseNews, int adapterPosition, int itemViewType);

        public void onClickFavorite(View v, NewsCardItem baseNews, boolean isFavorite, Runnable postPerformClick);

        public void onItemMisLike(View v, NewsCardItem baseNews, int adapterPosition, int itemViewType);

    }

    /**
     * Finds the item with indexOf, which compares with equals; null or absent items change
     * nothing, and the found index is shifted past the headers.
     */
    public void notifyItemChanged(@Nullable final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews == null) {
            return;
        }
        int index = mData.indexOf(baseNews);
        DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
        if (index == -1) {
            return;
        }
        notifyItemChanged(index + getHeadersCount());
    }

    public void removeItem(@Nullable final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews == null) {
            return;
        }
        int index = mData.indexOf(baseNews);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index == -1) {
            return;
        }
        // RecyclerView forbids change notifications while computing layout, so removal is retried
        // 200 ms later; the retry looks the index up again because the list may have changed
        // meanwhile.
        if (mRv.isComputingLayout()) {
            mRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(baseNews);
                }
            }, 200);
        } else {
            // Removes the first equal element, which is the one indexOf found.
            mData.remove(baseNews);
            notifyItemRemoved(index + getHeadersCount());
        }
    }

    public void clearAllData() {
        // The footer disappears too, because getItemCount drops back to the header count.
        mData.clear();
        notifyDataSetChanged();
    }

    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        return mFooterView;
    }
}
