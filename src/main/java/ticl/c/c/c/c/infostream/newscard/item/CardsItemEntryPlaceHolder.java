/*
 * Placeholder card that shows a view taken from the page's entry-element cache instead of a news
 * item. On bind it gives the entry a content position id if it lacks one and fetches an element
 * for it. If an element with content is found, its view goes into the frame, then exposure
 * statistics and a show report are sent and the view is relaid out with the stored title size. A
 * preload for the channel position follows either way. On recycle the frame is hidden and emptied,
 * the entry is time-stamped and any element goes back to the cache.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.entity.IEntryElement;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.entity.NewsEntry;
import ticl.c.c.c.c.infostream.entity.TextSize;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.infostream.newscard.view.RecyclerViewAdapter;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.core.lib.infostream.widget.ViewUtils;

/**
 * 信息流中入口元素的占位卡片
 */
public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {
	private static final String TAG = "CardsItemEntryPlaceHolder";
	@Nullable
	private IEntryElement mIEntryElement;

	private FrameLayout mRootView;

	private NewsEntry mNewsEntry;

	/**
	 * Set by setViewTextSize and passed to relayoutViews; null until that call.
	 */
	private TextSize mTitleTextSize;

	public CardsItemEntryPlaceHolder(Context context, View itemView, BitmapDisplayManager manager, boolean darkMode,
									 PrireRaPage prireRaPage) {
		super(context, itemView, manager, darkMode, prireRaPage);
		mType = -22;

		mRootView = (FrameLayout) itemView.findViewById(R.id.entry_place);

	}

	@Override
	protected void addImageViews(List<BitmapDisplayView> imageViews) {

	}

	@Override
	protected boolean supportLabel() {
		return false;
	}

	@Override
	public void setTitleColor(int itemType) {
	}

	@Override
	public void onViewRecycled() {
		super.onViewRecycled();
		DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");
		// Requires a prior setNewsBean, because mNewsEntry is dereferenced below.
		mRootView.setVisibility(View.GONE);

		mRootView.removeAllViews();

		// Records recycle time on the elapsed-realtime clock; a later bind that finds an element
		// resets it to 0.
		mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());

		if(mIEntryElement != null) {
			mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry, mIEntryElement);
		}
	}

	@Override
	public void setNewsBean(NewsCardItem newsBean, int position) {
		// Does not call super, and the cast throws ClassCastException unless the adapter binds
		// only NewsEntry items here.
		NewsEntry entryItem = (NewsEntry) newsBean;
		mNewsEntry = entryItem;

		// A content position id of 0 means unassigned; mMultiChannel must already be set through
		// setInfoStreamChannelBean.
		if(mNewsEntry.getContentPosId() == 0) {
			mNewsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
		}

		DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + mNewsEntry);

		mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(mNewsEntry);
		if(mIEntryElement != null && mIEntryElement.getElement() != null) {
			mNewsEntry.setRecycledTime(0);

			View rsView = mIEntryElement.getView();
			// A view can have only one parent, and addView throws IllegalStateException otherwise,
			// so the cached view is detached first.
			ViewUtils.removeFromParent(rsView);
			mRootView.setVisibility(View.VISIBLE);
			mRootView.removeAllViews();
			// -1 is MATCH_PARENT, so the width fills the frame and the height comes from the
			// element.
			mRootView.addView(rsView, new FrameLayout.LayoutParams(-1, mIEntryElement.getExpectHeight(mContext)));

			RecyclerViewAdapter adapter = getAdapter();
			// Counts as user-visible only when the adapter's card view is both resumed and in the
			// foreground, so setAdapter must have run.
			boolean isUserVisible = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
			InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext,
					mMultiChannel,
					"1.34.18",
					mMultiChannel.getPositionId(), mMultiChannel.getId(),
					-1, entryItem.getCpKey(),
					"", 5,
					mMultiChannel.getListADPlaceId(), String.valueOf(entryItem.getDisplay()), isUserVisible, entryItem.getUseScene());

			mIEntryElement.reportShow();

			mIEntryElement.relayoutViews(mContext, itemView, rsView, mTitleTextSize);
		} else {
			if (DebugLogUtil.isLogcatEnable()) {
				Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
			}
		}

		// Preload runs whether or not an element was found for this bind.
		mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), mNewsEntry.getContentPosId());
	}

	@Override
	public void setViewTextSize(PrireRaWidgetParams params) {
		super.setViewTextSize(params);
		mTitleTextSize = params.getTextSizeTitle();
	}

}
