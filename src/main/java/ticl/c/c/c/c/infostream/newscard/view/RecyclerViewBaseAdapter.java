/*
 * Base adapter for a news-card RecyclerView. It holds the card list, which sets the item count,
 * along with click, touch and removal listeners for subclasses to use when they bind views.
 * Attaching a PrireRaRecyclerView registers an internal listener that routes each touch-down to
 * the overridable handleRvTouchDown hook. updateFootView passes a load state to the footer holder
 * only after a subclass has assigned one.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Map;

import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.infostream.newscard.item.FootViewHolder;

public abstract class RecyclerViewBaseAdapter extends
        RecyclerView.Adapter<CardsItemBaseViewHolder> {

    public static final int ITEM_TYPE_ONLY_TEXT = 1;
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;// 大图
    public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
    public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
    public static final int ITEM_TYPE_ONLY_IMAGE = 5;
    public static final int ITEM_TYPE_TEXT_IMAGE = 6;
    public static final int ITEM_TYPE_VIDEO = 9;

    public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
    public static final int ITEM_TYPE_CPU_THREE_IMAGE = 1002;
    public static final int ITEM_TYPE_CPU_VIDEO = 1003;
    public static final int ITEM_TYPE_CPU_HOT_WORD = 1004;

    /**
     * Negative values keep the ad, entry and topic rows apart from the positive content and footer
     * types.
     */
    public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;// 大图
    public static final int ITEM_TYPE_AD_PLACE = -21;// 广告位
    public static final int ITEM_TYPE_ENTRY_PLACE = -22;// 播报（资讯）入口
    public static final int ITEM_TYPE_TOPIC = -23;//专题

    public static final int ITEM_TYPE_FOOTER = 14;

    protected OnViewAdapterCallback mOnViewAdapterCallback;

    public interface OnViewAdapterCallback {
        void onRemoved(NewsCardItem itemData, int reason);
    }

    protected List<NewsCardItem> mData;

    protected Context mContext;
    protected FootViewHolder mFootViewHolder;
    protected OnItemClickListener mOnItemClickListener;// 点击监听
    protected OnItemTouchListener mOnItemTouchListener;// 触摸监听
    protected RecyclerView mRecyclerView;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, NewsCardItem item,
                         boolean b, @Nullable Map<String, Object> map
        );
    }

    public interface OnItemTouchListener {

         boolean onItemTouch(View view, MotionEvent event, NewsCardItem itemData, int adapterPosition);
    }


    /**
     * The boolean argument is ignored. The raw list is stored by reference, not copied, so changes
     * the caller makes appear in getItemCount and getData, and the caller must notify the adapter
     * itself.
     */
    public RecyclerViewBaseAdapter(Context context, List data, boolean b) {
        this.mData = data;
        this.mContext = context;
    }

    public List<NewsCardItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor makes this throw.
        return mData.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    // 点击的回调
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    // 触摸的回调
    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.mOnItemTouchListener = onItemTouchListener;
    }

    public void setOnViewAdapterCallback(OnViewAdapterCallback onViewAdapterCallback){
        mOnViewAdapterCallback = onViewAdapterCallback;
    }

    // 设置 PrireRaRecyclerView 并注册触摸监听
    public void setPrireRaRecyclerView(PrireRaRecyclerView rv) {
        mRecyclerView = rv;
        // A null view still clears mRecyclerView but registers nothing.
        if (rv != null) {
            rv.addTouchListener(mRvTouchListener);
        }
    }

    public void updateFootView(int footState) {
        if (mFootViewHolder != null) {
            // Does nothing until a subclass sets mFootViewHolder, so early calls are ignored.
            mFootViewHolder.updateState(footState);
        }
    }

    /**
     * Empty by default; subclasses override it to react when a press starts on the list.
     */
    protected void handleRvTouchDown() {
    }

    /**
     * The field initializer runs before the constructor body, so this listener already exists when
     * setPrireRaRecyclerView is called.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {

        @Override
        public void onTouchDown() {
            handleRvTouchDown();
        }
    };

    /**
     * Empty hook that subclasses override to free card images.
     */
    public void releaseCardItemImage() {

    }
}
