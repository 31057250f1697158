/*
 * RecyclerView adapter that lays out positions as headers, then data items, then an optional
 * load-more footer. Header views are kept in a SparseArray keyed by view type, from 100000 upward
 * in insertion order. getItemViewType, onBindViewHolder and the notify helpers turn positions into
 * data indexes by subtracting the header count. This base builds holders only for headers and the
 * footer; data view types fall through to null in onCreateViewHolder, so subclasses supply them.
 * Data holders receive the shared item event listener before each bind.
 */
package com.smart.system.infostream.newscard.view2;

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

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.vh.BaseViewHolder;
import com.smart.system.infostream.newscard.vh.LoadMoreHolder;
import com.smart.system.infostream.newscard.bean.ItemViewType;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Header view types are this value plus the insertion order: the first header is 100000, the
     * second 100001.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private static String TAG = "BaseMultiItemAdapter";

    protected final PrireRaPage mPage;
    protected LayoutInflater layoutInflater;
    protected List<NewsCardItem> mData = new ArrayList<>();
    protected Context mContext;
    private LoadMoreView mFooterView;
    private boolean mSupportLoadMore = false;
    private SparseArray<View> mHeaderViews = new SparseArray<>();
    protected OnRvItemEventListener mOnRvItemEventListener;
    protected final RecyclerView mRv;
    protected final MultiChannel mMultiChannel;


    public BaseMultiItemAdapter(Context context, RecyclerView rv, @NonNull PrireRaPage page, MultiChannel channel) {
        mContext = context;
        mPage = page;
        mRv = rv;
        mMultiChannel = channel;
        layoutInflater = LayoutInflater.from(context);
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }


    /**
     * Appends and notifies the inserted range after headers and existing data. With 1 header, 5
     * items and 3 added, mData holds 8 and the range starts at 1 + 8 - 3 = 6 with count 3. Null or
     * empty input changes nothing and returns the same list.
     */
    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty(data)) {
            mData.addAll(data);
            notifyItemRangeInserted(getHeadersCount() + mData.size() - data.size(), data.size());
        }
        return mData;
    }

    public void addHeaderView(View header) {
        // Keys come from the current header count, so headers are appended in order. No notify
        // call is made, so add headers before the adapter shows data.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, header);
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
        // Null until onCreateViewHolder has built a footer; each later footer creation replaces
        // the stored view.
        return mFooterView;
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        // With load-more on, a footer slot is counted only when there is data. For example, 2
        // headers and 10 items give 13, while 2 headers and no items give 2 with no footer.
        int count = 0;
        if (mSupportLoadMore) {
            count = mData.size();
            count = count > 0 ? count + 1 : 0;
            count += getHeadersCount();
        } else {
            count = mData.size() + getHeadersCount();
        }
        return count;
    }

    /**
     * Headers + data + Footer
     */
    @Override
    public int getItemViewType(int position) {
        int headersCount = getHeadersCount();
        int startPos = headersCount;
        int endPos = startPos + mData.size();
        if (position < startPos) {
            // keyAt works as a position lookup because keys are put in ascending order and
            // SparseArray keeps keys sorted, so position i maps to the i-th header added.
            return mHeaderViews.keyAt(position);
        } else if (position < endPos) {
            int dataIndex = position - startPos;
            return mData.get(dataIndex).getItemViewType();
        } else {
            //footer
            return ItemViewType.ITEM_TYPE_FOOTER;
        }
    }

    public void notifyItemChanged(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            if (index != -1) {
                // mData indexes are shifted by the header count to get adapter positions.
                notifyItemChanged(index + getHeadersCount());
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    public void removeItem(@Nullable final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // layout计算进行中时延后再执行移除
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

    /**
     * Null or empty input is ignored and the old data stays; clearAllData is the way to empty the
     * list.
     */
    public void setData(@Nullable List<? extends NewsCardItem> data) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(data));
        if (!CommonUtils.isEmpty((data))) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    /**
     * 是否支持加载更多
     */
    public void setSupportLoadMore(boolean support) {
        // No notify call is made; the new value only affects the next getItemCount.
        mSupportLoadMore = support;
    }

    public interface FooterUIHandler {
        /**
         * 启动加载更多
         */
        void loadingMoreStart();

        /**
         * 加载更多结束
         */
        void loadingMoreEnd(String error);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int headersCount = getHeadersCount();
        int startPos = headersCount;
        int endPos = startPos + mData.size();
        if (position < startPos) {
            // header
            return;
        } else if (position < endPos) {
            // data
            int dataIndex = position - startPos;
            NewsCardItem newsCardItem = mData.get(dataIndex);
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(newsCardItem, dataIndex);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View headerView = mHeaderViews.get(viewType);
        if (headerView != null) {
            holder = new BaseViewHolder(headerView, viewType, mPage, mMultiChannel);
        } else if (viewType == ItemViewType.ITEM_TYPE_FOOTER) {
            mFooterView = new LoadMoreView(mContext);
            mFooterView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
        }
        return holder;
    }

    /**
     * Empty bodies, so a caller can extend this and override only the events it needs.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onClickFavorite(View v, NewsCardItem item, boolean isChecked, Runnable resetIcon) {

        }

        @Override
        public void onItemClick(boolean isVideo, View view, NewsCardItem data, int pos, int enterType) {

        }

        @Override
        public void onItemExposure(View view, NewsCardItem data, int pos, int isVisible) {

        }

        @Override
        public void onItemMisLike(View view, NewsCardItem data, int pos, int type) {

        }
    }

    /**
     * Joins the click listener and the older adapter's listener interface with exposure, dislike
     * and favorite callbacks. resetIcon lets the handler restore the favorite icon.
     */
    public interface OnRvItemEventListener extends OnRvItemClickListener, com.smart.system.infostream.newscard.view.BaseMultiItemAdapter.OnRvItemEventListener {

        void onItemExposure(View view, NewsCardItem data, int pos, int isVisible);

        void onItemMisLike(View view, NewsCardItem data, int pos, int type);

        void onClickFavorite(View v, NewsCardItem item, boolean isChecked, Runnable resetIcon);
    }

}
