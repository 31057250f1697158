/*
 * Base RecyclerView adapter for a news card feed: it holds a context and a list of NewsCardItem,
 * reports that list's size as the item count, and defines the integer view-type codes that
 * subclasses can return. Click, touch and removal listeners are stored here for subclasses to
 * call. Attaching a PrireRaRecyclerView registers a touch listener that sends each touch-down to
 * handleRvTouchDown, which subclasses may override. Footer state changes reach mFootViewHolder
 * only once it has been set.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {

    public static final int ITEM_TYPE_ONLY_TEXT = 1; // 单标题视图(只有一行标题)
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2; // 标题 + 大图;
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3; // 标题 + 双图;
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4; // 标题 + 三图;
    public static final int ITEM_TYPE_ONLY_IMAGE = 5; // 不带标题的单图;
    public static final int ITEM_TYPE_TEXT_IMAGE = 6; // 文字图片混排;
    public static final int ITEM_TYPE_VIDEO = 9; // 视频信息流;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10; // 标题 + 大图广告

    public static final int ITEM_TYPE_AD_PLACE = -21; // 自定义广告位置 ,

    /**
     * 入口UI 占位数据
     */
    public static final int ITEM_TYPE_ENTRY_PLACE = -22; // 入口UI 占位数据
    /**
     * 话题UI 占位数据
     */
    public static final int ITEM_TYPE_TOPIC = -23;

    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001; // CPU类型的类型：单图
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002; // CPU类型的类型：三图
    public static final int ITEM_TYPE_CPU_VIDEO = 1003; // CPU类型的类型：视频
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004; // CPU类型的类型：热词

    /**
     * Each view-type code must differ from every other one, since RecyclerView uses the code alone
     * to pick which holder to create and recycle.
     */
    public static final int ITEM_TYPE_FOOTER = 14;// 底部视图

    protected Context mContext;
    /**
     * This is the list passed to the constructor, not a copy, so changes made through getData()
     * change what the adapter shows.
     */
    protected List<NewsCardItem> mData;

    /**
     * PrireRaRecyclerView
     */
    protected RecyclerView mRecyclerView;

    /**
     * FootViewHolder
     */
    protected FootViewHolder mFootViewHolder;

    /**
     * item点击事件
     */
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemTouchListener mOnItemTouchListener;

    /**
     * 数据回调
     */
    protected OnViewAdapterCallback mOnViewAdapterCallback;

    /**
     * The raw List is assigned unchecked, so any element that is not a NewsCardItem only fails
     * later, when it is read as one.
     */
    public RecyclerViewBaseAdapter(Context context, List data, boolean addHeaderView) {
        mContext = context;
        mData = data;
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // mData must be non-null before RecyclerView asks for the count, or this throws.
        return mData.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        this.mOnItemTouchListener = listener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback callback) {
        this.mOnViewAdapterCallback = callback;
    }

    public void setPrireRaRecyclerView(PrireRaRecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        // A null argument clears the stored view and skips listener registration.
        if (recyclerView != null) {
            recyclerView.addTouchListener(mRvTouchListener);
        }
    }

    /**
     * 刷新footer
     */
    public void updateFootView(int state) {
        // Until a subclass assigns mFootViewHolder, footer updates are dropped without error.
        if (mFootViewHolder != null) {
            mFootViewHolder.updateState(state);
        }
    }

    public void releaseCardItemImage() {

    }

    /**
     * Field initializers run before any constructor finishes, so this listener already exists when
     * setPrireRaRecyclerView registers it.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
        @Override
        public void onTouchDown() {
            handleRvTouchDown();
        }
    };

    /**
     * Empty by default, so touch-downs have no effect unless a subclass overrides this.
     */
    protected void handleRvTouchDown() {

    }

    /**
     * 选中事件
     */
    public interface OnItemClickListener {
        /**
         * 点击含义
         */
        void onItemClick(View view, int position, NewsCardItem bean, boolean nestedClick, @Nullable Map<String, Object> extras);
    }

    public interface OnItemTouchListener {
        boolean onItemTouch(View view, MotionEvent event, NewsCardItem bean, int position);
    }

    public interface OnViewAdapterCallback {

        void onRemoved(NewsCardItem data, int position);
    }
}
