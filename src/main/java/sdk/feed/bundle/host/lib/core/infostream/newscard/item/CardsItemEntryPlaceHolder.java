/*
 * Hosts a cached entry element inside a card slot of the feed list. When a NewsEntry is bound, the
 * holder gives it a stream position id if it has none and takes the matching element from the
 * page's entry element cache. It then moves that element's view into its FrameLayout, reports an
 * exposure and a show, and asks the cache to preload ahead. On recycle it empties the slot, stamps
 * the entry's recycle time and returns the element to the cache, so setNewsBean must run before
 * onViewRecycled.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.IEntryElement;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsEntry;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.TextSize;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.RecyclerViewAdapter;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.a.infostream.widget.ViewUtils;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

/**
 * Entry 入口填充控件
 */
public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {

    private static final String TAG = "CardsItemEntryPlaceHolder";

    /**
     * Container for the element view; it is shown only while an element is bound.
     */
    private FrameLayout mRootView;

    private NewsEntry mNewsEntry;
    /**
     * Title text size passed to the element's relayout; it stays null until setViewTextSize runs.
     */
    private TextSize mTitleTextSize;

    /**
     * Element taken from the cache on the latest bind; null when the cache had none for the entry.
     */
    @Nullable
    private IEntryElement mIEntryElement;

    public CardsItemEntryPlaceHolder(Context context, View itemView, BitmapDisplayManager imageManager, boolean mDarkMode, PrireRaPage channelPage) {
        super(context, itemView, imageManager, mDarkMode, channelPage);
        mType = -22;
        mRootView = (FrameLayout) itemView.findViewById(R.id.entry_place);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> images) {

    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int posistion) {
        // The base setNewsBean is not called, so this holder only places the element view. The
        // cast assumes the holder is bound only to NewsEntry items.
        mNewsEntry = (NewsEntry) newsBean;
        // An id of 0 means the entry has no stream position yet. An id is assigned only once, so
        // rebinding the same entry keeps it.
        if (mNewsEntry.getContentPosId() == 0){
            // 分配Entry的流内Id
            mNewsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }

        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + mNewsEntry);
        mIEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(mNewsEntry);

        // With no element, the slot keeps the state it already had, and the toast appears only
        // when logcat logging is enabled.
        if (mIEntryElement == null || mIEntryElement.getElement() == null) {
            if (DebugLogUtil.isLogcatEnable()) {
                Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
            }
        } else {
            // Clearing the recycle time marks the entry as on screen again; onViewRecycled sets it
            // back to the current elapsed realtime.
            mNewsEntry.setRecycledTime(0);
            View elementView = mIEntryElement.getView();
            // A view can have only one parent, so the element view is detached from the slot that
            // last held it; otherwise addView would throw.
            ViewUtils.removeFromParent(elementView);
            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();
            mRootView.addView(elementView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));

            // 曝光统计
            RecyclerViewAdapter adapter = getAdapter();
            // The exposure counts as visible to the user only when the card view is both resumed
            // and in the foreground.
            boolean visibleToUser = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(),
                    mMultiChannel.getId(), -1, mNewsEntry.getCpKey(), "", 5, mMultiChannel.getListADPlaceId(), String.valueOf(mNewsEntry.getDisplay()), visibleToUser, mNewsEntry.getUseScene());
            mIEntryElement.reportShow();

            mIEntryElement.relayoutViews(mContext, itemView, elementView, mTitleTextSize);
        }

        // 预加载
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getPositionId(), mNewsEntry.getContentPosId());
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");
        // The slot is hidden and cleared before the element goes back to the cache, so the cached
        // view is no longer attached here.
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();
        // 回收控件
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        // Only a null element skips this, so the element is returned even when its getElement()
        // was null at bind time.
        if (mIEntryElement != null) {
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry, mIEntryElement);
        }
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        // Stored for the next bind only; an element already on screen is not relaid out here.
        mTitleTextSize = prireRaWidgetParams.getTextSizeTitle();
    }
}
