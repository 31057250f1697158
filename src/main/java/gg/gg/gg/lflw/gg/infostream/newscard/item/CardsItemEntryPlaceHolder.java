/*
 * Hosts a prebuilt entry view inside a list card. On bind it takes the NewsEntry, looks up an
 * IEntryElement for it in the page's entry element cache, and moves that element's view into the
 * mRootView frame at the element's expected height. It then records an exposure statistic and a
 * show report, and asks the cache to preload for the channel position. On recycle, the frame is
 * hidden and emptied, the entry is stamped with the recycle time, and any element is handed back
 * to the cache. setNewsBean must therefore run before onViewRecycled. Image views, title color and
 * labels are left empty or disabled, because the hosted view draws its own content.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import app.news.feed.sdk.core.infostream.entity.IEntryElement;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import app.news.feed.sdk.core.infostream.entity.NewsEntry;
import app.news.feed.sdk.core.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.RecyclerViewAdapter;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.widget.ViewUtils;

import java.util.List;

public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {

    private static final String TAG = "CardsItemEntryPlaceHolder";

    private FrameLayout mRootView;

    /**
     * Captured in setViewTextSize and passed to relayoutViews on bind, so it stays null if
     * setViewTextSize has not run before setNewsBean.
     */
    private TextSize mTitleTextSize;

    @Nullable
    private IEntryElement mIEntryElement;

    private NewsEntry mNewsEntry;

    public CardsItemEntryPlaceHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mType = -22;
        mRootView = itemView.findViewById(R.id.entry_place);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViewList) {

    }

    @Override
    public void setTitleColor(int titleColor) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }


    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        mTitleTextSize = prireRaWidgetParams.getTextSizeTitle();
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int position) {
        NewsEntry newsEntry = (NewsEntry)bean;
        mNewsEntry = (NewsEntry)bean;
        // A content position id of 0 is treated as unset, so the next id from the channel is
        // assigned before the cache lookup and the preload below use it.
        if (mNewsEntry.getContentPosId() == 0L) {
            mNewsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + newsEntry);
        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(newsEntry);
        // The view is shown only when both the element and its getElement() are non-null;
        // otherwise the frame keeps its current visibility and no exposure is recorded.
        if (mIEntryElement != null && mIEntryElement.getElement() != null) {
            // Clears the recycle stamp that onViewRecycled writes, because the entry is being
            // displayed again.
            mNewsEntry.setRecycledTime(0);
            View view = mIEntryElement.getView();
            // The view may still be attached to the holder that showed it last, and a view can
            // have only one parent, so it is detached before addView.
            ViewUtils.removeFromParent(view);
            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();
            mRootView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));

            RecyclerViewAdapter adapter = getAdapter();
            // The exposure counts as visible only while the card view reports both resumed and
            // foreground.
            boolean visible = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME,
                    mMultiChannel.getPositionId(), mMultiChannel.getId(), -1, newsEntry.getCpKey(),
                    "", 5, mMultiChannel.getListADPlaceId(), String.valueOf(newsEntry.getDisplay()), visible,
                    newsEntry.getUseScene());
            mIEntryElement.reportShow();
            mIEntryElement.relayoutViews(mContext, itemView, view, mTitleTextSize);
        } else {
            if (DebugLogUtil.isLogcatEnable()) {
                Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
            }
        }
        // Preload runs whether or not an element was found, so a miss still requests content for
        // this position id.
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(),
            newsEntry.getContentPosId());
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();
        // mNewsEntry is dereferenced here, so setNewsBean must have run first; elapsedRealtime
        // counts from boot and is not affected by wall-clock changes.
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        if (mIEntryElement != null) {
            // Returns the element to the cache together with the entry it was shown for.
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry, mIEntryElement);
        }
    }
}
