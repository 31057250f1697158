/*
 * Base class for a RecyclerView adapter over a list of NewsCardItem. It keeps the caller's list
 * and reports its size as the item count. It stores click, touch and removal callbacks for
 * subclasses to fire, and passes footer state to a FootViewHolder once a subclass sets one.
 * Attaching a PrireRaRecyclerView registers a listener whose touch-down calls handleRvTouchDown,
 * so subclasses react to touches by overriding that hook.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.e.e.e.e.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {
    // 自己定义item的类型
    public static final int ITEM_TYPE_AD_PLACE = -21;
    public static final int ITEM_TYPE_TOPIC = -23;
    public static final int ITEM_TYPE_ENTRY_PLACE = -22;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;
    // 底部view的样式,viewHolder是FootViewHolder
    public static final int ITEM_TYPE_FOOTER = 14;
    public static final int ITEM_TYPE_VIDEO = 9;
    public static final int ITEM_TYPE_ONLY_TEXT = 1;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;
    public static final int ITEM_TYPE_TEXT_IMAGE = 6;
    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;
    protected RecyclerView mRecyclerView;
    protected List<NewsCardItem> mData;
    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemTouchListener mOnItemTouchListener;
    protected OnViewAdapterCallback mOnViewAdapterCallback;
    protected FootViewHolder mFootViewHolder;
    /**
     * Kept as one field so each registration passes the same instance; it only forwards to
     * handleRvTouchDown.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            handleRvTouchDown();
        }
    };

    /**
     * needFootView is ignored here and mFootViewHolder stays null. The list is kept by reference,
     * so later changes to it, from the caller or through getData, show up in getItemCount. A null
     * list makes getItemCount throw.
     */
    public RecyclerViewBaseAdapter(Context context, List newsCardItemList, boolean needFootView) {
        mContext = context;
        mData = newsCardItemList;
    }

    /**
     * Empty by default. It runs on every touch-down on the view passed to
     * setPrireRaRecyclerView.
     */
    protected void handleRvTouchDown() {
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // Counts only the entries of mData; no extra row is added here for a footer.
        return mData.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Empty hook; nothing is released unless a subclass overrides it.
     */
    public void releaseCardItemImage() {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        mOnItemTouchListener = onItemTouchListener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback onCallback) {
        mOnViewAdapterCallback = onCallback;
    }

    /**
     * Passing null clears mRecyclerView and registers no listener; otherwise the view is stored as
     * a plain RecyclerView for getRecyclerView.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView prireRaRecyclerView) {
        mRecyclerView = prireRaRecyclerView;
        if (mRecyclerView != null) {
            prireRaRecyclerView.addTouchListener(mRvTouchListener);
        }
    }

    /**
     * Does nothing until a subclass assigns mFootViewHolder, so state sent before then is lost
     * rather than queued.
     */
    public void updateFootView(int state) {
        if (mFootViewHolder != null) {
            mFootViewHolder.updateState(state);
        }
    }

    /**
     * This class only stores the listeners below; subclasses decide when to call them.
     */
    public interface OnViewAdapterCallback {
        void onRemoved(NewsCardItem onItemRemoved, int relativePosRemoved);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View v, MotionEvent event, NewsCardItem newsCardItem, int pos);
    }

    public interface OnItemClickListener {
        /**
         * extraObject may be null, so implementations must check it before use.
         */
        void onItemClick(View v, int pos, NewsCardItem newsCardItem, boolean isBigImage, @Nullable Map<String, Object> extraObject);
    }
}
