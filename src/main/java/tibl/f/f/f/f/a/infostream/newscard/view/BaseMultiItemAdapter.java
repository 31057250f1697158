/*
 * A RecyclerView adapter that lays out header views first, then data items, then an optional
 * load-more footer. For h headers and n items, headers take positions 0 to h-1 and items take h to
 * h+n-1. The footer sits at h+n only when load-more is on and n is above zero. Header view types
 * are keys in a SparseArray, items supply their own types, and the footer uses type 14. Every
 * insert, change and remove notification offsets the data index by the header count.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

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

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.newscard.vh.BaseViewHolder;
import tibl.f.f.f.f.a.infostream.newscard.vh.LoadMoreHolder;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Header view types are this base plus the header count at insertion time, so the second
     * header added gets 100001.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    protected List<NewsCardItem> mData = new ArrayList<>();
    protected Context mContext;
    protected final PrireRaPage mPage;
    protected final MultiChannel mMultiChannel;
    protected LayoutInflater layoutInflater;
    protected final RecyclerView mRv;
    protected OnRvItemEventListener mOnRvItemEventListener;
    private SparseArray<View> mHeaderViews;
    /**
     * Null until RecyclerView creates a type-14 holder, so getFooterUIHandler returns null before
     * the footer is first laid out.
     */
    private LoadMoreView mFooterView;
    private static String TAG = "BaseMultiItemAdapter";

    public interface OnRvItemEventListener extends OnRvItemClickListener {
        void onItemExposure(View view, NewsCardItem newsCardItem, int pos, int fromAction);

        void onItemMisLike(View view, NewsCardItem baseNews, int pos, int style);

        void onClickFavorite(View v, NewsCardItem news, boolean isFavorite, Runnable runnable);
    }

    public interface FooterUIHandler {
        void loadingMoreStart();

        void loadingMoreEnd(String e);
    }


    /**
     * Gives empty bodies for every callback, so a listener only overrides the events it needs.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onItemClick(boolean isAd, View view, NewsCardItem newsCardItem, int pos, int fromAction) {

        }

        @Override
        public void onItemExposure(View view, NewsCardItem newsCardItem, int pos, int fromAction) {

        }

        @Override
        public void onItemMisLike(View view, NewsCardItem newsCardItem, int pos, int style) {

        }

        @Override
        public void onClickFavorite(View v, NewsCardItem news, boolean isFavorite, Runnable runnable) {

        }
    }

    /**
     * Only getItemCount reads this. Types and binding treat any position after the data as the
     * footer.
     */
    private boolean mSupportLoadMore = false;

    public BaseMultiItemAdapter(Context context, RecyclerView recyclerView, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        mHeaderViews = new SparseArray<>();
        mContext = context;
        mPage = prireRaPage;
        mRv = recyclerView;
        mMultiChannel = multiChannel;


        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Ignores null or empty input. For 2 headers, 5 existing items and 3 new ones, mData grows to
     * 8 and the insert is announced at 2+8-3=7 with count 3. Returns the live backing list.
     */
    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> newData) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(newData));
        if (!CommonUtils.isEmpty(newData)) {
            mData.addAll(newData);
            notifyItemRangeInserted(getHeadersCount() + mData.size() - newData.size(), newData.size());
        }
        return mData;
    }

    public void addHeaderView(View header) {
        // No notify call is made here, so header changes are not announced to RecyclerView.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, header);
    }

    /**
     * Only data is cleared. Headers stay, and the footer disappears because it needs at least one
     * item.
     */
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

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemCount() {
        // With load-more on, 2 headers and 5 items give 8 rows (including the footer). With 0
        // items they give 2 rows and no footer. With load-more off, the same cases give 7 and 2.
        int itemCount = 0;
        if (mSupportLoadMore) {
            itemCount = mData.size();
            if (itemCount > 0) {
                itemCount = itemCount + 1;
            }
            itemCount += getHeadersCount();
        } else {
            itemCount = mData.size() + getHeadersCount();
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int dataSize = mData.size() + getHeadersCount();
        if (position < getHeadersCount()) {
            return mHeaderViews.keyAt(position);
        } else if (position < dataSize) {
            int itemViewType = mData.get(position - getHeadersCount()).getItemViewType();
            return itemViewType;
        } else {
            // Any position past the headers and data maps to the footer type.
            return 14;
        }
    }

    public void notifyItemChanged(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews != null) {
            // The lookup uses equals. The adapter position is the list index plus the header
            // count.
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
                // RecyclerView throws if it is notified while computing layout, so the removal is
                // retried after 200 ms. The index is looked up again on each retry.
                if (mRv.isComputingLayout()) {
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(baseNews);
                        }
                    }, 200);
                } else {
                    mData.remove(baseNews);
                    notifyItemRemoved(index + getHeadersCount());
                }
            }
        }
    }

    public void setData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        // Null or empty input leaves the current data unchanged, so clearing has to go through
        // clearAllData.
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
        int headerCount = getHeadersCount();
        int dataSize = mData.size() + headerCount;
        // Header and footer positions are not bound. Items receive their index in mData, not the
        // adapter position.
        if (position < headerCount) {
            return;
        } else if (position < dataSize) {
            position = position - headerCount;
            NewsCardItem newsCardItem = mData.get(position);
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(newsCardItem, position);
        }

    }


    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height for the footer.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);

        // Header types are matched first by SparseArray key. Only type 14 is built below; any
        // other type returns null from this method.
        View headView = mHeaderViews.get(viewType);
        if (headView != null) {
            return new BaseViewHolder(headView, viewType, mPage, mMultiChannel);
        }
        BaseViewHolder viewHolder = null;
        switch (viewType) {

            case 14:
                // A new footer replaces the stored one each time a type-14 holder is created, so
                // getFooterUIHandler returns the most recently created footer.
                mFooterView = new LoadMoreView(mContext);
                mFooterView.setLayoutParams(params);
                viewHolder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }


}
