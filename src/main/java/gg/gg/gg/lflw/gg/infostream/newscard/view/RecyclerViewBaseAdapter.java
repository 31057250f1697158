/*
 * Base for news-card adapters: it holds the card list and the item listeners, defines the
 * view-type codes that subclasses map to holders, and sizes the list from the data. Once
 * setPrireRaRecyclerView links it to a list, each touch-down on that list reaches
 * handleRvTouchDown, which subclasses override. updateFootView forwards a load state to the footer
 * holder once a subclass has set one.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBaseViewHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.FootViewHolder;

import java.util.List;
import java.util.Map;

/**
 * Base adapter for news cards; setPrireRaRecyclerView hooks its touch-down listener to the list.
 */
public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {


    /**
     * View-type codes: negative values mark ad, entry and topic slots, and values from 1001 up
     * form a separate range.
     */
    public static final int ITEM_TYPE_ONLY_TEXT = 1;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;
    public static final int ITEM_TYPE_TEXT_IMAGE = 6;
    public static final int ITEM_TYPE_VIDEO = 9;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10; // ad, big image
    public static final int ITEM_TYPE_AD_PLACE = -21; // ad place
    public static final int ITEM_TYPE_ENTRY_PLACE = -22; // entry place
    public static final int ITEM_TYPE_TOPIC = -23; // topic
    public static final int ITEM_TYPE_FOOTER = 14;

    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;        // 热词卡片

    protected Context mContext;
    protected List<NewsCardItem> mData;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemTouchListener mOnItemTouchListener;
    protected RecyclerView mRecyclerView;
    protected FootViewHolder mFootViewHolder;

    protected OnViewAdapterCallback mOnViewAdapterCallback;
    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes show up in
     * getItemCount and getData.
     */
    public RecyclerViewBaseAdapter(Context context, List data, boolean isDarkMode) {
        mContext = context;
        mData = data;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        this.mOnItemTouchListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback adapterCallback) {
        this.mOnViewAdapterCallback = adapterCallback;
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw.
        return mData.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, NewsCardItem item, boolean select,
                         @Nullable Map<String, Object> map);
    }


    public interface OnItemTouchListener {
        boolean onItemTouch(View v, MotionEvent event, NewsCardItem item, int position);
    }

    /**
     * Adapter的回调, 条目被移除时通知外部
     * {@link #onRemoved(NewsCardItem, int)}
     */
    public interface OnViewAdapterCallback {
        void onRemoved(NewsCardItem item, int position);
    }

    /**
     * A null view only clears the stored reference; a non-null one also gets the adapter's touch
     * listener.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView rv) {
        mRecyclerView = rv;
        if (rv != null) {
            rv.addTouchListener(mRvTouchListener);
        }
    }

    /**
     * Held in a field so the same listener object is registered on each list it is given.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener =
            new PrireRaRecyclerView.OnTouchListener() {
                @Override
                public void onTouchDown() {
                    handleRvTouchDown();
                }
            };

    /**
     * 在子类里重写
     */
    protected void handleRvTouchDown() {
    }

    /**
     * Null until setPrireRaRecyclerView is called with a list.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Does nothing until a subclass assigns mFootViewHolder.
     */
    public void updateFootView(int curState) {
        if (mFootViewHolder != null) {
            mFootViewHolder.updateState(curState);
        }
    }
    /**
     * 释放cardItem图片资源
     */
    public void releaseCardItemImage() {

    }
    /**
     * Returns the live list that backs the adapter.
     */
    public List<NewsCardItem> getData() {
        return mData;
    }

}
