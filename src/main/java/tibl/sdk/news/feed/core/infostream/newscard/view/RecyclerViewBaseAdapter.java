package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter
        extends RecyclerView.Adapter<CardsItemBaseViewHolder> {

    protected List<NewsCardItem> mData;
    protected Context mContext;

    protected OnItemClickListener mOnItemClickListener;
    protected RecyclerView mRecyclerView;
    protected OnViewAdapterCallback mOnViewAdapterCallback;
    protected FootViewHolder mFootViewHolder;
    protected OnItemTouchListener mOnItemTouchListener;

    public static final int ITEM_TYPE_ONLY_TEXT = 1;        //纯文本
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;  //左标题右大图
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;//左标题右两个小图
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;//下标题下面三张图
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;   //纯大图
    public static final int ITEM_TYPE_TEXT_IMAGE = 6;   //图在左文在右
    public static final int ITEM_TYPE_VIDEO = 9;   //纯视频
    /**
     * Third-party and placeholder cards use negative types, apart from the positive content types
     * and the 1001–1004 cpu range, so the ranges never collide.
     */
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;  //左标题右大图 三方广告
    public static final int ITEM_TYPE_AD_PLACE = -21;    // 广告占位卡
    public static final int ITEM_TYPE_ENTRY_PLACE = -22;    // 金刚位占位卡
    public static final int ITEM_TYPE_TOPIC = -23;      // 个性化运营卡

    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;//cpu 左标题右大图
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;//cpu 3个图
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;//cpu 视频
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;//cpu 热词

    /**
     * Footer type sits between the content types and must stay distinct from every value above.
     */
    public static final int ITEM_TYPE_FOOTER = 14;

    /**
     * hasMore is accepted but not stored; the list is kept as given, not copied, and getData
     * returns that same reference.
     */
    public RecyclerViewBaseAdapter(Context context, List list, boolean hasMore) {
        mContext = context;
        mData = list;
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list; the list is held
        // by reference, so outside changes to it change the count.
        return mData.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Empty by default; subclasses override it to release the images their cards hold.
     */
    public void releaseCardItemImage() {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.mOnItemTouchListener = onItemTouchListener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback onViewAdapterCallback) {
        this.mOnViewAdapterCallback = onViewAdapterCallback;
    }

    public void setPrireRaRecyclerView(PrireRaRecyclerView prireRaRecyclerView) {
        mRecyclerView = prireRaRecyclerView;
        if (prireRaRecyclerView != null) {
            prireRaRecyclerView.addTouchListener(mRvTouchListener);
        }
    }

    /**
     * Does nothing until a subclass assigns mFootViewHolder, so state updates sent before the
     * footer is bound are lost.
     */
    public void updateFootView(int state) {
        if (mFootViewHolder != null) {
            mFootViewHolder.updateState(state);
        }
    }

    /**
     * Hook for subclasses, run on each touch-down reported by the PrireRaRecyclerView; empty by
     * default.
     */
    protected void handleRvTouchDown() {

    }

    /**
     * Created once per adapter, so every call to setPrireRaRecyclerView registers this same
     * listener again on the new view; setting null clears mRecyclerView without removing the
     * listener from the old view.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            handleRvTouchDown();
        }
    };

    public interface OnItemClickListener {
        /**
         * Items click callback listener for {@code RecyclerView} adapter.
         *
         * @param holderView The view for item.
         * @param position   The position of item.
         * @param item       The object which presents the news item.
         */
        void onItemClick(View holderView, int position,
                         NewsCardItem item, boolean isSpecial, @Nullable Map<String, Object> extras);

    }

    public interface OnItemTouchListener {

        boolean onItemTouch(View view, MotionEvent motionEvent, NewsCardItem item, int position);

    }

    public interface OnViewAdapterCallback {
        void onRemoved(NewsCardItem item, int position);
    }

}
