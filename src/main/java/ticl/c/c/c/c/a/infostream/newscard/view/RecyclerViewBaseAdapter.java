/*
 * Base adapter for the news card list, binding CardsItemBaseViewHolder rows to a list of
 * NewsCardItem. It holds the data list, the click, touch and removal callbacks set by callers, the
 * footer holder, and the PrireRaRecyclerView that PullToRefreshRecyclerView passes in through
 * setPrireRaRecyclerView. Once the list is attached, touch-down events on it reach
 * handleRvTouchDown, which subclasses can override. The item type constants are for subclasses'
 * view types.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {
    //广告间距
    public static final int ITEM_TYPE_AD_PLACE = -21;

    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;
    public static final int ITEM_TYPE_FOOTER = 14;

    public static final int ITEM_TYPE_ONLY_TEXT = 1;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
    // 双小图
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;
    public static final int ITEM_TYPE_TEXT_IMAGE = 6;
    public static final int ITEM_TYPE_VIDEO = 9;
    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;


    // 移动端内部专题
    public static final int ITEM_TYPE_TOPIC = -23;



    //移动端－线下入口placeholder类型
    public static final int ITEM_TYPE_ENTRY_PLACE = -22;


    /**
     * Left null here; updateFootView does nothing until it is set.
     */
    protected FootViewHolder mFootViewHolder;

    /**
     * Kept by reference, not copied, and getItemCount reads its size, so it must not be null.
     */
    protected List<NewsCardItem> mData;
    protected Context mContext;
    protected RecyclerView mRecyclerView;

    protected OnItemClickListener mOnItemClickListener;
    protected OnItemTouchListener mOnItemTouchListener;

    protected OnViewAdapterCallback mOnViewAdapterCallback;

    /**
     * Created with the adapter and registered on the list in setPrireRaRecyclerView; it only
     * forwards touch-down to handleRvTouchDown.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            handleRvTouchDown();
        }
    };

    public RecyclerViewBaseAdapter(Context context, List data, boolean isHot) {
        this.mContext = context;
        this.mData = data;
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

    public void releaseCardItemImage() {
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

    public void setPrireRaRecyclerView(PrireRaRecyclerView recyclerView) {
        // Passing null clears the stored list without registering the touch listener.
        mRecyclerView = recyclerView;
        if (mRecyclerView != null) {
            recyclerView.addTouchListener(mRvTouchListener);
        }
    }

    public void updateFootView(int footerState) {
        if (mFootViewHolder != null) {
            mFootViewHolder.updateState(footerState);
        }
    }

    /**
     * Empty hook for subclasses, called on each touch-down once a list is attached.
     */
    protected void handleRvTouchDown() {

    }

    public interface OnItemClickListener {
       void onItemClick(View view, int position, NewsCardItem item, boolean isComment, @Nullable Map<String, Object> extraInfo);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View view, MotionEvent ev, NewsCardItem item, int position);
    }

    public interface OnViewAdapterCallback {
        void onRemoved(NewsCardItem card, int position);
    }

}
