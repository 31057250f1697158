/*
 * Base for the feed adapters: it holds the NewsCardItem list behind the items, the context, the
 * listeners set by callers and the footer holder, and it defines the item view type numbers. The
 * list passed to the constructor is stored as given, so getItemCount and getData reflect later
 * changes made to that list. When the pull-to-refresh view hands it the inner PrireRaRecyclerView,
 * the adapter registers a touch listener that sends each touch-down to handleRvTouchDown for
 * subclasses to override.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.item.CardsItemBaseViewHolder;
import com.smart.system.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {
    /**
     * Item view type values; each constant is distinct, with the placeholder, ad and topic types
     * negative and the footer at 14.
     */
    public static final int ITEM_TYPE_ONLY_TEXT = 1;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;
    public static final int ITEM_TYPE_TEXT_IMAGE = 6;
    public static final int ITEM_TYPE_VIDEO = 9;

    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;// 单图新闻
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;// 3图新闻
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;// 视频
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;// 热点关键字

    public final static int ITEM_TYPE_FOOTER = 14;
    public static final int ITEM_TYPE_AD_PLACE = -21;
    public static final int ITEM_TYPE_ENTRY_PLACE = -22;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;
    public static final int ITEM_TYPE_TOPIC = -23;

    protected List<NewsCardItem> mData;
    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;

    protected RecyclerView mRecyclerView;
    protected OnItemTouchListener mOnItemTouchListener;

    protected OnViewAdapterCallback mOnViewAdapterCallback;

    protected FootViewHolder mFootViewHolder;

    @Override
    public int getItemCount() {
        // mData must be non-null; the count equals the list size, with no extra row added here for
        // the footer.
        return mData.size();
    }

    /**
     * The list is stored by reference, not copied.
     */
    public RecyclerViewBaseAdapter(Context context, List news, boolean imgAutoLoadAndDisplay) {
        mData = news;
        mContext = context;
    }

    public void updateFootView(int state) {
        // Does nothing until a subclass has set mFootViewHolder.
        if (mFootViewHolder != null) {
            mFootViewHolder.updateState(state);
        }
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    public void releaseCardItemImage() {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback onViewAdapterCallback) {
        mOnViewAdapterCallback = onViewAdapterCallback;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * One instance per adapter, created with the adapter; this is the listener that
     * setPrireRaRecyclerView adds to the recycler view.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            handleRvTouchDown();
        }
    };

    /**
     * Description: set smart recycler to adapter.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView recyclerView) {
        // A null view clears the stored reference and registers nothing.
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addTouchListener(mRvTouchListener);
        }
    }

    /**
     * Called when the recycler view receives a touch down; subclasses may override.
     */
    protected void handleRvTouchDown() {
    }

    public void setOnItemTouchListener(OnItemTouchListener l) {
        mOnItemTouchListener = l;
    }

    /**
     * Extends the same-named interface of the adapter in the newscard.view package, so an
     * implementation of this one is also an instance of that one.
     */
    public interface OnItemTouchListener extends com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter.OnItemTouchListener {
        boolean onItemTouch(View view, MotionEvent event, NewsCardItem newsItem, int position);
    }

    public interface OnItemClickListener extends com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter.OnItemClickListener {
        void onItemClick(View view, int position, NewsCardItem newsItem, boolean isRead,
                @Nullable Map<String, Object> extraInfo);
    }

    public interface OnViewAdapterCallback {
        void onRemoved(NewsCardItem newsItem, int position);
    }
}
