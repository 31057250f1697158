/*
 * Base adapter for a news-card RecyclerView that holds the card list, the listener slots and
 * integer view-type codes that subclasses use to pick holders. Attaching a PrireRaRecyclerView
 * registers an inner touch listener, which forwards each touch-down to the overridable
 * handleRvTouchDown hook. Footer state updates go through the footer holder once a subclass has
 * set it.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {
    /**
     * View-type codes returned to RecyclerView must be distinct: plain content types are small
     * positives, ad, placeholder and topic types are negative, the CPU types sit in the 1000s and
     * the footer is 14.
     */
    public static final int ITEM_TYPE_ONLY_TEXT = 1;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;
    public static final int ITEM_TYPE_TEXT_IMAGE = 6;
    public static final int ITEM_TYPE_VIDEO = 9;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;
    public static final int ITEM_TYPE_AD_PLACE = -21;
    public static final int ITEM_TYPE_ENTRY_PLACE = -22;
    public static final int ITEM_TYPE_TOPIC = -23;

    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;

    public static final int ITEM_TYPE_FOOTER = 14;

    protected Context mContext;
    /**
     * Holds the caller's list itself, so edits the caller makes show up here once the adapter is
     * notified.
     */
    protected List<NewsCardItem> mData;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * Stays null until a subclass assigns it; updateFootView skips the update while it is null.
     */
    protected FootViewHolder mFootViewHolder;
    protected RecyclerView mRecyclerView;

    protected OnViewAdapterCallback mOnViewAdapterCallback;
    protected OnItemTouchListener mOnItemTouchListener;


    /**
     * Only the context and the list reference are stored here.
     */
    public RecyclerViewBaseAdapter(Context context, List<NewsCardItem> data, boolean infiniteLoop) {
        mContext = context;
        mData = data;
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // The count is just the size of mData, so mData must be non-null before RecyclerView asks
        // for it.
        return mData.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void  setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.mOnItemTouchListener = onItemTouchListener;
    }

    public void  setOnViewAdapterCallback(OnViewAdapterCallback onViewAdapterCallback) {
        this.mOnViewAdapterCallback = onViewAdapterCallback;
    }

    /**
     * Passing null clears mRecyclerView and registers no listener.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addTouchListener(mRvTouchListener);
        }
    }

    public interface OnItemClickListener {
        /**
         * isTailEvent and customParams let a click carry extra context, and customParams may be
         * null.
         */
        void onItemClick(View v, int position, NewsCardItem cardItem, boolean isTailEvent, @Nullable Map<String, Object> customParams);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View v, MotionEvent event, NewsCardItem cardItem, int position);
    }

    public interface OnViewAdapterCallback {
        /**
         * Lets the owner react after a card at the given position has been removed.
         */
        void onRemoved(NewsCardItem cardItem, int position);
    }

    /**
     * 更新底部按钮状态
     */
    public void updateFootView(int state) {
        if (mFootViewHolder != null) {
            // A state sent before the holder exists is dropped, not kept for later.
            mFootViewHolder.updateState(state);
        }
    }

    /**
     * Empty by default, so subclasses override it to free card images.
     */
    public void releaseCardItemImage() {
    }

    /**
     * Hook run on every touch-down of the attached PrireRaRecyclerView; does nothing by default.
     */
    protected void handleRvTouchDown() {

    }

    /**
     * Field initializers run before the constructor body, so this is never null when
     * setPrireRaRecyclerView registers it.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            // Runs on the RecyclerView's touch-down, before item-level handling.
            handleRvTouchDown();
        }
    };
}
