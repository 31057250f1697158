/*
 * Abstract base for the feed adapters, holding the item list, the footer holder, the attached list
 * and the click, touch and removal callbacks that subclasses invoke.
 * PullToRefreshRecyclerView.setAdapter passes its inner list to setPrireRaRecyclerView, which
 * registers a touch listener whose down events reach the overridable handleRvTouchDown hook.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.d.d.d.d.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {
    /**
     * View type codes; the negative values and the 1000-range values sit apart from the small
     * positive ones, and the holder each one maps to is left to subclasses.
     */
    public static final int ITEM_TYPE_AD_PLACE = -21;
    public static final int ITEM_TYPE_ENTRY_PLACE = -22;
    public static final int ITEM_TYPE_TOPIC = -23;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;
    public static final int ITEM_TYPE_ONLY_TEXT = 1;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;
    public static final int ITEM_TYPE_TEXT_IMAGE = 6;

    public static final int ITEM_TYPE_VIDEO = 9;

    public static final int ITEM_TYPE_FOOTER = 14;

    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;

    public static final int ITEM_TYPE_CPU_VIDEO = 1003;

    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;

    protected OnItemClickListener mOnItemClickListener;
    protected OnViewAdapterCallback mOnViewAdapterCallback;
    protected OnItemTouchListener mOnItemTouchListener;
    protected Context mContext;
    protected List<NewsCardItem> mData;
    protected FootViewHolder mFootViewHolder;
    protected RecyclerView mRecyclerView;
    /**
     * Forwards each touch-down on the attached list to handleRvTouchDown, so subclasses only
     * override that hook.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            handleRvTouchDown();
        }
    };

    /**
     * Stores the list reference itself, not a copy, so later changes to it are seen by
     * getItemCount and getData; data must not be null since getItemCount calls size on it.
     */
    public RecyclerViewBaseAdapter(Context context, List data, boolean isNight) {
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
     * Empty by default; subclasses override it to react when a finger goes down on the list.
     */
    protected void handleRvTouchDown() {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.mOnItemTouchListener = onItemTouchListener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback onViewAdapterCallback) {
        this.mOnViewAdapterCallback = onViewAdapterCallback;
    }

    /**
     * Called by PullToRefreshRecyclerView.setAdapter; a null list is stored but no listener is
     * registered.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (null != mRecyclerView) {
            recyclerView.addTouchListener(mRvTouchListener);
        }
    }

    /**
     * Does nothing until a subclass assigns mFootViewHolder.
     */
    public void updateFootView(int state) {
        if (mFootViewHolder != null) mFootViewHolder.updateState(state);
    }

    /**
     * Empty hook for subclasses.
     */
    public void releaseCardItemImage() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, NewsCardItem item, boolean isInstant, @Nullable Map<String, Object> extras);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View itemView, MotionEvent event, NewsCardItem itemData, int position);
    }

    public interface OnViewAdapterCallback {
        void onRemoved(NewsCardItem item, int position);
    }
}
