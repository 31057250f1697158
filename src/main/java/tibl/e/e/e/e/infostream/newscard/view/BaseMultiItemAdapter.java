/*
 * RecyclerView adapter that lays out adapter positions as header views first, then data items,
 * then one optional load-more footer. Position math shared by getItemCount, getItemViewType and
 * onBindViewHolder converts between adapter positions and mData indices by subtracting the header
 * count. Headers and the footer are created here, while content view types fall through to a null
 * holder, so a subclass must override onCreateViewHolder for them. Insert, change and remove
 * notifications add the header count to data indices to get adapter positions, and a removal
 * requested during a layout pass is retried later.
 */
package tibl.e.e.e.e.infostream.newscard.view;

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

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.vh.BaseViewHolder;
import tibl.e.e.e.e.infostream.newscard.vh.LoadMoreHolder;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static String TAG = BaseMultiItemAdapter.class.getSimpleName();
    /**
     * Header view types are this base plus the header's index, kept well apart from item view
     * types and the footer type.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    protected OnRvItemEventListener mOnRvItemEventListener;
    protected LayoutInflater layoutInflater;
    protected List<NewsCardItem> mData = new ArrayList<>();
    protected Context mContext;
    /**
     * Set only when the footer holder is created in onCreateViewHolder, so it is null before the
     * footer first appears.
     */
    private LoadMoreView mFooterView;
    protected final PrireRaPage mPage;
    protected final RecyclerView mRv;
    protected final MultiChannel mMultiChannel;
    private boolean mSupportLoadMore = false;
    /**
     * Keys are added in increasing order, so keyAt(i) is the i-th header added.
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();

    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage page, MultiChannel multiChannel) {
        mContext = context;
        mPage = page;
        mRv = rv;
        mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(context);
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> newList) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(newList));
        if (!CommonUtils.isEmpty(newList)) {
            mData.addAll(newList);
            // Start is headers plus the old data size: with 1 header, 10 items and 5 added, it
            // inserts 5 positions starting at 11.
            notifyItemRangeInserted(getHeadersCount() + mData.size() - newList.size(), newList.size());
        }
        return mData;
    }

    public void addHeaderView(View view) {
        // Each header gets a distinct type by insertion index: the first header is 100000 and the
        // second is 100001.
        mHeaderViews.put(BASE_ITEM_TYPE_HEADER + mHeaderViews.size(), view);
    }

    public void clearAllData() {
        mData.clear();
        // This is the only way to empty the list, because setData ignores empty input.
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

    @Override
    public int getItemCount() {
        final int count;
        if (mSupportLoadMore) {
            // The footer slot counts only when there is data: with 1 header, 10 items and
            // load-more on, the count is 12; with no items it is 1, header only.
            count = (mData.size() > 0 ? mData.size() + 1 : 0) + getHeadersCount();
        } else {
            count = mData.size() + getHeadersCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int headersCount = getHeadersCount();
        int dataCount = headersCount + mData.size();
        if (position < headersCount) {//头
            // The position doubles as the SparseArray index because header keys are stored in the
            // order the headers were added.
            return mHeaderViews.keyAt(position);
        }
        if (position < dataCount) {// 内容
            return mData.get(position - headersCount).getItemViewType();
        }
        // 加载更多
        return 14;
    }

    public void notifyItemChanged(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            if (index != -1) {
                // Adds the header count because mData indices and adapter positions differ by that
                // many.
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
                // RecyclerView rejects change notifications during a layout pass, so the removal
                // is retried 200 ms later. The retry looks up the index again, so it still works
                // if the list shifted meanwhile.
                if (mRv.isComputingLayout()) {
                    //recyclerview正在计算布局时不能通知变化, 需要稍后移除
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(baseNews);
                        }
                    }, 200);
                } else {
                    mData.remove(baseNews);
                    // The item is removed before the notification so the adapter's count already
                    // matches when RecyclerView asks.
                    notifyItemRemoved(index + getHeadersCount());
                }
            }
        }
    }

    public void setData(@Nullable List<? extends NewsCardItem> newList) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(newList));
        // A null or empty list leaves the current data in place.
        if (!CommonUtils.isEmpty(newList)) {
            mData.clear();
            mData.addAll(newList);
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
        int dataCount = headersCount + mData.size();

        // This is the index into mData, and it is what holders receive as the position, not the
        // adapter position.
        int dataPostion = position - headersCount;

        // Header views come fully built, and the footer position falls past dataCount, so neither
        // is bound here.
        if (position < headersCount) {//头
            return;
        }
        if (position < dataCount) {// 内容
            NewsCardItem item = mData.get(dataPostion);
            // The listener is set again on every bind so a recycled holder uses the current
            // listener.
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(item, dataPostion);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View headerView = mHeaderViews.get(viewType);
        if (headerView != null) {
            // The view type is the header's SparseArray key, so the same header view comes back
            // for that type.
            return new BaseViewHolder(headerView, viewType, mPage, mMultiChannel);
        } else if (viewType == 14) {
            mFooterView = new LoadMoreView(mContext);
            mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
        }
        // Content item types reach this line, so subclasses must create their holders before
        // falling back to this method.
        return null;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Forwards the recycle so each holder can cancel its own image loads.
        holder.onViewRecycled();
    }

    /**
     * Gives empty bodies for every callback, so a listener can override only the events it needs.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onClickFavorite(View view, NewsCardItem baseNews, boolean favorite, Runnable callback) {

        }

        @Override
        public void onItemClick(boolean clickPng, View view, NewsCardItem baseNews, int positionType, int position) {

        }

        @Override
        public void onItemExposure(View view, NewsCardItem baseNews, int positionType, int position) {

        }

        @Override
        public void onItemMisLike(View view, NewsCardItem baseNews, int positionType, int position) {

        }
    }

    public interface OnRvItemEventListener extends OnRvItemClickListener {
        void onClickFavorite(View view, NewsCardItem baseNews, boolean fav, Runnable callback);

        void onItemExposure(View view, NewsCardItem baseNews, int positionType, int position);

        void onItemMisLike(View view, NewsCardItem baseNews, int positionType, int position);
    }

    public interface FooterUIHandler {
        void loadingMoreEnd(String desc);

        void loadingMoreStart();
    }
}
