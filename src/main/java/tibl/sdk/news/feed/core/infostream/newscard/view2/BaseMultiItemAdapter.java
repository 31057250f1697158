/*
 * Base RecyclerView adapter that lays positions out as header views, then data items, then, when
 * load-more is enabled and data exists, one footer. Every conversion between adapter positions and
 * mData indexes adds or subtracts the header count, including the position passed to notify calls.
 * Header view types are SparseArray keys from 100000 upward, the footer uses type 14, and data
 * types come from each item's getItemViewType. onCreateViewHolder here builds only header and
 * footer holders and returns null for any other type, so data holders have to come from an
 * override.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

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

import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.newscard.vh.BaseViewHolder;
import tibl.g.g.g.g.infostream.newscard.vh.LoadMoreHolder;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static String TAG = "BaseMultiItemAdapter";

    protected final PrireRaPage mPage;

    protected final MultiChannel mMultiChannel;

    protected final RecyclerView mRv;

    /**
     * Same value as the literal used for header keys in addHeaderView.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    /**
     * Item data; an item's adapter position is its index here plus the header count.
     */
    protected List<NewsCardItem> mData = new ArrayList<NewsCardItem>();

    protected LayoutInflater layoutInflater;

    protected Context mContext;



    protected OnRvItemEventListener mOnRvItemEventListener;

    /**
     * When enabled, one footer slot follows the data, but only while mData is not empty.
     */
    private boolean mSupportLoadMore=false;//触底加载更多功能，默认关闭

    /**
     * Keyed by view type. Keys grow with each added header, so SparseArray's sorted keys follow
     * insertion order and keyAt(position) gives the type of the header at that position.
     */
    private SparseArray<View> mHeaderViews = new SparseArray();

    /**
     * Set each time onCreateViewHolder builds a footer holder, and null until then.
     */
    private LoadMoreView mFooterView;

    private boolean isHeaderViewPos(int position) {
        return position < this.getHeadersCount();
    }


    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        this.mContext = context;
        this.mPage = prireRaPage;
        mRv = rv;
        mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 增加新的数据集。数据会增加到数据集的尾部
     *
     * @param baseItems 新数据
     * @return 数据集
     */

    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> baseItems) {
        // A null or empty list adds nothing and sends no notification.
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(baseItems));
        if (!CommonUtils.isEmpty(baseItems)) {
            mData.addAll(baseItems);
            // Inserted range starts right after the old data. For example, with 2 headers, 5
            // existing items and 3 new ones, the size becomes 8, the start is 2 + 8 - 3 = 7, and
            // the count is 3.
            notifyItemRangeInserted(getHeadersCount() + mData.size() - baseItems.size(), baseItems.size());
        }

        return mData;
    }

    public void addHeaderView(View headerView) {
        // The key is 100000 plus the current header count, giving 100000 for the first header and
        // 100001 for the second. No notification is sent.
        mHeaderViews.put(mHeaderViews.size() + 100000, headerView);
    }

    /**
     * 清除数据，并刷新
     */
    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * @return 全部数据
     */
    @NonNull
    public List<NewsCardItem> getData() {
        return mData;
    }

    /**
     * @return 底部加载更多控件
     */
    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        // Hands back the footer built by onCreateViewHolder; it is null until a footer holder has
        // been created.
        return mFooterView;
    }

    public int getHeadersCount() {
        return this.mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        // For example, with load-more on, 10 items and 2 headers the count is 13; with no items it
        // is just the 2 headers and no footer.
        if (mSupportLoadMore)
            return (this.mData.size() > 0 ? mData.size() + 1 : 0) + getHeadersCount();
        else
            return this.mData.size() + getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions before the headers' end map to header keys, positions within the data map to
        // the item's type, and anything after is the footer type 14.
        int numHeaders = getHeadersCount();
        int numData=mData.size()+numHeaders;
        if (position < numHeaders) {
            return mHeaderViews.keyAt(position);
        } else if (position < numData) {
            return mData.get(position- numHeaders).getItemViewType();
        } else {
            // Footer
            return 14;
        }
    }

    public void notifyItemChanged(@Nullable NewsCardItem baseItem) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseItem);
        if (null != baseItem) {
            // indexOf matches by equals; the header count is added to turn the index into an
            // adapter position.
            int index = mData.indexOf(baseItem);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            if (-1 != index) {
                notifyItemChanged(index + getHeadersCount());
            }
        }
    }

    /**
     * 删除数据
     *
     * @param newsCardItem
     */
    public void removeItem(@Nullable final NewsCardItem newsCardItem) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + newsCardItem);
        if (null != newsCardItem) {
            int index = mData.indexOf(newsCardItem);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (-1 != index) {
                // RecyclerView rejects adapter change notifications while it is computing layout,
                // so the removal is retried after 200 ms. Each retry searches for the item again,
                // and does nothing if it is gone by then.
                if (mRv.isComputingLayout()) { // 布局计算中，延后删除
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(newsCardItem);
                        }
                    }, 200);
                } else {
                    // Removes by object, not by index, then notifies at the header-offset position
                    // found above.
                    mData.remove(newsCardItem);
                    notifyItemRemoved(index + getHeadersCount());
                }

            }
        }
    }

    /**
     * 设置新的数据集，必须先清除老数据
     *
     * @param baseItems 新数据
     */
    public void setData(@Nullable List<? extends NewsCardItem> baseItems) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(baseItems));
        // A null or empty list is ignored and leaves the old data in place. Otherwise the list is
        // cleared here before the new items are added, followed by a full refresh.
        if (!CommonUtils.isEmpty(baseItems)) {
            mData.clear();
            mData.addAll(baseItems);
            notifyDataSetChanged();
        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }

    public void setSupportLoadMore(boolean enabled){
        // Only stores the flag; the footer slot changes getItemCount from the next query, with no
        // notification sent.
        this.mSupportLoadMore = enabled;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {

        int numHeaders = getHeadersCount();
        int numData = mData.size() + numHeaders;
        // Header views are fixed and need no binding. Footer positions match neither branch, so
        // the footer holder is not bound here.
        if (isHeaderViewPos(position)) { // header view，无需绑定
            return;
        }else if (position < numData) {
            int newsPosition = position - numHeaders;
            NewsCardItem newsCardItem = mData.get(newsPosition);

            // The listener is attached before binding, and the holder gets the data index, not the
            // adapter position.
            viewHolder.setOnRvItemEventListener(mOnRvItemEventListener);
            viewHolder.onBindViewHolder(newsCardItem,newsPosition);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Header view types are their SparseArray keys, so a hit here means a header holder
        // wrapping the stored view.
        View headView = this.mHeaderViews.get(viewType);//取头部VIEW
        if (headView != null) {
            return new BaseViewHolder(headView, viewType, mPage, mMultiChannel);
        }
        BaseViewHolder viewHolder = null;
            switch (viewType) {
                case 14://底部item
                    // Each new footer holder replaces mFooterView, so getFooterUIHandler returns
                    // the most recently created footer.
                    mFooterView = new LoadMoreView(mContext);
                    mFooterView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    viewHolder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
                    return viewHolder;
                default:
                    break;
            }

        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder release what it bound after the base class has handled the recycling.
        holder.onViewRecycled();
    }

    /**
     * RecyclerView item的点击/曝光监听
     */
    public interface OnRvItemEventListener extends OnRvItemClickListener {

        /**
         * 曝光
         * @param view
         * @param baseNews        新闻实体
         * @param channelPosition RecyclerView中的position
         * @param dataPosition    News在集合数据中的位置
         */

        void onItemExposure(View view, NewsCardItem baseNews, int channelPosition, int dataPosition);

        /**
         * 用户点击不感兴趣事件
         * @param clickView
         * @param baseNews        新闻实体
         * @param channelPosition 在RecyclerView中的position
         * @param dataPosition    在集合数据中的位置
         */
        void onItemMisLike(View clickView, NewsCardItem baseNews, int channelPosition, int dataPosition);


        void onClickFavorite(View clickView, NewsCardItem baseNews, boolean isFavorite, Runnable undoCALLBACK);

    }

    /**
     * Empty implementation of every listener method, so a caller can override only the events it
     * needs.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onItemExposure(View view, NewsCardItem baseNews, int channelPosition, int dataPosition) {

        }

        @Override
        public void onItemMisLike(View clickView, NewsCardItem baseNews, int channelPosition, int dataPosition) {

        }

        @Override
        public void onItemClick(boolean clickItself, View view, NewsCardItem newsCardItem, int channelPosition, int dataPosition) {

        }

        @Override
        public void onClickFavorite(View clickView, NewsCardItem baseNews, boolean isFavorite, Runnable undoCALLBACK) {

        }
    }

    /**
     * Footer interface for load-more progress, as exposed by getFooterUIHandler.
     */
    public interface FooterUIHandler {

        void loadingMoreStart();

        void loadingMoreEnd(String reason);
    }
}
