/*
 * Card holder that shows an entry element taken from the page's entry-element cache instead of its
 * own news layout. On bind it assigns the entry a content position id if it has none, then puts
 * the cached element's view into the entry_place frame. It also sends an exposure statistic,
 * reports the show and asks the element to relayout using the stored title size. Every bind, with
 * or without an element, asks the cache to preload the next entry. On recycle the frame is
 * emptied, the entry is stamped with the recycle time, and the element goes back to the cache.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.entity.IEntryElement;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.entity.NewsEntry;
import tibl.f.f.f.f.infostream.entity.TextSize;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.core.infostream.newscard.view.RecyclerViewAdapter;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.news.feed.sdk.infostream.widget.ViewUtils;

public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {

    private static final String TAG = "CardsItemEntryPlaceHolder";

    private FrameLayout mRootView;

    private TextSize mTitleTextSize;

    private NewsEntry mNewsEntry;

    @Nullable
    private IEntryElement mIEntryElement;

    public CardsItemEntryPlaceHolder(Context context, View view, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, view, bitmapDisplayManager, isDarkMode, prireRaPage);
        mType = -22;
        mRootView = (FrameLayout) view.findViewById(R$id.entry_place);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();
        // Stamped with elapsedRealtime, a monotonic clock unaffected by wall-clock changes;
        // setNewsBean resets it to 0 when the entry is shown again.
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        if(mIEntryElement!=null){
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry,mIEntryElement);
        }

    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        // The title size is kept for relayoutViews; until this is called it stays null.
        mTitleTextSize = prireRaWidgetParams.getTextSizeTitle();
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        mNewsEntry = (NewsEntry)newsBean;
        // A content position id of 0 means none has been assigned yet. The channel then supplies
        // the next one, so a rebind of the same entry keeps its id. mMultiChannel must be set
        // through setInfoStreamChannelBean before this runs.
        if(mNewsEntry.getContentPosId()==0){ //头条流内容ID
            mNewsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + newsBean);

        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(mNewsEntry);
        // With no element, only a debug toast is shown, and the frame keeps whatever visibility
        // and children it had.
        if (mIEntryElement == null || mIEntryElement.getElement() == null) {
            if(DebugLogUtil.isLogcatEnable()){
                Toast.makeText(mContext,"没有入口填充",Toast.LENGTH_LONG).show();
            }
        } else {
            mNewsEntry.setRecycledTime(0);
            View entryView = mIEntryElement.getView();
            // A View can have only one parent, so the cached view is detached from any earlier
            // holder first; addView would throw otherwise.
            ViewUtils.removeFromParent(entryView);
            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();
            // Fills the width, with the height the element asks for in this context.
            mRootView.addView(entryView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));

            RecyclerViewAdapter adapter = getAdapter();
            // Counted as foreground only when the adapter's card view is both resumed and in the
            // foreground.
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
                    mMultiChannel.getListADPlaceId(),
                    String.valueOf(mNewsEntry.getDisplay()),
                    isForeground,
                    mNewsEntry.getUseScene());

            mIEntryElement.reportShow();

            mIEntryElement.relayoutViews(mContext, itemView, entryView, mTitleTextSize);
        }
        // Runs in both branches, so a missing element still triggers prefetching for this position
        // and content id.
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), mNewsEntry.getContentPosId()); //触发预取下一个入口
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

}
