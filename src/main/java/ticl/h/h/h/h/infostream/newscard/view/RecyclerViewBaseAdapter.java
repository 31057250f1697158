/*
 * Base adapter for a feed of NewsCardItem cards, shown as CardsItemBaseViewHolder rows in a
 * RecyclerView. It keeps the data list, the click, touch and removal listeners and the view-type
 * constants for subclasses to bind against. When a PrireRaRecyclerView is attached, a touch
 * listener is registered on it that forwards each touch-down to an overridable hook. The footer
 * holder's state is updated only when a subclass has set it.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.infostream.newscard.item.FootViewHolder;

/**
 * 信息流卡片容器Adapter
 */
public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {
    /**
     * Assigned only through setPrireRaRecyclerView, so getRecyclerView returns null until that is
     * called.
     */
    protected RecyclerView mRecyclerView;
    /**
     * Holds the list passed to the constructor by reference, so getItemCount follows whatever the
     * caller adds to or removes from it; it must be non-null before the first count.
     */
    protected List<NewsCardItem> mData;
    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemTouchListener mOnItemTouchListener;
    protected OnViewAdapterCallback mOnViewAdapterCallback;

    /**
     * 样式定义
     */
    public final static int ITEM_TYPE_ONLY_TEXT = 1;
    public final static int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    public final static int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public final static int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public final static int ITEM_TYPE_ONLY_IMAGE = 5;
    public final static int ITEM_TYPE_TEXT_IMAGE = 6;
    public final static int ITEM_TYPE_VIDEO = 9;

    /**
     * The content types are small positive values, this group sits apart in the thousands, and the
     * ad, placeholder and topic types below are negative, so every constant is distinct as a
     * view-type key.
     */
    public final static int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public final static int ITEM_TYPE_CPU_THREE_IMAGE = 1002;

    public final static int ITEM_TYPE_CPU_VIDEO = 1003;

    public final static int ITEM_TYPE_CPU_HOT_WORD = 1004;

    public final static int ITEM_TYPE_FOOTER = 14;

    public final static int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;

    public final static int ITEM_TYPE_AD_PLACE = -21;

    public final static int ITEM_TYPE_ENTRY_PLACE = -22;

    public final static int ITEM_TYPE_TOPIC = -23;


    /**
     * Never assigned in this class; subclasses set it, and until they do updateFootView has no
     * effect.
     */
    protected FootViewHolder mFootViewHolder;

    public interface OnViewAdapterCallback {
        /**
         * 资讯移除
         */
        void onRemoved(NewsCardItem data, int deletePosition);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, NewsCardItem data, boolean isLongClick, @Nullable Map<String, Object> params);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View view, MotionEvent event, NewsCardItem data, int position);
    }

    /**
     * The raw List is stored without a check, so an element that is not a NewsCardItem fails only
     * when it is read as one.
     */
    public RecyclerViewBaseAdapter(Context context, List data, boolean enableEntryGridTriggerGuide) {
        mContext = context;
        mData = data;
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 设置item点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        mOnItemTouchListener = onItemTouchListener;
    }

    /**
     * 设置事件回调
     */
    public void setOnViewAdapterCallback(OnViewAdapterCallback callback) {
        mOnViewAdapterCallback = callback;
    }

    /**
     * 设置信息流RV
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView recyclerView) {
        // Stored even when null, which clears the earlier view, but a touch listener is registered
        // only on a non-null view.
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addTouchListener(mRvTouchListener);
        }
    }

    /**
     * 触摸监测
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            handleRvTouchDown();
        }
    };

    /**
     * Empty by default; subclasses override it to react when the user presses down on the list.
     */
    protected void handleRvTouchDown() {
    }

    /**
     * 更新Foot View状态
     */
    public void updateFootView(int state) {
        if (mFootViewHolder != null) {
            mFootViewHolder.updateState(state);
        }
    }

    /**
     * 释放卡片图片资源，默认不做处理
     */
    public void releaseCardItemImage() {

    }
}
