/*
 * Holder for entry cards whose content comes from a per-page entry-element cache rather than from
 * bound text and images. Binding gives the entry a content position id if it lacks one, takes an
 * element for it from the cache, mounts that element's view in the entry_place frame and reports
 * an exposure. After that, binding always calls the cache's preload with the channel position id
 * and the entry's content position id. Recycling unmounts the view, stamps the entry with the
 * recycle time and hands the element back to the cache, keyed by the same entry. Labels are
 * switched off and addImageViews adds nothing, so setImageViews has nothing to load here.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.smart.system.feed.core.infostream.entity.IEntryElement;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsEntry;
import tibl.sdk.smart.system.feed.core.infostream.entity.TextSize;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.view2.RecyclerViewAdapter;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import app.feed.news.core.lib.ui.infostream.widget.ViewUtils;
import tibl.d.d.d.d.infostream.R;

public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {
    private static final String TAG = "CardsItemEntryPlaceHolder";
    @Nullable
    private IEntryElement mIEntryElement;
    private NewsEntry mNewsEntry;
    private TextSize mTitleTextSize;
    private FrameLayout mRootView;

    public CardsItemEntryPlaceHolder(Context context, View itemView, BitmapDisplayManager lines, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, itemView, lines, isDarkMode, prireRaPage);
        // Fixed type code for this holder, read back through getType.
        this.mType = -22;
        // Frame that receives the cached element's view; binding and recycling both use it without
        // a null check, so it must exist in the layout.
        this.mRootView = (FrameLayout) itemView.findViewById(R.id.entry_place);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    protected void addImageViews(List<BitmapDisplayView> imageViews) {
    }

    /**
     * Must follow a setNewsBean call, because mNewsEntry is read here without a check. The recycle
     * time uses the monotonic elapsedRealtime clock, and setNewsBean resets it to 0 when an
     * element is remounted.
     */
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");
        this.mRootView.setVisibility(View.GONE);
        this.mRootView.removeAllViews();
        this.mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        // Only an element obtained at bind time goes back to the cache.
        if (this.mIEntryElement != null) {
            this.mPrireRaPage.getEntryElementCache().recycleEntryElement(this.mNewsEntry, this.mIEntryElement);
        }
    }

    /**
     * Unlike the base method, this stores only mNewsEntry and leaves the base mNewsBean, position
     * and recycled flag untouched. The bean must be a NewsEntry, or the cast throws.
     */
    public void setNewsBean(NewsCardItem newsBean, int position) {
        final NewsEntry newsEntry = (NewsEntry) newsBean;
        this.mNewsEntry = newsEntry;
        // A content position id of 0 means none was assigned, so the next id from the channel is
        // used; setInfoStreamChannelBean must have been called first.
        if (newsEntry.getContentPosId() == 0L) {
            newsEntry.setContentPosId(this.mMultiChannel.getNextTTContentId());
        }
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + newsEntry);
        this.mIEntryElement = this.mPrireRaPage.getEntryElementCache().getEntryElement(newsEntry);
        // An element is mounted only when the cache returned one that still holds its element.
        if (this.mIEntryElement != null && this.mIEntryElement.getElement() != null) {
            this.mNewsEntry.setRecycledTime(0);
            View element = this.mIEntryElement.getView();
            // An Android view can have only one parent, so the view is detached from wherever it
            // was last mounted before addView.
            ViewUtils.removeFromParent(element);
            this.mRootView.setVisibility(View.VISIBLE);
            this.mRootView.removeAllViews();
            // -1 is MATCH_PARENT, giving full width with the element's own expected height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, this.mIEntryElement.getExpectHeight(this.mContext));
            this.mRootView.addView(element,layoutParams);

            // setAdapter must already have been called. The exposure counts as visible only when
            // the card view is both resumed and in the foreground.
            RecyclerViewAdapter adapter = getAdapter();
            boolean resume = adapter.getAbsCardView().isResume();
            boolean isVisible = resume && adapter.getAbsCardView().isForeground();
            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(
                    this.mContext,
                    this.mMultiChannel,
                    "1.34.18",
                    this.mMultiChannel.getPositionId(),
                    this.mMultiChannel.getId(),
                    -1,
                    newsEntry.getCpKey(),
                    "",
                    5,
                    this.mMultiChannel.getListADPlaceId(),
                    String.valueOf(newsEntry.getDisplay()),
                    isVisible,
                    newsEntry.getUseScene());
            this.mIEntryElement.reportShow();
            // mTitleTextSize is null until setViewTextSize has run.
            this.mIEntryElement.relayoutViews(this.mContext, this.itemView, element, this.mTitleTextSize);
        } else if (DebugLogUtil.isLogcatEnable()) {
            Toast.makeText(this.mContext, "没有入口填充", Toast.LENGTH_LONG).show();
        }
        // Preload runs on every bind, whether or not an element was found.
        this.mPrireRaPage.getEntryElementCache().preload(this.mContext, this.mMultiChannel.getPositionId(), newsEntry.getContentPosId());
    }

    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        // The size is kept for relayoutViews on the next bind; an element that is already mounted
        // is not laid out again here.
        this.mTitleTextSize = prireRaWidgetParams.getTextSizeTitle();
    }

    public void setTitleColor(int color) {
    }
}
