/*
 * Base adapter for news cards: it keeps the caller's item list and context, counts items from that
 * list, and holds slots for click, touch and removal listeners. When it is attached through
 * setPrireRaRecyclerView, it registers a touch-down listener that calls the handleRvTouchDown
 * hook, which subclasses may override. Footer state updates are forwarded to mFootViewHolder once
 * it is set.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {
    /**
     * View type ids; a new type needs a value not already used here, including the negative and
     * 1000-range ones.
     */
    public static final int ITEM_TYPE_ONLY_TEXT = 1;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;
    public static final int ITEM_TYPE_TEXT_IMAGE = 6;
    public static final int ITEM_TYPE_VIDEO = 9;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;


    public static final int ITEM_TYPE_FOOTER = 14;

    public static final int ITEM_TYPE_AD_PLACE = -21;
    public static final int ITEM_TYPE_ENTRY_PLACE = -22;

    public static final int ITEM_TYPE_TOPIC = -23;

    // CPU Card Type
    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;

    /**
     * The caller's list itself, not a copy, so changes to it show after a notify; getItemCount
     * needs it to be non-null.
     */
    protected List<NewsCardItem> mData;
    protected Context mContext;
    /**
     * Null until setPrireRaRecyclerView is called.
     */
    protected RecyclerView mRecyclerView;

    protected FootViewHolder mFootViewHolder;

    protected OnItemClickListener mOnItemClickListener;

    protected OnItemTouchListener mOnItemTouchListener;

    protected OnViewAdapterCallback mOnViewAdapterCallback;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, NewsCardItem item, boolean canShowInstantNewsDetail, @Nullable Map<String, Object> extraData);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View itemView, MotionEvent event, @NonNull NewsCardItem info, int position);
    }

    public interface OnViewAdapterCallback {
        void onRemoved(@NonNull NewsCardItem info, int position);
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback onViewAdapterCallback) {
        mOnViewAdapterCallback = onViewAdapterCallback;
    }

    /**
     * Empty by default; subclasses that hold card images can override it.
     */
    public void releaseCardItemImage() {
    }

    /**
     * Stores the list reference as given.
     */
    public RecyclerViewBaseAdapter(Context context, List<NewsCardItem> data, boolean isShow) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListener = listener;
    }

    /**
     * A null list clears the reference without registering anything.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addTouchListener(mRvTouchListener);
        }
    }

    /**
     * Built as a field so it exists before any setPrireRaRecyclerView call; it only forwards to
     * handleRvTouchDown.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            handleRvTouchDown();
        }
    };

    protected void handleRvTouchDown() {

    }

    /**
     * Does nothing until mFootViewHolder is set.
     */
    public void updateFootView(int status) {
        if (null != mFootViewHolder) {
            mFootViewHolder.updateState(status);
        }
    }

}
