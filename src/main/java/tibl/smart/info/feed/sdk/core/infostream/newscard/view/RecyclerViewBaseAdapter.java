/*
 * Base RecyclerView adapter for news card lists. It keeps the card list and context, defines
 * integer view-type codes, and keeps click, touch and removal callbacks in protected fields for
 * subclasses. The item count comes straight from the list. A footer holder, once a subclass sets
 * it, receives load-state updates. Attaching a PrireRaRecyclerView registers one shared touch
 * listener, and each touch-down on the list then calls the overridable handleRvTouchDown hook.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter
        extends RecyclerView.Adapter<CardsItemBaseViewHolder> {

    /**
     * Every code here differs from the others: plain card types are small positive numbers, the
     * CPU types run 1001 to 1004, and several types use negative numbers. A new code must not
     * repeat an existing one, because RecyclerView treats equal view types as interchangeable
     * holders.
     */
    public static final int ITEM_TYPE_ONLY_TEXT = 1;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;

    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;

    // text image
    public static final int ITEM_TYPE_TEXT_IMAGE = 6;

    public static final int ITEM_TYPE_VIDEO = 9;
    public static final int ITEM_TYPE_FOOTER = 14;

    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;

    public static final int ITEM_TYPE_AD_PLACE = -21;
    public static final int ITEM_TYPE_ENTRY_PLACE = -22;
    public static final int ITEM_TYPE_TOPIC = -23;

    /**
     * Holds the caller's list itself, not a copy, so edits the caller makes to that list show up
     * here directly.
     */
    protected List<NewsCardItem> mData;
    protected Context mContext;

    protected FootViewHolder mFootViewHolder;

    protected OnItemClickListener mOnItemClickListener;
    protected OnViewAdapterCallback mOnViewAdapterCallback;
    protected OnItemTouchListener mOnItemTouchListener;

    protected RecyclerView mRecyclerView;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, NewsCardItem item, boolean longClick,
                         @Nullable Map<String, Object> clientInfo);
    }

    public interface OnViewAdapterCallback {
        void onRemoved(NewsCardItem item, int position);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View itemView, MotionEvent event, NewsCardItem item, int position);
    }

    /**
     * Only the context and the list are stored. Nothing here checks the list, and the raw List is
     * assigned to List<NewsCardItem> without a check.
     */
    public RecyclerViewBaseAdapter(final Context context, List data, boolean needNews) {
        mContext = context;
        mData = data;
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return mData.size();
    }


    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void releaseCardItemImage() {

    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemTouchListener(final OnItemTouchListener listener) {
        mOnItemTouchListener = listener;
    }

    public void setOnViewAdapterCallback(final OnViewAdapterCallback callback) {
        mOnViewAdapterCallback = callback;
    }

    /**
     * The previous view is overwritten, and the listener is added only when the new view is not
     * null. Passing null clears the stored view and registers nothing.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addTouchListener(mRvTouchListener);
        }
    }

    protected void handleRvTouchDown() {

    }

    /**
     * Does nothing until a subclass assigns mFootViewHolder, so state changes sent before then are
     * dropped, not queued.
     */
    public void updateFootView(int newState) {
        if (mFootViewHolder != null) {
            mFootViewHolder.updateState(newState);
        }
    }

    /**
     * Built once per adapter, so each call to setPrireRaRecyclerView registers this same
     * instance; a touch-down on the list is forwarded to handleRvTouchDown.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener =
            new PrireRaRecyclerView.OnTouchListener() {
                @Override
                public void onTouchDown() {
                    handleRvTouchDown();
                }
            };

}
