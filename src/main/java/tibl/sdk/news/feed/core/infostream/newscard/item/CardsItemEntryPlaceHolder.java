/*
 * Placeholder card that hosts an entry element from the page's entry element cache inside a
 * FrameLayout. setNewsBean casts the bean to NewsEntry and gives it a content position id if it
 * lacks one. It then moves the cached element's view into the frame, reports exposure, and asks
 * the cache to preload the next entry. onViewRecycled empties the frame and hands the element back
 * to the cache. setInfoStreamChannelBean and setAdapter must come before binding, since both are
 * dereferenced there, and setViewTextSize should come first if relayout needs a title size.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaWidgetParams;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.entity.IEntryElement;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.entity.NewsEntry;
import tibl.g.g.g.g.infostream.entity.TextSize;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.RecyclerViewAdapter;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.g.g.g.g.infostream.widget.ViewUtils;

/**
 * 入口占位
 */
public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {

    private static final String TAG = "CardsItemEntryPlaceHolder";
    private FrameLayout mRootView;
    private TextSize mTitleTextSize;
    @Nullable
    private IEntryElement mIEntryElement;
    private NewsEntry mNewsEntry;

    public CardsItemEntryPlaceHolder(Context context, View itemView,
                                     BitmapDisplayManager displayManager, boolean darkModel, PrireRaPage prireRaPage) {
        super(context, itemView, displayManager, darkModel, prireRaPage);
        // Type value that getType reports for this holder.
        mType = -22;
        mRootView = (FrameLayout) itemView.findViewById(R.id.entry_place);
    }

    /**
     * Hides and empties the frame and stamps the recycle time. The element goes back to the cache
     * only if the last bind obtained one. mNewsEntry is dereferenced, so a prior bind is assumed.
     */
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
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    /**
     * Takes over binding entirely: super.setNewsBean is not called, so the base's mNewsBean,
     * mPosition and recycled flag are not updated here. A bean that is not a NewsEntry throws
     * ClassCastException at the cast.
     */
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {

        NewsEntry newsEntry = (NewsEntry) newsBean;
        mNewsEntry = newsEntry;
        // Zero means no id yet. The id taken from the channel is written back to the entry, so
        // rebinding the same entry keeps it.
        if (newsEntry.getContentPosId() == 0) {
            newsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + newsEntry);
        //绑定的时候获取入口元素，可能没有元素，可能有
        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(newsEntry);
        //如果已经获取到我们就绑定显示上去
        if (mIEntryElement != null && mIEntryElement.getElement() != null) {
            // Zero marks the entry as on screen again; onViewRecycled later stamps it with
            // elapsedRealtime.
            mNewsEntry.setRecycledTime(0);
            View entryView = mIEntryElement.getView();
            // A View can have only one parent, and a cached view may still sit in another frame,
            // so it is detached before addView to avoid IllegalStateException.
            ViewUtils.removeFromParent(entryView);
            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();
            mRootView.addView(entryView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));
            RecyclerViewAdapter adapter = getAdapter();
            // True only when the card view is both resumed and in the foreground.
            boolean disWindowResume = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
            //展示的时候上报展示统计
            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                    "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(), -1, newsEntry.getCpKey(),
                    "", 5, mMultiChannel.getListADPlaceId(), String.valueOf(newsEntry.getDisplay()), disWindowResume, newsEntry.getUseScene());
            mIEntryElement.reportShow();
            mIEntryElement.relayoutViews(mContext, itemView, entryView, mTitleTextSize);
        } else {
            // With no element, the frame keeps its previous visibility; a toast appears only when
            // logcat is enabled.
            if (DebugLogUtil.isLogcatEnable()) {
                Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
            }
        }
        //请求下一条的填充，看是否预先能够加载进来
        mPrireRaPage.getEntryElementCache().
                preload(mContext, mMultiChannel.getPositionId(), newsEntry.getContentPosId());
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        // Kept so setNewsBean can pass the title size to relayoutViews.
        mTitleTextSize = prireRaWidgetParams.getTextSizeTitle();
    }

    /**
     * False stops the base from looking up or filling label boxes, so mComBoxView stays null here.
     */
    @Override
    protected boolean supportLabel() {
        return false;
    }
}
