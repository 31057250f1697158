/*
 * A base RecyclerView adapter for a news card feed: it holds the list of NewsCardItem entries,
 * defines view-type codes for subclasses to map to holders, and stores click, touch and removal
 * callbacks for subclasses to invoke. Item count is read straight from the shared list, so any
 * change to that list needs a matching notify call. Attaching a PrireRaRecyclerView registers the
 * adapter's touch listener, which sends touch-down to the handleRvTouchDown hook. Footer updates
 * reach the footer holder only after a subclass has assigned it.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.item.CardsItemBaseViewHolder;
import com.smart.system.infostream.newscard.item.FootViewHolder;

import java.util.List;
import java.util.Map;

public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<CardsItemBaseViewHolder> {
	
	public static final int ITEM_TYPE_ONLY_TEXT = 1;
	public static final int ITEM_TYPE_TITLE_BIG_IMAGE = 2;
	public static final int ITEM_TYPE_TITLE_DOUBLE_IMAGE = 3;
	public static final int ITEM_TYPE_TITLE_THREE_IMAGE = 4;
	public static final int ITEM_TYPE_ONLY_IMAGE = 5;
	public static final int ITEM_TYPE_TEXT_IMAGE = 6;
	public static final int ITEM_TYPE_VIDEO = 9;
	public static final int ITEM_TYPE_FOOTER = 14;
	/**
	 * The negative codes sit beside the positive ones in one key space, so every value here must
	 * stay distinct to keep view types apart.
	 */
	public static final int ITEM_TYPE_AD_PLACE = -21;
	public static final int ITEM_TYPE_ENTRY_PLACE = -22;
	public static final int ITEM_TYPE_TOPIC = -23;
	public static final int ITEM_TYPE_TITLE_BIG_IMAGE_AD = -10;

	/**
	 * These four codes are 1001 to 1004, above every other positive code here, so they cannot
	 * collide with them.
	 */
	public static final int ITEM_TYPE_CPU_ONE_IMAGE = 1001;
	public static final int ITEM_TYPE_CPU_THREE_IMAGE = ITEM_TYPE_CPU_ONE_IMAGE + 1;
	public static final int ITEM_TYPE_CPU_VIDEO = ITEM_TYPE_CPU_ONE_IMAGE + 2;
	public static final int ITEM_TYPE_CPU_HOT_WORD = ITEM_TYPE_CPU_ONE_IMAGE + 3;

	protected Context mContext;
    protected List<NewsCardItem> mData;
    /**
     * One listener instance per adapter, so every PrireRaRecyclerView it is attached to reports
     * touch-down through handleRvTouchDown.
     */
    private PrireRaRecyclerView.OnTouchListener mRvTouchListener = new PrireRaRecyclerView.OnTouchListener() {
		@Override
		public void onTouchDown() {
			handleRvTouchDown();
		}
	};

	public static interface OnItemClickListener {
        public void onItemClick(View view, int position, NewsCardItem item, boolean canDislike, @Nullable Map<String, Object> paramList);
    }
    
    public static interface OnItemTouchListener {
		public boolean onItemTouch(View view, MotionEvent event, NewsCardItem item, int position);
	}

	public interface OnViewAdapterCallback{
		void onRemoved(NewsCardItem item, int position);
	}

	protected OnItemClickListener mOnItemClickListener;
	protected OnItemTouchListener mOnItemTouchListener;
	protected RecyclerView mRecyclerView;
	protected FootViewHolder mFootViewHolder;
	protected OnViewAdapterCallback mOnViewAdapterCallback;

	public List<NewsCardItem> getData() {
		return mData;
	}

	/**
	 * The list is kept by reference, so the caller and the adapter share it, and a null list makes
	 * getItemCount throw.
	 */
	public RecyclerViewBaseAdapter(Context context, List<NewsCardItem> dataList, boolean isTest) {
		mContext = context;
		mData = dataList;
	}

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
		this.mOnItemTouchListener = onItemTouchListener;
	}

	public void setOnViewAdapterCallback(OnViewAdapterCallback callback){
		mOnViewAdapterCallback = callback;
	}

	/**
	 * A null view clears the stored view and registers nothing.
	 */
	public void setPrireRaRecyclerView(@Nullable PrireRaRecyclerView recyclerView) {
		mRecyclerView = recyclerView;
		if(recyclerView != null){
			recyclerView.addTouchListener(mRvTouchListener);
		}
	}

	/**
	 * The call does nothing until a subclass sets mFootViewHolder, and the meaning of state is up
	 * to FootViewHolder.
	 */
	public void updateFootView(int state) {
		if(mFootViewHolder != null){
			mFootViewHolder.updateState(state);
		}
	}

	/**
	 * This is an empty hook that subclasses can override to release card images.
	 */
	public void releaseCardItemImage() {

	}

	/**
	 * This is an empty hook that runs on each touch-down reported by an attached
	 * PrireRaRecyclerView.
	 */
	protected void handleRvTouchDown(){

	}
}
