/*
 * Placeholder card whose content is a view borrowed from the page's entry element cache.
 * setNewsBean gives the entry a content position id if it has none and asks the cache for an
 * element. When one is available, it moves the element's view into the entry_place frame, records
 * exposure statistics and reports the show. Every bind ends by asking the cache to preload.
 * onViewRecycled hides and empties the frame, stamps the entry's recycle time and hands the
 * element back to the cache. setInfoStreamChannelBean and setAdapter must be called before
 * setNewsBean, because both the channel and the adapter are dereferenced there.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.IEntryElement;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsEntry;
import tibl.app.feed.news.sdk.core.infostream.entity.TextSize;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.a.infostream.newscard.view.RecyclerViewAdapter;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.a.infostream.widget.ViewUtils;
import tibl.f.f.f.f.infostream.R;

public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {

    private static final String TAG = "CardsItemEntryPlaceHolder";
    private FrameLayout mRootView;
    private NewsEntry mNewsEntry;
    @Nullable
    private IEntryElement mIEntryElement;
    private TextSize mTitleTextSize;

    public CardsItemEntryPlaceHolder(Context context, View v, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, v, bitmapDisplayManager, darkMode, prireRaPage);
        // Fixed value returned by getType for this holder.
        mType = -22;
        mRootView = (FrameLayout) v.findViewById(R.id.entry_place);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> images) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");
        // The frame is emptied before the element goes back to the cache, so the cached view no
        // longer has this frame as its parent.
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();
        // Stores the recycle time on the entry. A bind that places an element resets it to 0.
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        if (mIEntryElement != null) {
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry, mIEntryElement);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // The cast assumes the adapter only binds NewsEntry items to this holder type.
        NewsEntry newsEntry = (NewsEntry) newsBean;
        mNewsEntry = newsEntry;
        // A value of 0 means no id has been assigned yet. The id is taken from the channel only
        // once, so rebinding the same entry keeps it.
        if (newsEntry.getContentPosId() == 0) {
            newsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + newsEntry);
        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(newsEntry);
        // With no usable element, the frame is left as it is and only the debug-logging toast is
        // shown.
        if (mIEntryElement == null || mIEntryElement.getElement() == null) {
            if (DebugLogUtil.isLogcatEnable()) {
                Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
            }
        } else {
            mNewsEntry.setRecycledTime(0);
            View view = mIEntryElement.getView();
            // A view can have only one parent. The cached view may still sit in another holder's
            // frame, and adding it without detaching it first would throw.
            ViewUtils.removeFromParent(view);
            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();
            // The view fills the width and uses the element's expected height for this context.
            mRootView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));
            final RecyclerViewAdapter adapter = getAdapter();
            // The exposure counts as shown only while the card view is both resumed and in the
            // foreground.
            boolean show = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), -1,
                newsEntry.getCpKey(), "", 5, mMultiChannel.getListADPlaceId(), String.valueOf(newsEntry.getDisplay()), show, newsEntry.getUseScene());
            mIEntryElement.reportShow();
            // Uses the title size stored by setViewTextSize. Before that is called, the size is
            // null.
            mIEntryElement.relayoutViews(mContext, itemView, view, mTitleTextSize);
        }
        // Runs on every bind, whether or not an element was found, keyed by the channel's position
        // id and this entry's content position id.
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), newsEntry.getContentPosId());
    }

    @Override
    protected boolean supportLabel() {
        // This holder has no label views, so the base class neither looks them up nor fills them.
        return false;
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        // The size is only stored here and reaches the embedded view through relayoutViews on the
        // next bind.
        mTitleTextSize = params.getTextSizeTitle();
    }


}
