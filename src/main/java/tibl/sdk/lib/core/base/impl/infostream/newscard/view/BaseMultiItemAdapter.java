package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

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

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.base.core.module.lib.impl.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.BaseViewHolder;
import tibl.base.core.module.lib.impl.infostream.newscard.vh.LoadMoreHolder;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static String TAG = "BaseMultiItemAdapter";
    /**
     * Item at index i sits at adapter position i + getHeadersCount().
     */
    protected List<NewsCardItem> mData = new ArrayList<>();
    protected Context mContext;

    //头View起始类型
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    /**
     * When true and there is at least one data item, getItemCount adds one footer position after
     * the data.
     */
    private boolean mSupportLoadMore = false;
    private SparseArray<View> mHeaderViews = new SparseArray<>();
    /**
     * Assigned each time a footer holder is created in onCreateViewHolder, so it refers to the
     * latest one. Before the first footer is created it is null.
     */
    private LoadMoreView mFooterView;
    protected final PrireRaPage mPage;
    protected LayoutInflater layoutInflater;
    protected OnRvItemEventListener mOnRvItemEventListener;
    protected final RecyclerView mRv;
    protected final MultiChannel mMultiChannel;

    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage infoPage, MultiChannel multiChannel) {
        mContext = context;
        mPage = infoPage;
        mRv = rv;
        mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends the items, then reports the range that follows the old items. For example, with 1
     * header and 5 items, adding 3 gives size 8, so the range starts at 1 + 8 - 3 = 6 with a count
     * of 3. An empty input changes nothing. The live list is returned.
     */
    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> datas) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(datas));
        if (!CommonUtils.isEmpty(datas)) {
            mData.addAll(datas);
            notifyItemRangeInserted(getHeadersCount() + mData.size() - datas.size(), datas.size());
        }
        return mData;
    }

    /**
     * 添加HeaderView
     */
    public void addHeaderView(View headerView) {
        // The key comes from the current header count. No change is notified here.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, headerView);
    }

    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取提交的数据列表
     */
    @NonNull
    public List<NewsCardItem> getData() {
        return mData;
    }

    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        // LoadMoreView is returned as a FooterUIHandler, which is how the footer's start and end
        // loading UI is driven.
        return mFooterView;
    }

    /**
     * 获取HeaderView数量
     */
    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        if (mSupportLoadMore) {
            // With 2 headers, 10 items and load-more on, the count is 2 + 11 = 13. With no items
            // it stays 2, so an empty list shows no footer.
            return getHeadersCount() + (mData.size() > 0 ? mData.size() + 1 : mData.size());
        }
        return getHeadersCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeadersCount();
        int bodyCount = mData.size();
        if (position < headerCount) {
            return mHeaderViews.keyAt(position);
        }
        if (position < (bodyCount + headerCount)) {
            return mData.get(position - headerCount).getItemViewType();
        } else {
            // 底部加载更多
            return 14;
        }
    }

    /**
     * 是否为HeaderViewPos
     */
    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    /**
     * indexOf matches by equals and takes the first match. The index is then shifted past the
     * headers.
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
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // Changing the adapter while the RecyclerView computes layout throws
                // IllegalStateException. In that case the removal is retried after 200 ms, and the
                // index is looked up again at that time.
                if (mRv.isComputingLayout()) {
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(baseNews);

                        }
                    }, 200);

                } else {
                    // remove(Object) drops the first equal item, the same one that indexOf found.
                    mData.remove(baseNews);
                    notifyItemRemoved(index + getHeadersCount());
                }
            }
        }
    }

    /**
     * Replaces the list only when the input has items. A null or empty input leaves the current
     * data in place, so use clearAllData to empty the list.
     */
    public void setData(@Nullable List<? extends NewsCardItem> datas) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(datas));
        if (!CommonUtils.isEmpty(datas)) {
            mData.clear();
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener listener) {
        mOnRvItemEventListener = listener;
    }

    public void setSupportLoadMore(boolean supportLoadMore) {
        mSupportLoadMore = supportLoadMore;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int headerCount = getHeadersCount();
        int bodyCount = mData.size();
        // Header views are fixed and need no binding. The footer position also falls through
        // without a bind.
        if (position < headerCount) {
            return;
        }
        if (position < (bodyCount + headerCount)) {
            final int tmpIndex = position - headerCount;
            NewsCardItem item = mData.get(tmpIndex);

            // The listener is set again on every bind, so reused holders pick up the current
            // listener.
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(item, tmpIndex);
        }

    }


    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header's view type is its key in mHeaderViews, so this lookup finds header types
        // before any other case is tried.
        View headerView = mHeaderViews.get(viewType);
        if (headerView != null) {
            return new BaseViewHolder(headerView, viewType, mPage, mMultiChannel);
        }

        // Any type that is neither a header key nor 14 leaves this null.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 14:
                mFooterView = new LoadMoreView(mContext);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and only as tall as its
                // content.
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                viewHolder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);

                break;
        }
        return viewHolder;
    }


    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Passes the recycle on to the holder's own no-argument onViewRecycled.
        holder.onViewRecycled();
    }

    public interface FooterUIHandler {

        void loadingMoreEnd(String message);

        void loadingMoreStart();
    }

    /**
     * No-op implementation of every callback, so a listener can override only the ones it needs.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onItemClick(boolean isSupportDirectPlay,View itemView, NewsCardItem item, int position, int layoutType) {

        }

        @Override
        public void onItemExposure(View itemView, NewsCardItem item, int position, int layoutType) {

        }

        @Override
        public void onItemMisLike(View itemView, NewsCardItem item, int position, int layoutType) {

        }

        @Override
        public void onClickFavorite(View itemView, NewsCardItem item, boolean isFavorite, Runnable successRunnable) {

        }

    }


    public interface OnRvItemEventListener extends OnRvItemClickListener {
        void onClickFavorite(View itemView, NewsCardItem item, boolean isFavorite,Runnable successRunnable);

        void onItemExposure(View itemView, NewsCardItem item, int position, int layoutType);

        void onItemMisLike(View itemView, NewsCardItem item, int position, int layoutType);
    }
}
