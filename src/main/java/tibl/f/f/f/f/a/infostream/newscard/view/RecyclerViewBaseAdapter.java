/*
 * Abstract base for the news card list adapters: it holds the card list, item listeners and the
 * view-type constants subclasses work with, and reports the list size as the item count. Once
 * setPrireRaRecyclerView attaches it to a list, each touch-down on that list reaches
 * handleRvTouchDown, which does nothing here and is left for subclasses to override.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {

    /**
     * View-type ids: positive for content layouts, negative for ad, entry and topic slots, 14 for
     * the footer and the 1001–1004 block for cpu cards.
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

    public static final int ITEM_TYPE_FOOTER = 14;

    // Cpu card type start
    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;
    // Cpu card type end
    protected FootViewHolder mFootViewHolder;
    /**
     * Holds the exact list passed to the constructor, so the caller's changes show up here;
     * getItemCount reads its size, so it must not be null.
     */
    protected List<NewsCardItem> mData;

    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemTouchListener mOnItemTouchListener;
    protected RecyclerView mRecyclerView;
    protected OnViewAdapterCallback mOnViewAdapterCallback;

    /**
     * Created once per adapter, so every list it is attached to gets the same listener object.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            handleRvTouchDown();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position, NewsCardItem item,
                         boolean isClickItemPush, @Nullable Map<String, Object> trackExt);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View view, MotionEvent event, NewsCardItem item, int position);
    }

    public interface OnViewAdapterCallback {
        void onRemoved(NewsCardItem item, int position);
    }

    public RecyclerViewBaseAdapter(Context context, List data, boolean isNightMode) {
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        mOnItemTouchListener = onItemTouchListener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback onViewAdapterCallback) {
        mOnViewAdapterCallback = onViewAdapterCallback;
    }

    /**
     * A null list only clears the reference; nothing here removes the listener from a list set
     * earlier.
     */
    public void setPrireRaRecyclerView(PrireRaRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addTouchListener(mRvTouchListener);
        }
    }

    /**
     * Does nothing until a subclass sets mFootViewHolder.
     */
    public void updateFootView(int state) {
        if (mFootViewHolder != null) {
            mFootViewHolder.updateState(state);
        }
    }

    public void releaseCardItemImage() {

    }

    /**
     * Called on each touch-down on the attached list; the default is empty.
     */
    protected void handleRvTouchDown() {
    }
}
