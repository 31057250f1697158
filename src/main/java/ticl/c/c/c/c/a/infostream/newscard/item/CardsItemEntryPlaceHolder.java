/*
 * Holder for entry placeholder cards, with label boxes turned off. On bind it casts the item to
 * NewsEntry and gives it a content position id if it has none. It then takes an entry element from
 * the page's cache and moves that element's view into a FrameLayout. After that it reports
 * exposure statistics and the element's show, and lays the element out with the stored title size,
 * then preloads further elements. On recycle it hides and empties the container, stamps the
 * recycle time and hands the element back to the cache.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaWidgetParams;
import ticl.lib.smart.info.feed.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.entity.IEntryElement;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.entity.NewsEntry;
import ticl.c.c.c.c.a.infostream.entity.TextSize;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.a.infostream.newscard.view.RecyclerViewAdapter;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.lib.core.base.infostream.widget.ViewUtils;
import ticl.lib.smart.info.feed.infostream.R;

public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {
    private static final String TAG = "CardsItemEntryPlaceHolder";
    private FrameLayout mRootView;
    @Nullable
    private IEntryElement mIEntryElement;
    private NewsEntry mNewsEntry;
    private TextSize mTitleTextSize;

    public CardsItemEntryPlaceHolder(final Context context, final View item, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, item, bitmapDisplayManager, isDarkMode, prireRaPage);
        mType = -22;
        // Container that receives the cached element's view; it is emptied on both bind and
        // recycle.
        mRootView = item.findViewById(R.id.entry_place);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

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
        // Stamps the recycle time with the elapsed-realtime clock; setNewsBean resets it to 0 when
        // an element is attached. setNewsBean must have run first, since mNewsEntry is
        // dereferenced.
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        if(mIEntryElement != null) {
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry, mIEntryElement);
        }
    }

    @Override
    public void setNewsBean(final NewsCardItem newsBean, int position) {
        // The bound item must be a NewsEntry, or the cast throws ClassCastException.
        final NewsEntry newsEntry = (NewsEntry) newsBean;
        mNewsEntry = newsEntry;

        // A zero id counts as unassigned; once given the channel's next id, the entry keeps it on
        // later binds. mMultiChannel must already be set through setInfoStreamChannelBean.
        if(newsEntry.getContentPosId() == 0) {
            newsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }

        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + newsEntry);
        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(newsEntry);
        // The cached element is used only when the cache returned one and its getElement is
        // non-null.
        if(mIEntryElement != null && mIEntryElement.getElement() != null) {
            mNewsEntry.setRecycledTime(0);
            final View entryElementView = mIEntryElement.getView();
            // A View can have only one parent, and addView throws IllegalStateException otherwise,
            // so the element's view is detached from wherever it was shown before.
            ViewUtils.removeFromParent(entryElementView);
            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();
            // Full width, with the height supplied by the element for this context.
            mRootView.addView(entryElementView
                    , new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));

            RecyclerViewAdapter adapter = getAdapter();
            // needRefresh is true only when the adapter's card view is both resumed and in the
            // foreground; setAdapter must have been called before binding.
            boolean needRefresh = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), -1,
                    newsEntry.getCpKey(), "", 5, mMultiChannel.getListADPlaceId(),
                    String.valueOf(newsEntry.getDisplay()), needRefresh, newsEntry.getUseScene());
            mIEntryElement.reportShow();
            // mTitleTextSize stays null until setViewTextSize has run.
            mIEntryElement.relayoutViews(mContext, itemView, entryElementView, mTitleTextSize);
        } else {
            if(DebugLogUtil.isLogcatEnable()) {
                Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
            }
        }

        // Preloading runs whether or not an element was found.
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), newsEntry.getContentPosId());
    }

    /**
     * Disables label support, so the base holder never looks up or fills the combo boxes.
     */
    @Override
    protected boolean supportLabel() {
        return false;
    }


    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        // The title size is kept so the next bind can pass it to relayoutViews.
        this.mTitleTextSize = prireRaWidgetParams.getTextSizeTitle();
    }
}
