/*
 * Placeholder card (type -22) that hosts an entry element taken from the page's entry element
 * cache inside a FrameLayout. setNewsBean assigns a content position id if the entry has none,
 * then asks the cache for an element. If none is ready it only requests a preload; otherwise it
 * attaches the element's view, reports exposure statistics and the show, relays out the element,
 * and preloads again. onViewRecycled empties the frame, stamps the recycle time and returns the
 * element to the cache.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import com.newsfeed.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import com.newsfeed.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.news.feed.infostream.entity.IEntryElement;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.news.feed.infostream.entity.NewsEntry;
import tibl.sdk.core.news.feed.infostream.entity.TextSize;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.view.RecyclerViewAdapter;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.app.core.infostream.widget.ViewUtils;

public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {
    private static final String TAG = "CardsItemEntryPlaceHolder";
    /**
     * The R.id.entry_place frame that holds the element's view.
     */
    private FrameLayout mRootView;

    @Nullable
    private IEntryElement mIEntryElement;
    private NewsEntry mNewsEntry;

    /**
     * Null until setViewTextSize runs; passed as is to relayoutViews.
     */
    private TextSize mTitleTextSize;

    public CardsItemEntryPlaceHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mType = -22;
        mRootView = itemView.findViewById(R.id.entry_place);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");

        // The frame is hidden and emptied so the element's view is detached from this holder
        // before it goes back to the cache.
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();

        // Stamped with elapsedRealtime here and reset to 0 when setNewsBean attaches an element.
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        if (mIEntryElement != null) {
            // Only an element actually obtained during binding is returned to the cache.
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry, mIEntryElement);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // Assumes the adapter binds only NewsEntry items to this holder; any other type throws
        // ClassCastException.
        NewsEntry newsEntry = (NewsEntry)newsBean;
        mNewsEntry = newsEntry;
        // 0 means no id yet. The next id is drawn from the channel, so the entry keeps the same id
        // on later binds. mMultiChannel must already be set through setInfoStreamChannelBean.
        if (newsEntry.getContentPosId() == 0) {
            newsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + newsEntry);

        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(newsEntry);
        // With no usable element, it requests a preload for this channel position and content id,
        // then returns without exposure statistics.
        if (mIEntryElement == null || mIEntryElement.getElement() == null) {
            if (DebugLogUtil.isLogcatEnable()) {
                Toast.makeText(mContext,"没有入口填充",Toast.LENGTH_LONG).show();
            }
            mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), newsEntry.getContentPosId());
            return;
        }

        // Zero marks the entry as showing again.
        mNewsEntry.setRecycledTime(0);

        final View element = mIEntryElement.getView();
        // The element's view may still be attached to another parent, and an Android view can have
        // only one parent, so it is detached before being added here.
        ViewUtils.removeFromParent(element);
        mRootView.setVisibility(View.VISIBLE);
        mRootView.removeAllViews();
        // The view fills the width; its height is the element's expected height.
        mRootView.addView(element, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));


        RecyclerViewAdapter adapter = getAdapter();
        // Counts as foreground only when the card view is both resumed and in the foreground; an
        // adapter must have been set.
        boolean isForeground = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), -1, newsEntry.getCpKey(), "", 5, mMultiChannel.getListADPlaceId(), String.valueOf(newsEntry.getDisplay()), isForeground, newsEntry.getUseScene());

        mIEntryElement.reportShow();
        mIEntryElement.relayoutViews(mContext, itemView, element, mTitleTextSize);

        // After showing, the cache is asked to preload for the same channel position and content
        // id.
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), newsEntry.getContentPosId());
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        // super applies the size to the title view; keeping it here lets the next bind pass it to
        // relayoutViews.
        mTitleTextSize = params.getTextSizeTitle();
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imgs) {

    }

    @Override
    public void setTitleColor(int color) {
    }

    @Override
    protected boolean supportLabel() {
        // false, so the base constructor does not look up either combo box view.
        return false;
    }

}
