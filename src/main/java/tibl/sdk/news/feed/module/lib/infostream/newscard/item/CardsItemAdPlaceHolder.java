/*
 * Hosts one feed ad in a news-card list row, with the row and its ad container kept hidden until
 * an ad view actually arrives. setNewsBean resets the row, tags the container with the current ad
 * item and asks AdViewCache for an ad view through a WaitingAdCallBackEntry. When the ad loads,
 * the callback shows it only if the container's tag still matches that item. The window attach and
 * detach hooks keep that tag and the ad's remove listener in step with the row, so an answer
 * arriving for a recycled or detached row is refused.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.g.g.g.g.a.infostream.common.data.DataCache;
import tibl.app.lib.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItemAd;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.g.g.g.g.a.infostream.newscard.cache.AdViewCache;
import tibl.g.g.g.g.a.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.RecyclerViewAdapter;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.lib.feed.news.infostream.R;

/**
 * The row stays hidden unless an ad loads, so a failed or late load leaves no visible gap in the
 * list.
 */
public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder{
    /**
     * The hash suffix tells apart the log lines of different holder instances.
     */
    final String TAG = "CardsItemAdPlaceHolder-" + Integer.toHexString(hashCode());
    private NewsCardItemAd mNewsCardItemAd;
    private boolean mDarkMode;
    private FrameLayout mAdPlaceContainer;

    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;
    private int mHolderWidth;

    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    AdBaseView mAdBaseView;

    public CardsItemAdPlaceHolder(Context context, View view, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage fragment) {
        super(context, view, bitmapDisplayManager, darkMode, fragment);
        mDarkMode = darkMode;
        view.setVisibility(View.GONE);

        mAdPlaceContainer = view.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();

        // The row type code is fixed for every ad holder.
        mType = -21;
        // The ad width starts from the full screen width, so the row is assumed to span the
        // screen.
        mHolderWidth = DataCache.getScreenWidth(context);
    }

    /**
     * Asks the cache for an ad sized to the container's inner width and registers a callback that
     * puts the ad view into the row when it is delivered.
     */
    private void fillADView(final NewsCardItemAd newsCardItemAd, final MultiChannel multiChannel, final View itemView, final FrameLayout adContainerView, final int position) {
        final String adPlaceID = multiChannel.getListADPlaceId();
        final String channelID = multiChannel.getId();

        int paddingLeft = adContainerView.getPaddingLeft();
        int paddingRight = adContainerView.getPaddingRight();
        // The width excludes the container's side padding. For example, a 1080 px screen with 30
        // px padding on each side gives 1020 px, which px2dp then converts to dp.
        final int adWidth = DeviceUtils.px2dp(mContext, mHolderWidth - paddingLeft - paddingRight);
        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth + ", paddingLeft:" + paddingLeft + ", paddingRight:" + paddingRight + ", adWidth:" + adWidth);

        // Returning true tells the cache this row took the ad view; returning false means the row
        // no longer shows this item.
        mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(channelID, adPlaceID, newsCardItemAd, AdViewCache.getActivityCtxName(mContext)){
            @Override
            public boolean onLoadSuccess(AdBaseView adBaseView) {
                // The check fails after the holder is rebound to another item or detached, since
                // both change the container's tag.
                boolean isBind = isBind(adContainerView, newsCardItemAd);
                DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + isBind + ", " + adBaseView + ", newsCardItemAd: " + newsCardItemAd);
                if (isBind) {
                    mAdBaseView = adBaseView;
                    // A view can have only one parent, and addView throws if it still has one, so
                    // the ad is first taken out of any row that showed it before.
                    removeFromParent(adBaseView);
                    adContainerView.addView(adBaseView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    adContainerView.setVisibility(View.VISIBLE);
                    itemView.setVisibility(View.VISIBLE);

                    RecyclerViewAdapter adapter = getAdapter();
                    // The exposure is recorded even when the page is paused or in the background,
                    // but this flag marks whether it happened while the page was resumed and in
                    // the foreground.
                    boolean isExposureResume = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
                    InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, multiChannel, "1.34.18", multiChannel.getPositionId(), multiChannel.getId(),
                            -1, "", "", 3, multiChannel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()), isExposureResume, newsCardItemAd.getUseScene());
                    AdViewCache.printAllChildViews("showAdView", adBaseView, "0");

                       // Counts the ad click when the touch is released; the touch itself is not consumed
                       adBaseView.setOnTouchListener(new View.OnTouchListener() {
                           @Override
                           public boolean onTouch(View view, MotionEvent event) {
                               // Only the release of a touch counts as a click, so one tap is
                               // counted once and not for every move event.
                               if (event.getAction() == MotionEvent.ACTION_UP) {
                                   DebugLogUtil.d(TAG, "ACTION_UP");
                                   ChannelBean firstChannel = multiChannel.getFirstChannel();
                                   InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, multiChannel, "1.34.18", multiChannel.getPositionId(), multiChannel.getId(),
                                           firstChannel.getAccessCp(), firstChannel.getCpKey(), "", 3, multiChannel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()), newsCardItemAd.getUseScene());
                               InfoStreamManager.getInstance().setIsJumpOtherPage(multiChannel.getPositionId(), true);
                           }
                           // Returning false leaves the touch unconsumed, so the ad view still
                           // handles its own click.
                           return false;
                       }
                   });

                    adBaseView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                        @Override
                        public void onRemoveView() {
                            DebugLogUtil.d(TAG, "removeView");
                            adBaseView.setFeedViewOperateListener(null);
                        itemView.setVisibility(View.GONE);
                        adContainerView.setVisibility(View.GONE);
                        adContainerView.removeAllViews();
                        RecyclerViewAdapter adapter = getAdapter();
                        adapter.removeItem(newsCardItemAd, position);
                        AdViewCache.getInstance().releaseViewCache(multiChannel.getId(), multiChannel.getListADPlaceId(), newsCardItemAd);
                    }
                });
                return true;
            }
            return false;
        }
        };

        AdViewCache.getInstance().getAdView(mContext, multiChannel.getPositionId(), channelID, adPlaceID, newsCardItemAd, mDarkMode, new AdPosition.Builder().setWidth(adWidth).setHeight(0).build(), mWaitingAdCallBackEntry);
    }

    /**
     * Compares by identity, not equals, and a null item never matches.
     */
    final boolean isBind(View view, InfoStreamNewsBean newsBean) {
        if (view.getTag() == newsBean && newsBean != null) {
            return true;
        }
        return false;
    }

    static void removeFromParent(View adView) {
        ViewGroup viewGroup = (ViewGroup) adView.getParent();
        if (viewGroup != null) {
            // Guards against a parent that no longer lists the view as a child.
            int indexOfChild = viewGroup.indexOfChild(adView);
            if (indexOfChild != -1) {
                viewGroup.removeView(adView);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Puts back the tag cleared on detach, so a load that finishes after reattaching can still
        // bind.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        // If an ad was already shown in this row, its remove listener is set again, because
        // detaching cleared it.
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildCount() > 0
                && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Clearing the tag makes any pending onLoadSuccess for this row fail the isBind check.
        mAdPlaceContainer.setTag(null);

        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }

        // Takes this row's pending request out of the cache's waiting queue so it is not answered
        // while detached.
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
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

    /**
     * The cast assumes the adapter only binds ad items to this holder; any other item type throws
     * ClassCastException.
     */
    @Override
    public void setNewsBean(NewsCardItem item, int position) {
        mNewsCardItemAd = (NewsCardItemAd) item;

        // Clears what the previous item left behind, because the holder is reused across items.
        itemView.setVisibility(View.GONE);
        // The tag is set before the request, so a callback that comes back at once still passes
        // the isBind check.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;

        // Uses the base holder's channel and position fields rather than the position argument.
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }
}
