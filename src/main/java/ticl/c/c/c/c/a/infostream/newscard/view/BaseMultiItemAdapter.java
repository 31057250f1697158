/*
 * Adapter whose positions run headers first, then data items, then an optional load-more footer.
 * Header views sit in a SparseArray keyed by their view types, data items supply their own view
 * type, and the footer uses type 14. onCreateViewHolder maps a type back to a header view or
 * builds the footer, and this implementation returns null for other types. Every change
 * notification adds getHeadersCount() to the data index, because data item i is drawn at adapter
 * position headers + i.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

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

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.BaseViewHolder;
import ticl.sdk.news.feed.lib.impl.infostream.newscard.vh.LoadMoreHolder;

/**
 * rv item Adapter
 */
public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static String TAG = "BaseMultiItemAdapter";

    /**
     * Handed to each data holder on bind, so changing it affects holders bound after the change.
     */
    protected OnRvItemEventListener mOnRvItemEventListener;

    /**
     * Header view types are this base plus the header's insertion order: the first header gets
     * 100000 and the second 100001.
     */
    private final static int BASE_ITEM_TYPE_HEADER = 100000;

    /**
     * Assigned each time a footer holder is created, so it refers to the newest footer; it is null
     * until then, and getFooterUIHandler returns it directly.
     */
    private LoadMoreView mFooterView;
    /**
     * When true, one footer position is appended, but only while the data list is non-empty.
     */
    private boolean mSupportLoadMore = false;

    /**
     * HeaderView
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();

    protected Context mContext;
    protected final PrireRaPage mPage;
    protected final RecyclerView mRv;
    protected LayoutInflater layoutInflater;

    protected List<NewsCardItem> mData = new ArrayList<>();
    protected final MultiChannel mMultiChannel;

    public BaseMultiItemAdapter(Context context, RecyclerView rv,@NonNull PrireRaPage page, MultiChannel multiChannel) {
        mContext = context;
        mPage = page;
        mRv = rv;
        mMultiChannel = multiChannel;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    public void setSupportLoadMore(boolean supportLoadMore) {
        mSupportLoadMore = supportLoadMore;
    }

    @NonNull
    public FooterUIHandler getFooterUIHandler() {
        return mFooterView;
    }

    /**
     * 添加更多数据
     *
     * @return 数据
     */
    public List<NewsCardItem> addData(@Nullable List<? extends NewsCardItem> list) {
        DebugLogUtil.d(TAG, "addData  :" + CommonUtils.getListSize(list));
        if (!CommonUtils.isEmpty(list)) {
            mData.addAll(list);
            notifyItemRangeInserted(getHeadersCount() + mData.size() - list.size(), list.size());
        }
        return mData;
    }

    /**
     * 设置数据
     * @param list 数据
     */
    public void setData(@Nullable List<? extends NewsCardItem> list) {
        DebugLogUtil.d(TAG, "setData  :" + CommonUtils.getListSize(list));
        if (!CommonUtils.isEmpty(list)) {
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    public List<NewsCardItem> getData() {
        return mData;
    }

    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 增加HeaderView
     */
    public void addHeaderView(View View) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, View);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemCount() {
        if (mSupportLoadMore) {
            return (mData.size() > 0 ? mData.size() + 1 : 0) + getHeadersCount();
        } else {
            return mData.size() + getHeadersCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int startPos = getHeadersCount();
        int endPos = startPos + mData.size();
        if (position < startPos) {
            return mHeaderViews.keyAt(position);
        } else if (position < endPos) {
            position = position - startPos;
            return mData.get(position).getItemViewType();
        } else {
            // 加载更多
            return 14;
        }
    }

    /**
     * 在adapter清单里面移除BaseNews道具
     */
    public void removeItem(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            final int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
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
     * 更新Item
     */
    public void notifyItemChanged(@Nullable NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "notifyItemChanged baseNews:" + baseNews);
        if (baseNews != null) {
            final int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "notifyItemChanged index:" + index);
            if (index != -1) {
                notifyItemChanged(index + getHeadersCount());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int p) {
        int pHeader = getHeadersCount();
        int pData = pHeader + mData.size();

        if (p < pHeader) {
            return;
        } else if (p < pData) {
            final int position = p - pHeader;
            final NewsCardItem t = mData.get(position);
            holder.setOnRvItemEventListener(mOnRvItemEventListener);
            holder.onBindViewHolder(t, position);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View View = mHeaderViews.get(viewType);
        if (View != null) {
            return new BaseViewHolder(View, viewType, mPage, mMultiChannel);
        }

        switch (viewType) {
            case 14:
                mFooterView = new LoadMoreView(mContext);
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                LoadMoreHolder loadMoreHolder = new LoadMoreHolder(mFooterView, viewType, mPage, mMultiChannel);
                return loadMoreHolder;
        }
        return null;
    }

    /**
     * Item events reported by holders, on top of the click callback from OnRvItemClickListener.
     */
    public interface OnRvItemEventListener extends OnRvItemClickListener {

        /**
         * 收藏点击
         */
        void onClickFavorite(View v, NewsCardItem newsCardItem, boolean isSelect, Runnable runnable);

        /**
         * 不喜欢处理
         */
        void onItemMisLike(View v, NewsCardItem newsCardItem, int position, int subPosition);

        /**
         * 列表曝光感知
         */
        void onItemExposure(View v, NewsCardItem newsCardItem, int position, int subPosition);

    }

    /**
     * Empty implementation of every callback, so callers override only the events they need.
     */
    public static class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

        @Override
        public void onItemClick(final boolean isLongPress, final View view, final NewsCardItem newsCardItem, final int position, final int subPosition) {
        }

        @Override
        public void onClickFavorite(final View v, final NewsCardItem newsCardItem, final boolean isSelect, final Runnable callback) {
        }

        @Override
        public void onItemMisLike(View v, NewsCardItem newsCardItem, int position, int subPosition) {
        }

        @Override
        public void onItemExposure(View v, NewsCardItem newsCardItem, int position, int subPosition) {
        }
    }

    /**
     * Footer contract: loadingMoreEnd takes an error message describing the end of a load.
     */
    public interface FooterUIHandler {

        void loadingMoreStart();

        void loadingMoreEnd(String errMsg);
    }
}
