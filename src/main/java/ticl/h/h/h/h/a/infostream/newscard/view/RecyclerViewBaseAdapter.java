/*
 * Abstract base for RecyclerView adapters that show lists of NewsCardItem cards. It holds the card
 * list, the click, touch and removal callbacks, and an optional footer holder that subclasses fill
 * in. The item count always follows the backing list. Attaching a PrireRaRecyclerView registers an
 * internal listener whose touch-down events go to handleRvTouchDown, an empty hook that subclasses
 * can override. The integer constants are view-type codes for the card layouts and the footer.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {
    protected Context mContext;
    /**
     * Holds the caller's list by reference, so changes the caller makes to it show up in getData
     * and getItemCount without a new adapter.
     */
    protected List<NewsCardItem> mData;
    protected OnItemClickListener mOnItemClickListener;
    protected RecyclerView mRecyclerView;
    protected OnItemTouchListener mOnItemTouchListener;
    protected OnViewAdapterCallback mOnViewAdapterCallback;
    /**
     * Never assigned in this class, so updateFootView does nothing until a subclass sets a footer
     * holder.
     */
    protected FootViewHolder mFootViewHolder;

    /**
     * ITEM
     */
    public final static int ITEM_TYPE_ONLY_TEXT = 1;
    public final static int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    public final static int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public final static int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public final static int ITEM_TYPE_ONLY_IMAGE = 5;
    public final static int ITEM_TYPE_TEXT_IMAGE = 6;
    public final static int ITEM_TYPE_VIDEO = 9;
    public final static int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;
    public final static int ITEM_TYPE_AD_PLACE = -21;
    public final static int ITEM_TYPE_ENTRY_PLACE = -22;
    public final static int ITEM_TYPE_TOPIC = -23;
    public final static int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public final static int ITEM_TYPE_CPU_THREE_IMAGE = 1002;
    public final static int ITEM_TYPE_CPU_VIDEO = 1003;
    public final static int ITEM_TYPE_CPU_HOT_WORD = 1004;
    /**
     * 底部
     */
    public final static int ITEM_TYPE_FOOTER = 14;


    /**
     * Only the context and the list are stored; the list is raw-typed here but read as
     * List<NewsCardItem> everywhere else.
     */
    public RecyclerViewBaseAdapter(Context context, List list, boolean isInfoStream) {
        mContext = context;
        mData = list;
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // Counts only the list entries and adds no extra row for the footer; a null list would
        // throw here.
        return mData.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        mOnItemTouchListener = onItemTouchListener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback mOnViewAdapterCallback) {
        this.mOnViewAdapterCallback = mOnViewAdapterCallback;
    }

    /**
     * A null argument clears the stored RecyclerView and registers no listener; a non-null one
     * gets the shared mRvTouchListener.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView recycleView) {
        this.mRecyclerView = recycleView;
        if (recycleView != null) {
            recycleView.addTouchListener(mRvTouchListener);
        }
    }

    /**
     * Passes the state straight to the footer holder and is a no-op when no footer holder exists
     * yet.
     */
    public void updateFootView(int footViewState) {
        if (mFootViewHolder != null) {
            mFootViewHolder.updateState(footViewState);
        }
    }

    /**
     * Empty by default, so calling it on this base class has no effect.
     */
    public void releaseCardItemImage() {

    }

    /**
     * Called on every touch-down that the attached PrireRaRecyclerView reports; the default does
     * nothing.
     */
    protected void handleRvTouchDown() {

    }

    /**
     * Created in a field initializer, so it exists before any constructor body and before
     * setPrireRaRecyclerView can register it. It routes touch-down to the overridable
     * handleRvTouchDown.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            RecyclerViewBaseAdapter.this.handleRvTouchDown();
        }
    };

    public interface OnViewAdapterCallback {
        void onRemoved(NewsCardItem item, int position);
    }

    public interface OnItemClickListener {
        /**
         * The extras map may be null, so listeners must check it before reading.
         */
        void onItemClick(View view, int position, NewsCardItem newsCardItem, boolean flag, @Nullable Map<String, Object> extras);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View v, MotionEvent event, NewsCardItem item, int position);
    }
}
