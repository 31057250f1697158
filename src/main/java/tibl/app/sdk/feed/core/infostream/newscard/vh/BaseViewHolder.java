/*
 * Base RecyclerView holder for feed rows. It keeps the item and position from the latest bind,
 * along with the view type and page, and turns row events into calls on an optional
 * OnRvItemEventListener. Subclasses call super.onBindViewHolder first, so mBaseNews and mPosition
 * are set before they report events. Recycling goes through the final onViewRecycled(), which
 * passes the bound item to the protected hook and then resets the state. The notify methods do
 * nothing without a listener, except notifyClickFavorite, which then runs its callback directly.
 */
package tibl.app.sdk.feed.core.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.sdk.news.feed.core.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.sdk.news.feed.core.infostream.newscard.view.MultiItemAdapter;

/**
 * ViewHolder基类
 *
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	/**
	 * Per-instance log tag made of the simple class name and the hex identity hash, for example
	 * AdPlaceHolder-1a2b3c.
	 */
	protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
	protected final int mItemViewType;
	@NonNull protected final PrireRaPage mPrireRaPage;

	protected NewsCardItem mBaseNews;
	protected int mPosition;
	@Nullable protected MultiItemAdapter mMultiItemAdapter;
	@Nullable protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
	private final Context mContext;

	/**
	 * @param itemViewType 必须指定ViewType
	 */
	public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channel) {
		super(itemView);
		mContext = itemView.getContext();
		mItemViewType = itemViewType;
		mPrireRaPage = page;

		// Row taps come back to onClick and are reported as non-ad clicks. A subclass can replace
		// this, as AdPlaceHolder clears it.
		itemView.setOnClickListener(this);
	}
	
	public Context getContext() {
		return mContext;
	}

	@Nullable
	protected final NewsCardItem getCurBaseNews() {
		return mBaseNews;
	}
	
	protected final int getImageCornerRadius() {
		// Assumes the page's widget params are non-null.
		return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
	}

	protected final void notifyClickFavorite(boolean isFavoriteNews, Runnable run) {
		if(mOnRvItemEventListener != null) {
			mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, isFavoriteNews, run);
		} else {
			if(run != null) {
				run.run();
			}
		}
	}

	protected final void notifyItemClick(boolean isAdClick) {
		if(mOnRvItemEventListener != null) {
			mOnRvItemEventListener.onItemClick(isAdClick, itemView, mBaseNews, mPosition, mItemViewType);
		}
	}
	
	protected final void notifyItemClickMisLike() {
		if(mOnRvItemEventListener != null) {
			mOnRvItemEventListener.onItemMisLike(itemView, mBaseNews, mPosition, mItemViewType);
		}
	}

	protected final void notifyItemExposure() {
		if(mOnRvItemEventListener != null) {
			mOnRvItemEventListener.onItemExposure(itemView, mBaseNews, mPosition, mItemViewType);
		}
	}
	
	public void onBindViewHolder(NewsCardItem item, int position) {
		mBaseNews = item;
		mPosition = position;
	}


	@Override
	public void onClick(View view) {
		if(view == itemView) {
			notifyItemClick(false);
		}
	}


	public final void onViewRecycled() {
		// The hook runs first so subclasses still see the item. Afterwards getCurBaseNews()
		// returns null, which makes pending AdPlaceHolder callbacks fail their identity check.
		onViewRecycled(mBaseNews, mPosition);
		mBaseNews = null;
		mPosition = 0;
	}

	/**
	 * Hook for subclasses to release what was bound for the item before the holder is reset.
	 *
	 * @param item the item that was bound, may be null
	 * @param position the position that was bound
	 */
	protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
		
	}
	
	public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
		this.mOnRvItemEventListener = onRvItemEventListener;
	}
}
