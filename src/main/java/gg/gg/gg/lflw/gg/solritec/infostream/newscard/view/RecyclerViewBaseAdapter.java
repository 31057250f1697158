/*
 * Base RecyclerView adapter for a card list: it holds the NewsCardItem list, the context, the
 * attached recycler view and the click, touch and removal listener hooks that subclasses call. The
 * row count is read straight from the list. Because onCreateViewHolder and onBindViewHolder from
 * RecyclerView.Adapter are not implemented here, subclasses must supply them and map items to the
 * view-type codes declared below. Attaching a PrireRaRecyclerView registers a touch listener that
 * forwards each touch-down to the overridable handleRvTouchDown hook.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.FootViewHolder;

import java.util.List;
import java.util.Map;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {
    /**
     * View-type codes for getItemViewType; some are negative and some are in the 1001–1004 range,
     * so subclasses must not assume the codes are contiguous or non-negative.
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
    /**
     * Kept by reference, not copied: later changes to the caller's list show up in getItemCount
     * and getData, and the list must be non-null because getItemCount calls size() on it.
     */
    protected List<NewsCardItem> mData;
    protected Context mContext;
    protected RecyclerView mRecyclerView;

    /**
     * Not assigned in this class; updateFootView does nothing until a subclass stores the footer
     * holder here.
     */
    protected FootViewHolder mFootViewHolder;

    protected OnItemClickListener mOnItemClickListener;
    protected OnItemTouchListener mOnItemTouchListener;
    protected OnViewAdapterCallback mOnViewAdapterCallback;


    /**
     * The raw List is assigned to a List<NewsCardItem> field without a check, so any
     * non-NewsCardItem element only fails later, when it is read as a NewsCardItem.
     */
    public RecyclerViewBaseAdapter(Context context, List data, boolean useDarkTheme) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback callback) {
        mOnViewAdapterCallback = callback;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, NewsCardItem item, boolean isGoRead, @Nullable Map<String, Object> extraData);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View v, MotionEvent event, NewsCardItem item, int position);
    }

    public interface OnViewAdapterCallback {
        void onRemoved(NewsCardItem item, int position);
    }

    @Override public int getItemCount() {
        return mData.size();
    }

    /**
     * The field is overwritten even with null, but the touch listener is only registered on a
     * non-null view.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addTouchListener(mRvTouchListener);
        }
    }

    // Forwards touch-down events of the recycler view to subclasses
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override public void onTouchDown() {
            handleRvTouchDown();
        }
    };

    /**
     * Empty hook that runs on every touch-down of the attached view; override it to react, for
     * example by pausing or hiding card UI.
     */
    protected void handleRvTouchDown() {
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void updateFootView(int state) {
        if (mFootViewHolder != null) {
            mFootViewHolder.updateState(state);
        }
    }

    /**
     * Empty by default; subclasses override it to free card images.
     */
    public void releaseCardItemImage() {
    }

    public List<NewsCardItem> getData() {
        return mData;
    }
}
