/*
 * Holder that shows an entry element taken from the page's cache inside a FrameLayout, instead of
 * content of its own. On bind it assigns a content position id when the item has none, then asks
 * the cache for an element. If no element is ready, it only requests a preload and returns.
 * Otherwise it moves the element's view into the frame, records an exposure statistic, reports the
 * show and relays out the view. On recycle it hides and empties the frame, stamps the recycle time
 * and gives the element back to the cache.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.ext.app.infostream.entity.IEntryElement;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsEntry;
import tibl.sdk.lib.core.ext.app.infostream.entity.TextSize;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.RecyclerViewAdapter;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.a.infostream.widget.ViewUtils;
import tibl.e.e.e.e.infostream.R;

/**
 * 入口占位CardItem
 */
public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {

    private static final String TAG = "CardsItemEntryPlaceHolder";
    private FrameLayout mRootView;
    private NewsEntry mNewsEntry;

    private TextSize mTitleTextSize;

    @Nullable
    private IEntryElement mIEntryElement;

    public CardsItemEntryPlaceHolder(Context mContext, View itemView, BitmapDisplayManager manager, boolean useNight, PrireRaPage infoPage) {
        super(mContext, itemView, manager, useNight, infoPage);
        // Fixed type value that identifies this holder kind through getType.
        this.mType = -22;

        mRootView = itemView.findViewById(R.id.entry_place);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");
        // The frame is emptied before the element goes back to the cache, so its view no longer
        // has this parent when it is reused.
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();
        // This time stays set until the next successful bind resets it to 0.
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        if (mIEntryElement != null) {
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry, mIEntryElement);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // The cast requires every item bound to this holder to be a NewsEntry.
        NewsEntry newsEntry = (NewsEntry) newsBean;
        mNewsEntry = newsEntry;
        // A value of 0 means no id has been assigned yet. mMultiChannel must be set through
        // setInfoStreamChannelBean before binding.
        if (newsEntry.getContentPosId() == 0) {
            newsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + newsEntry);
        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(newsEntry);
        // With no element, the frame keeps its current state, which after a recycle is hidden and
        // empty. The preload lets a later bind find an element.
        if (mIEntryElement == null || mIEntryElement.getElement() == null) {
            if (DebugLogUtil.isLogcatEnable())
                Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
            mPrireRaPage.getEntryElementCache().preload(mContext,mMultiChannel.getPositionId(), newsEntry.getContentPosId());
            return;
        } else {
            mNewsEntry.setRecycledTime(0L);
        }

        View view = mIEntryElement.getView();
        // A View can have only one parent, so addView would throw IllegalStateException if the
        // element's view were still attached elsewhere.
        ViewUtils.removeFromParent(view);

        mRootView.setVisibility(View.VISIBLE);
        mRootView.removeAllViews();
        // Width fills the frame and height comes from the element's expected height.
        mRootView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));

        RecyclerViewAdapter adapter = getAdapter();
        // Counted as visible only when the card view is both resumed and in the foreground; the
        // adapter must be set before binding.
        boolean isVisible = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                "1.34.18", mMultiChannel.getPositionId(),
                mMultiChannel.getId(), -1, newsEntry.getCpKey(), "", 5, mMultiChannel.getListADPlaceId(),
                String.valueOf(newsEntry.getDisplay()), isVisible, newsEntry.getUseScene()
        );

        mIEntryElement.reportShow();
        // mTitleTextSize is null until setViewTextSize has been called.
        mIEntryElement.relayoutViews(mContext, itemView, view, mTitleTextSize);

        // A preload follows every successful bind as well as every miss.
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), newsEntry.getContentPosId());
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        // The title size is cached for relayoutViews during the next bind.
        mTitleTextSize = prireRaWidgetParams.getTextSizeTitle();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {

    }
}
