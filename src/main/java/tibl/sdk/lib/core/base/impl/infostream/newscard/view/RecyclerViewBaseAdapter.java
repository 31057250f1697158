/*
 * Abstract base adapter for a news card list, binding NewsCardItem entries to
 * CardsItemBaseViewHolder rows. It defines the integer view-type codes subclasses use and stores
 * the context, data list and caller-set listeners. Touch-downs reported by the attached
 * PrireRaRecyclerView reach subclasses through handleRvTouchDown. Footer state updates are
 * forwarded only after a subclass assigns mFootViewHolder.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {

    /**
     * View-type codes are plain ints and are never checked by this class, so each code must stay
     * distinct from every other one here, including the negative codes and those from 1001 up.
     */
    public static final int ITEM_TYPE_ONLY_TEXT = 1;

    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;

    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;

    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;

    public static final int ITEM_TYPE_ONLY_IMAGE = 5;

    public static final int ITEM_TYPE_TEXT_IMAGE = 6;

    // 视频类型数据
    public static final int ITEM_TYPE_VIDEO = 9;

    /**
     * 大图，带广告标签
     */
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;

    public static final int ITEM_TYPE_FOOTER = 14;

    /**
     * 广告位
     */
    public static final int ITEM_TYPE_AD_PLACE = -21;

    /**
     * 入口位
     */
    public static final int ITEM_TYPE_ENTRY_PLACE = -22;

    /**
     * 话题 卡片样式
     */
    public static final int ITEM_TYPE_TOPIC = -23;

    // CPU图集-小图
    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;

    // CPU图集-组图
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;

    // CPU视频
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;

    // CPU热点搜索
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;
    /**
     * Holds the caller's list itself, since the constructor assigns it without copying, so changes
     * made through getData change the item count directly.
     */
    protected List<NewsCardItem> mData;

    protected Context mContext;

    protected FootViewHolder mFootViewHolder;

    protected OnItemClickListener mOnItemClickListener;

    protected OnItemTouchListener mOnItemTouchListener;

    protected RecyclerView mRecyclerView;

    protected OnViewAdapterCallback mOnViewAdapterCallback;

    /**
     * Data must be non-null, because getItemCount calls size on it with no null check.
     */
    public RecyclerViewBaseAdapter(Context context, List<NewsCardItem> data, boolean hasFootView) {
        this.mContext = context;
        this.mData = data;
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return this.mOnItemClickListener;
    }

    public RecyclerView getRecyclerView() {
        return this.mRecyclerView;
    }

    /**
     * Empty hook that runs on every touch-down reported by the registered PrireRaRecyclerView;
     * subclasses override it.
     */
    protected void handleRvTouchDown() {
    }

    public void releaseCardItemImage() {
    }

    public void setOnItemClickListener(OnItemClickListener paramOnItemClickListener) {
        this.mOnItemClickListener = paramOnItemClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener paramOnItemTouchListener) {
        this.mOnItemTouchListener = paramOnItemTouchListener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback c) {
        this.mOnViewAdapterCallback = c;
    }

    /**
     * Passing null clears the stored view and registers no listener.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView childView) {
        this.mRecyclerView = childView;
        if (childView != null) {
            childView.addTouchListener(this.mRvTouchListener);
        }
    }

    /**
     * Does nothing until a subclass assigns mFootViewHolder; the meaning of the state value is
     * left to FootViewHolder.updateState.
     */
    public void updateFootView(int paramInt) {
        if (this.mFootViewHolder != null) {
            this.mFootViewHolder.updateState(paramInt);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener is already non-null
     * when setPrireRaRecyclerView registers it.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            // Calls through the outer instance, so a subclass override of handleRvTouchDown runs
            // on each touch-down.
            RecyclerViewBaseAdapter.this.handleRvTouchDown();
        }
    };

    public interface OnItemClickListener {
        /**
         * Receives the clicked view, an int, the card, a quickAd flag and an extras map that may
         * be null, so implementations must handle a null map.
         */
        void onItemClick(View v, int paramInt, NewsCardItem c, boolean quickAd, @Nullable Map<String, Object> extras);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View paramView, MotionEvent paramMotionEvent, NewsCardItem paramNewsCardItem, int paramInt);
    }

    public interface OnViewAdapterCallback {
        /**
         * Receives the removed card together with an int position.
         */
        void onRemoved(NewsCardItem statusCard, int statusCardPosition);
    }

}
