/*
 * Placeholder card whose content is an entry element from the page's entry-element cache rather
 * than regular news fields. On binding, it gives the NewsEntry a content position id if it has
 * none and asks the cache for an element. When one is ready, it moves the element's view into the
 * root frame, reports exposure and lets the element lay itself out again. Recycling empties the
 * frame, stamps the recycle time and returns the element to the cache. setInfoStreamChannelBean
 * and setAdapter must be called before binding.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaWidgetParams;
import ticl.lib.smart.info.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.entity.IEntryElement;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.entity.NewsEntry;
import ticl.h.h.h.h.a.infostream.entity.TextSize;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.a.infostream.newscard.view.RecyclerViewAdapter;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.a.infostream.widget.ViewUtils;
import ticl.lib.smart.info.sdk.infostream.R;

/**
 * 入口填充
 */
public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {
    private static final String TAG = "CardsItemEntryPlaceHolder";
    private FrameLayout mRootView;
    private NewsEntry mNewsEntry;
    private TextSize mTitleTextSize;
    @Nullable
    private IEntryElement mIEntryElement;

    public CardsItemEntryPlaceHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mType = -22;
        mRootView = itemView.findViewById(R.id.entry_place);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG,"CardsItemEntryPlaceHolder onViewRecycled");
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();
        // elapsedRealtime keeps counting when the wall clock is changed.
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        if (mIEntryElement!=null){
            // Only an element obtained at bind time goes back, under the same entry.
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry,mIEntryElement);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        mNewsEntry = (NewsEntry) newsBean;
        // A value of 0 means no id yet. The channel hands out the next id once, and the entry
        // keeps it for later binds.
        if (mNewsEntry.getContentPosId() == 0) {
            mNewsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + mNewsEntry);
        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(mNewsEntry);
        if (mIEntryElement != null && mIEntryElement.getElement() != null) {
            mNewsEntry.setRecycledTime(0);
            View view = mIEntryElement.getView();
            // A View can have only one parent, so the element's view is detached from any earlier
            // holder before it is added here.
            ViewUtils.removeFromParent(view);
            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();
            mRootView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mIEntryElement.getExpectHeight(mContext)));
            RecyclerViewAdapter adapter = getAdapter();
            // The exposure counts as foreground only when the adapter's card view is both resumed
            // and in the foreground.
            boolean isForeground = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext,
                    mMultiChannel,
                    "1.34.18",
                    mMultiChannel.getPositionId(),
                    mMultiChannel.getId(),
                    -1,
                    mNewsEntry.getCpKey(),
                    "",
                    5,
                    mMultiChannel.getListADPlaceId(), String.valueOf(mNewsEntry.getDisplay()),
                    isForeground, mNewsEntry.getUseScene());
            mIEntryElement.reportShow();
            // mTitleTextSize is whatever setViewTextSize last stored, or null if it has not run
            // yet.
            mIEntryElement.relayoutViews(mContext, itemView, view, mTitleTextSize);
        } else {
            if (DebugLogUtil.isLogcatEnable()) {
                Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
            }
        }
        // The preload runs whether or not an element was found.
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), mNewsEntry.getContentPosId());
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        super.setViewTextSize(widgetParams);
        // The title size is kept for relayoutViews on the next bind.
        mTitleTextSize = widgetParams.getTextSizeTitle();
    }
}
