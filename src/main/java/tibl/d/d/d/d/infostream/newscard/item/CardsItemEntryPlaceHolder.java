/*
 * Placeholder card that hosts an entry view taken from the page's entry element cache instead of
 * inflating its own content. On bind it gives the entry a content position id if it has none,
 * takes the cached element for that entry, moves the element's view into its frame, reports the
 * exposure, and then lets the element re-lay itself out with the title size. On recycle it empties
 * the frame and hands the element back to the cache. Every bind also asks the cache to preload for
 * the channel position and content id.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import tibl.sdk.news.feed.core.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.entity.IEntryElement;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.entity.NewsEntry;
import tibl.d.d.d.d.infostream.entity.TextSize;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.RecyclerViewAdapter;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.widget.ViewUtils;

public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {

    private static final String TAG = "CardsItemEntryPlaceHolder";

    private NewsEntry mNewsEntry;
    private FrameLayout mRootView;
    private TextSize mTitleTextSize;
    @Nullable
    private IEntryElement mIEntryElement;

    public CardsItemEntryPlaceHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mType = -22;
        mRootView = itemView.findViewById(R.id.entry_place);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapViewList) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        if (mIEntryElement != null) {
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry, mIEntryElement);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        mNewsEntry = (NewsEntry) newsCardItem;
        // Zero means no id has been assigned yet; the channel supplies the next one, and later
        // binds of the same entry keep it.
        if (mNewsEntry.getContentPosId() == 0) {
            mNewsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + mNewsEntry);
        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(mNewsEntry);
        if (mIEntryElement != null && mIEntryElement.getElement() != null) {
            // Zero marks the entry as on screen again, replacing the recycle time set in
            // onViewRecycled.
            mNewsEntry.setRecycledTime(0L);
            View contentView = mIEntryElement.getView();
            // The cached view may still be attached to another frame, and addView throws if a
            // child already has a parent.
            ViewUtils.removeFromParent(contentView);
            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();
            mRootView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));
            final RecyclerViewAdapter adapter = getAdapter();
            // The exposure counts as foreground only when the card view is both resumed and in the
            // foreground.
            boolean isForeground = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18",
                    mMultiChannel.getPositionId(), mMultiChannel.getId(), -1,
                    mNewsEntry.getCpKey(), "", 5, mMultiChannel.getListADPlaceId(), String.valueOf(mNewsEntry.getDisplay()), isForeground, mNewsEntry.getUseScene());
            mIEntryElement.reportShow();
            // mTitleTextSize holds whatever setViewTextSize last stored and is null if that method
            // has not run yet.
            mIEntryElement.relayoutViews(mContext, itemView, contentView, mTitleTextSize);
        } else if (DebugLogUtil.isLogcatEnable()) {
            // In debug builds a long toast reports that no cached element was found for this
            // entry.
            Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
        }
        // 预加载入口
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), mNewsEntry.getContentPosId());
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        mTitleTextSize = params.getTextSizeTitle();
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }
}
