/*
 * Hosts an entry element, taken from the page's entry element cache, inside a FrameLayout card.
 * setNewsBean treats the item as a NewsEntry and gives it a content position id if it has none. It
 * then fetches an element for that entry and, when one exists, mounts its view, reports exposure
 * statistics and show, and lays it out using the stored title text size. In every case it asks the
 * cache to preload for the channel position and the content id. onViewRecycled empties the frame,
 * stamps the recycle time and returns the element to the cache.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaWidgetParams;
import tibl.sdk.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.impl.base.infostream.entity.IEntryElement;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsEntry;
import tibl.sdk.lib.core.impl.base.infostream.entity.TextSize;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.RecyclerViewAdapter;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.news.feed.sdk.core.base.infostream.widget.ViewUtils;
import tibl.sdk.news.feed.lib.infostream.R;

/**
 * 入口填充信息流
 */

public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {

    private FrameLayout mRootView;
    private static final String TAG = "CardsItemEntryPlaceHolder";
    @Nullable
    private IEntryElement mIEntryElement;
    private NewsEntry mNewsEntry;
    private TextSize mTitleTextSize;

    public CardsItemEntryPlaceHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        // A fixed type code, which getType returns for this holder.
        mType = -22;

        // The item layout must contain a FrameLayout with id entry_place.
        mRootView = (FrameLayout) itemView.findViewById(R.id.entry_place);
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();
        // elapsedRealtime is monotonic time since boot; setNewsBean resets this value to 0 when an
        // element is mounted.
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        // The element goes back to the cache only if one was obtained at the last bind.
        if (mIEntryElement != null) {
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry, mIEntryElement);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // The item must be a NewsEntry, otherwise the cast throws ClassCastException. This
        // override does not call super, so the base mNewsBean, mPosition and recycled flag are not
        // updated.
        final NewsEntry entry = (NewsEntry) newsBean;
        mNewsEntry = entry;


        // An id of 0 is treated as unassigned, and the next id comes from mMultiChannel, so
        // setInfoStreamChannelBean must be called before this.
        if (entry.getContentPosId() == 0) {
            entry.setContentPosId(mMultiChannel.getNextTTContentId());
        }

        final View view;  // 需要展示的view
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + entry);
        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(entry);

        // Mounts only when both the element and its getElement() are non-null.
        if (mIEntryElement != null && mIEntryElement.getElement() != null) {
            mNewsEntry.setRecycledTime(0);
            view = mIEntryElement.getView();
            // An Android View can have only one parent, so it is detached from any earlier card;
            // otherwise addView would throw IllegalStateException.
            ViewUtils.removeFromParent(view);
            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();
            // The width matches the parent, and the height comes from the element's
            // getExpectHeight.
            mRootView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));
            // An adapter must already be set; the item counts as in view only if the card view is
            // both resumed and in the foreground.
            RecyclerViewAdapter adapter = getAdapter();
            //当前页面正在用户的视野当中
            boolean isForeground = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                    "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), -1,
                    entry.getCpKey(), "", 5, mMultiChannel.getListADPlaceId(), String.valueOf(entry.getDisplay()), isForeground, entry.getUseScene());
            mIEntryElement.reportShow();
            // mTitleTextSize is whatever setViewTextSize last stored, and it is null if that has
            // not been called yet.
            mIEntryElement.relayoutViews(mContext, itemView, view, mTitleTextSize);
        } else {
            // The toast appears only in debug logging builds, when no element is available.
            if (DebugLogUtil.isLogcatEnable()) {
                Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
            }
        }
        // Runs whether or not an element was mounted, so the cache can prepare elements for this
        // position.
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), entry.getContentPosId());
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams newsBean) {
        super.setViewTextSize(newsBean);
        // Stored so that the next bind can pass it to relayoutViews.
        mTitleTextSize = newsBean.getTextSizeTitle();
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
    }
}
