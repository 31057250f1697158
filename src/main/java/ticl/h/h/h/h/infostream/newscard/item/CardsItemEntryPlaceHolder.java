/*
 * Hosts a view borrowed from the page's entry element cache in a FrameLayout, in place of
 * inflating content of its own. Binding fetches the cached element for the NewsEntry and moves its
 * view into the frame at the element's expected height. It then records an exposure statistic, has
 * the element report a show and relayout, and finally asks the cache to preload. Recycling empties
 * and hides the frame, stamps the entry's recycle time and gives the element back to the cache.
 * The channel and the adapter have to be set before binding, and until setViewTextSize has run,
 * relayoutViews receives a null text size.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.entity.IEntryElement;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.entity.NewsEntry;
import ticl.h.h.h.h.infostream.entity.TextSize;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.view.RecyclerViewAdapter;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.infostream.widget.ViewUtils;

/**
 * 入口占位的 view holder, 承载缓存中的入口元素视图.
 */
public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {

    private static final String TAG = "CardsItemEntryPlaceHolder";
    private NewsEntry mNewsEntry;

    private FrameLayout mRootView;
    private TextSize mTitleTextSize;
    @Nullable
    private IEntryElement mIEntryElement;

    /**
     * constructor of CardsItemEntryPlaceHolder.
     *
     * @param context        Context
     * @param itemView       View
     * @param displayManager BitmapDisplayManager
     * @param darkMode       boolean
     * @param prireRaPage  PrireRaPage
     */
    public CardsItemEntryPlaceHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, darkMode, prireRaPage);
        mType = -22;
        mRootView = (FrameLayout) itemView.findViewById(R.id.entry_place);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");
        // The frame is hidden and emptied so the borrowed view leaves this row before its element
        // goes back to the cache.
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();
        // Assumes setNewsBean has run, since mNewsEntry is assigned only there. elapsedRealtime is
        // monotonic and is not affected by wall-clock changes.
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        // Only an element obtained at bind is returned to the cache.
        if (mIEntryElement != null) {
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry, mIEntryElement);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // The item has to be a NewsEntry, or the cast throws ClassCastException. The base
        // setNewsBean is not called, so the base mNewsBean and mPosition keep their earlier
        // values.
        NewsEntry newsEntry = (NewsEntry) newsBean;
        mNewsEntry = newsEntry;
        // A content position id of 0 is replaced once with the channel's next id, so later rebinds
        // keep the same id.
        if (mNewsEntry.getContentPosId() == 0) {
            mNewsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + mNewsEntry);
        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(mNewsEntry);
        // An element whose getElement() is null is treated the same as no element.
        if (mIEntryElement != null && mIEntryElement.getElement() != null) {
            // The recycle time is reset to 0 while the entry is on screen, and set again by
            // onViewRecycled.
            mNewsEntry.setRecycledTime(0);
            final View view = mIEntryElement.getView();
            // A View can have only one parent, so the cached view is detached first; otherwise
            // addView would throw IllegalStateException.
            ViewUtils.removeFromParent(view);

            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();
            mRootView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));

            final RecyclerViewAdapter adapter = getAdapter();
            // isShowing is true only when the card view is both resumed and in the foreground.
            final boolean isShowing = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();

            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                    "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), -1, mNewsEntry.getCpKey(), "", 5, mMultiChannel.getListADPlaceId(),
                    String.valueOf(mNewsEntry.getDisplay()), isShowing, mNewsEntry.getUseScene());
            mIEntryElement.reportShow();

            mIEntryElement.relayoutViews(mContext, itemView, view, mTitleTextSize);
        } else if (DebugLogUtil.isLogcatEnable()) {
            Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
        }
        // Preloading runs after every bind, whether or not an element was found.
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), newsEntry.getContentPosId());
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        super.setViewTextSize(widgetParams);
        // The title size is kept so that later binds can pass it to relayoutViews.
        mTitleTextSize = widgetParams.getTextSizeTitle();
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }
}
