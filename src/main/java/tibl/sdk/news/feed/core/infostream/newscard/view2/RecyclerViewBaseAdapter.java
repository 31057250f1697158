/*
 * Base adapter for a news feed list that reads its cards from a shared list of NewsCardItem and
 * reports its size as that list's size. It defines integer codes for card layouts and keeps click,
 * touch and removal callbacks in protected fields for subclasses to use. Once a
 * PrireRaRecyclerView is attached, touch-downs on it are forwarded to handleRvTouchDown, which
 * does nothing here. Footer state changes reach mFootViewHolder only when a subclass has set one.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder>
{
    /**
     * Card layout codes; each constant has a distinct value, so a single switch on the view type
     * can tell them apart, even though they mix negative numbers, small numbers and the 1001 to
     * 1004 range.
     */
    public static final int ITEM_TYPE_VIDEO = 9; // 视频

    public static final int ITEM_TYPE_ONLY_TEXT = 1;    // 仅标题
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;   // 仅图片
    public static final int ITEM_TYPE_TEXT_IMAGE = 6;   // 文字环绕图片
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD=-10;
    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;
    public static final int ITEM_TYPE_AD_PLACE = -21; // 广告
    public static final int ITEM_TYPE_ENTRY_PLACE = -22; // 页面入口
    public static final int ITEM_TYPE_TOPIC = -23; // 专题
    public static final int ITEM_TYPE_FOOTER = 14; // 底部加载

    protected Context mContext;
    protected List<NewsCardItem> mData;
    /**
     * Null unless a subclass assigns it, and updateFootView does nothing while it is null.
     */
    protected FootViewHolder mFootViewHolder;
    protected OnItemClickListener mOnItemClickListener;
    protected OnViewAdapterCallback mOnViewAdapterCallback;
    /**
     * Assigned only through setPrireRaRecyclerView and may be null.
     */
    protected RecyclerView mRecyclerView;
    protected OnItemTouchListener mOnItemTouchListener;

    /**
     * The list is kept by reference, so later changes the caller makes show up in getItemCount;
     * isNormalList is not used here.
     */
    public RecyclerViewBaseAdapter(Context context, final List datas, boolean isNormalList) {
        mContext = context;
        mData = datas;
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    /**
     * Throws NullPointerException if the adapter was built with a null list.
     */
    public int getItemCount()
    {return this.mData.size();}

    public OnItemClickListener getOnItemClickListener() {
        return this.mOnItemClickListener;
    }

    public RecyclerView getRecyclerView() {
        return this.mRecyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        this.mOnItemTouchListener = listener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback listener) {
        this.mOnViewAdapterCallback = listener;
    }

    /**
     * A null argument still replaces the stored view but registers no listener; the previously
     * stored view keeps any listener added earlier.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView rv) {
        this.mRecyclerView = rv;
        if (rv != null) {
            rv.addTouchListener(this.mRvTouchListener);
        }
    }

    /**
     * Registered on the view by setPrireRaRecyclerView, so every touch-down on that list reaches
     * handleRvTouchDown; this is the only path into that hook.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        public void onTouchDown() {
            RecyclerViewBaseAdapter.this.handleRvTouchDown();
        }
    };

    /**
     * Empty hook that subclasses override to react to a touch-down on the attached list.
     */
    protected void handleRvTouchDown() {
    }

    /**
     * The state value is passed on unchanged, with no range check here.
     */
    public void updateFootView(int state) {
        if (this.mFootViewHolder != null) {
            this.mFootViewHolder.updateState(state);
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void releaseCardItemImage() {
    }

    public static abstract interface OnItemClickListener {
        /**
         * flurryPublicFields may be null, so implementations must check it before reading it.
         */
        public abstract void onItemClick(View view, int position, NewsCardItem item, boolean flag, @Nullable Map<String, Object> flurryPublicFields);
    }

    public static abstract interface OnItemTouchListener {
        public abstract boolean onItemTouch(View view, MotionEvent event, NewsCardItem item, int position);
    }

    public static abstract interface OnViewAdapterCallback {
        public abstract void onRemoved(NewsCardItem item, final int position);

    }
}
