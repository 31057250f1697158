/*
 * Base RecyclerView adapter whose positions run as header views, then data items, then at most one
 * load-more footer. Headers added through addHeaderView get view types counting up from 100000.
 * onCreateViewHolder resolves those types to header holders, and it builds a LoadMoreView footer
 * for type 14. Data items take their type from NewsCardItem.getItemViewType; the base
 * onCreateViewHolder returns null for any type other than a header or the footer, so item holders
 * have to come from a subclass override. Each notify and bind call adds or subtracts the header
 * count to convert between adapter positions and mData indices.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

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

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.BaseViewHolder;
import tibl.host.lib.sdk.feed.core.infostream.newscard.vh.LoadMoreHolder;

/**
 *
 * 信息流列表中的所有Adapter基类。负责把数据分发到{@link BaseViewHolder}及其子类。
 */
@SuppressWarnings({"rawtypes", "unused"})
public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * header开始基本序号
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100_000;

    // Maps view type to header view. Keys rise with insertion order, so keyAt(position) gives
    // header types in display order.
    private SparseArray<View> mHeaderViews;

    private static String TAG = BaseMultiItemAdapter.class.getSimpleName();

    protected LayoutInflater layoutInflater;
    protected Context mContext;
    protected final PrireRaPage mPage;
    protected final MultiChannel mMultiChannel;
    protected final RecyclerView mRv;
    /**
     * 信息流卡片数据的集合
     */
    protected List<NewsCardItem> mData;
    // Handed to each data holder just before it binds, in onBindViewHolder.
    protected OnRvItemEventListener mOnRvItemEventListener;

    /**
     * 是否开启上拉加载更多功能。
     */
    private boolean mSupportLoadMore;

    // Set only when onCreateViewHolder builds a footer holder; each new footer holder replaces it.
    private LoadMoreView mFooterView;

    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage page, MultiChannel multiChannel) {
        mData = new ArrayList<>();
        mSupportLoadMore = false;

        mHeaderViews = new SparseArray<>();

        mContext = context;
        mPage = page;
        mRv = rv;
        mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 根据界面的位置判断当前位置是否是{@link RecyclerView}的Header
     *
     * @param position 当前位置
     * @return true 表示当前的Header页面，false表示不是
     */
    private boolean isHeaderViewPos(int position) {
        // Headers always occupy adapter positions 0 to getHeadersCount() - 1.
        return position < getHeadersCount();
    }

    /**
     * 更新数据
     *
     * @param data 新追加数据
     * @return 当前的数据集合
     */
    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        // Null or empty input changes nothing and sends no notify. The live list is returned
        // either way.
        if (!CommonUtils.isEmpty(data)) {
            mData.addAll(data);
            // Range starts after headers and old data, e.g. 2 headers, 5 old items, 3 new gives
            // start 7, count 3.
            notifyItemRangeInserted(getHeadersCount() + mData.size() - data.size(), data.size());
        }

        return mData;
    }

    public void addHeaderView(View view) {
        // The key is the base plus the current count, so the first header is 100000 and the second
        // 100001. Adding a header sends no notify.
        mHeaderViews.put(BASE_ITEM_TYPE_HEADER + mHeaderViews.size(), view);
    }

    public void clearAllData() {
        // Notifies even when the list was already empty. It is the only way to empty the data,
        // since setData ignores empty input.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取Adapter的Data
     *
     * @return 已有的数据
     */
    @NonNull
    public List<NewsCardItem> getData() {
        // Returns the live list; edits made through it send no notify.
        return mData;
    }

    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        return mFooterView;
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        // The footer counts only when load-more is on and at least one item exists. For example, 2
        // headers with 5 items gives 8, and 2 headers with 0 items gives 2.
        if (mSupportLoadMore) {
            int itemCount = mData.size();
            if (itemCount > 0) {
                itemCount++;
            }
            return itemCount + getHeadersCount();
        } else {
            return mData.size() + getHeadersCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int headersCount = getHeadersCount();
        int dataSize = mData.size() + headersCount;
        if (position < headersCount) {
            return mHeaderViews.keyAt(position);
        } else if (position < dataSize) {
            return mData.get(position - headersCount).getItemViewType();
        } else {
            // footer类型
            return 14;
        }
    }

    public void notifyItemChanged(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews != null) {
            // indexOf finds the first item equal to baseNews; header positions are added before
            // notifying.
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            if (index != -1) {
                notifyItemChanged(index + getHeadersCount());
            }
        }
    }

    /**
     * 从数据集合中删除元素
     *
     * @param baseNews 需要删除的数据元素
     */
    public void removeItem(@Nullable final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            final int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView throws IllegalStateException on notify calls during layout. So
                // removal is retried every 200 ms, and the index is looked up again on each try.
                if (mRv.isComputingLayout()) {
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(baseNews);
                        }
                    }, 200);
                } else {
                    // remove(Object) drops the first equal element, the same one that indexOf
                    // found.
                    mData.remove(baseNews);
                    notifyItemRemoved(index + getHeadersCount());
                }
            }
        }
    }

    /**
     * 设置列表内容
     *
     * @param data 列表数据
     */
    public void setData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        // Null or empty input is ignored, so the previous list stays shown.
        if (!CommonUtils.isEmpty(data)) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    // No notify here; the count from getItemCount changes on the next layout pass or data notify.
    public void setSupportLoadMore(boolean supportLoadMore) {
        this.mSupportLoadMore = supportLoadMore;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int headersCount = getHeadersCount();
        int dataSize = mData.size() + headersCount;
        // Header views are bound already, so binding them does nothing. Footer positions fall past
        // both branches and are not bound here.
        if (isHeaderViewPos(position)) {
            return;
        } else if (position < dataSize) {
            int index = position - headersCount;
            NewsCardItem baseNews = mData.get(index);
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            // The holder receives the index into mData, not the adapter position.
            holder.onBindViewHolder(baseNews, index);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header types are checked first, so a data item type equal to a header key would get that
        // header's view.
        View headerView = mHeaderViews.get(viewType);
        if (headerView != null) {
            return new BaseViewHolder(headerView, viewType, mPage, mMultiChannel);
        }

        BaseViewHolder baseViewHolder = null;

        switch (viewType) {
            case 14: // footer类型
                // Builds a new LoadMoreView each time and keeps it as the footer handler for
                // getFooterUIHandler.
                mFooterView = new LoadMoreView(mContext);
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                baseViewHolder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder release its own state after RecyclerView recycles it.
        holder.onViewRecycled();
    }

    // Implemented by LoadMoreView, which getFooterUIHandler returns as this type to drive the
    // footer's loading display.
    public interface FooterUIHandler {
        void loadingMoreEnd(@Nullable String errorMsg);

        void loadingMoreStart();
    }


    public interface OnRvItemEventListener extends OnRvItemClickListener {

        /**
         * 广告区域曝光回调
         *
         * @param v              itemView
         * @param newsCardItem   当前的标题内容
         * @param position       当前位置
         * @param adClickAreaCnt 广告区域数
         */
        void onItemExposure(View v, NewsCardItem newsCardItem, int position, final int adClickAreaCnt);

        /**
         * 点击不喜欢功能
         *
         * @param v              itemView
         * @param newsCardItem   当前的标题内容
         * @param position       Item落点位置
         * @param adClickAreaCnt 区域点击数量
         */
        void onItemMisLike(View v, NewsCardItem newsCardItem, int position, final int adClickAreaCnt);

        /**
         * 点击收藏功能
         *
         * @param v            itemView
         * @param newsCardItem 当前的标题内容
         * @param isFavorite   是否收藏
         * @param onAnimEnd    动画执行结束后回调
         */
        void onClickFavorite(View v, NewsCardItem newsCardItem, boolean isFavorite, Runnable onAnimEnd);
    }

    // Implements every callback as a no-op, so a listener can override only the events it needs.
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {
        @Override
        public void onItemExposure(View v, NewsCardItem baseNews, int position, int adClickAreaCnt) {

        }

        @Override
        public void onItemMisLike(View v, NewsCardItem baseNews, int position, int adClickAreaCnt) {

        }

        @Override
        public void onClickFavorite(View v, NewsCardItem newsCardItem, boolean isFavorite, Runnable onAnimEnd) {

        }

        @Override
        public void onItemClick(boolean isOnlySlide, @NonNull View v, @NonNull NewsCardItem baseNews, int adClickAreaCnt, int percent) {

        }
    }
}
