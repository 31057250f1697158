/*
 * RecyclerView adapter base that orders positions as header views, then mData items, then an
 * optional load-more footer. Header view types are keys from 100000 upward, data types come from
 * each item, and the footer uses type 14. onCreateViewHolder builds only header and footer holders
 * and returns null for other types. Every mutation converts a data index to an adapter position by
 * adding the header count before notifying.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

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

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.BaseViewHolder;
import tibl.sdk.feed.news.module.impl.infostream.newscard.vh.LoadMoreHolder;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static String TAG = "BaseMultiItemAdapter";
    /**
     * The second header added gets type 100001. A data item type equal to a header key would be
     * built as that header in onCreateViewHolder.
     */
    private final static int BASE_ITEM_TYPE_HEADER = 100000;

    /**
     * Holds data items only; their adapter positions are offset by getHeadersCount().
     */
    protected List<NewsCardItem> mData = new ArrayList<>();
    //头部的View
    private SparseArray<View> mHeaderViews = new SparseArray<>();
    //footer view
    private LoadMoreView mFooterView;
    /**
     * When true, one footer position is counted, but only while mData is non-empty.
     */
    private boolean mSupportLoadMore = false;

    protected final RecyclerView mRv;
    protected final PrireRaPage mPage;
    protected final MultiChannel mMultiChannel;
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected OnRvItemEventListener mOnRvItemEventListener;

    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage page, MultiChannel channel) {
        this.mContext = context;
        this.mPage = page;
        this.mRv = rv;
        this.mMultiChannel = channel;

        layoutInflater = LayoutInflater.from(mContext);
    }

    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty(data)) {
            mData.addAll(data);
            // Example: with 2 headers and 5 items, adding 3 makes the size 8, so the insert starts
            // at 2 + 8 - 3 = 7 with count 3.
            notifyItemRangeInserted(getHeadersCount() + mData.size() - data.size(), data.size());
        }
        // Returns the live backing list.
        return mData;
    }

    public void addHeaderView(View view) {
        // The key depends on the current size, so headers keep the order they were added. No
        // change notification is sent.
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
        // mFooterView is assigned only when onCreateViewHolder builds a footer holder, and each
        // new footer holder replaces it.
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
        int count;
        // Example: 1 header and 0 items gives 1; 1 header and 4 items gives 4 + 1 + 1 = 6.
        if (mSupportLoadMore) {
            count = mData.size();
            if (count > 0) {
                count++; //footer view
            }
            count += getHeadersCount();
        } else {
            count = mData.size() + getHeadersCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeadersCount();
        int dataEnd = headerCount + mData.size();
        if (position < headerCount) {
            // keyAt maps the header's position to its type key.
            return mHeaderViews.keyAt(position);
        } else if (position < dataEnd) {
            return mData.get(position - headerCount).getItemViewType();
        } else {
            // Every position past the data range is the footer.
            return 14; // footer
        }
    }

    public void notifyItemChanged(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            // An index of -1 means the item is not in the list, so nothing is notified.
            if (index != -1)
                notifyItemChanged(index + getHeadersCount());
        }
    }

    public void removeItem(@Nullable final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            final int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView throws IllegalStateException if notified while computing layout.
                // The removal is retried after 200 ms, and the index is looked up again.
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
        // Null or empty input leaves the current data in place; clearAllData is the way to empty
        // the list.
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
        int dataEnd = headerCount + mData.size();
        // Header views are static, so they need no binding, and footer positions fall through
        // unbound.
        if (isHeaderViewPos(position)) {
            return;
        } else if (position < dataEnd) {
            int dataIndex = position - headerCount;
            NewsCardItem newsCardItem = mData.get(dataIndex);
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            // The holder receives the data index, not the adapter position.
            holder.onBindViewHolder(newsCardItem, dataIndex);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header types are checked first, through the SparseArray keys.
        View view = mHeaderViews.get(viewType);
        if (view != null) {
            return new BaseViewHolder(view, viewType, mPage, mMultiChannel);
        }
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 14: // footer
                mFooterView = new LoadMoreView(mContext);
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                baseViewHolder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    /**
     * No-op implementation, so callers can override only the callbacks they need.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onItemExposure(View rootView, NewsCardItem newsCardItem, int position, int streamPosition) {

        }

        @Override
        public void onItemMisLike(View rootView, NewsCardItem newsCardItem, int position, int streamPosition) {

        }

        @Override
        public void onItemClick(boolean isTextEvent, View rootView, NewsCardItem newsCardItem, int position, int streamPosition) {

        }

        @Override
        public void onClickFavorite(View rootView, NewsCardItem newsCardItem, boolean isCancel, Runnable runnable) {

        }
    }

    public interface FooterUIHandler {

        void loadingMoreStart();

        void loadingMoreEnd(String msg);
    }

    public interface OnRvItemEventListener extends OnRvItemClickListener {

        void onItemExposure(View rootView, NewsCardItem newsCardItem, int position, int streamPosition); // 曝光操作

        void onItemMisLike(View rootView, NewsCardItem newsCardItem, int position, int streamPosition); //不喜欢，不感兴趣

        void onClickFavorite(View rootView, NewsCardItem newsCardItem, boolean recover, Runnable callback);

    }
}
