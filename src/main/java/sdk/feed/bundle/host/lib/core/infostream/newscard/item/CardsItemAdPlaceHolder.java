/*
 * Shows an ad inside a feed list row by asking the shared AdViewCache for a view and attaching it
 * only if the row is still bound to the item that asked. The row and its container start hidden.
 * setNewsBean tags the container with the current ad item, clears it and calls fillADView, which
 * sizes the ad in dp and registers a WaitingAdCallBackEntry. When the load callback runs, isBind
 * compares the container tag with the requested item by reference, so a row rebound to another
 * item turns down a late view. Detach clears the tag and drops the waiting entry, while attach
 * restores the tag and puts the removal listener back on the view still in the container.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItemAd;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.AdViewCache;
import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.WaitingAdCallBackEntry;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.RecyclerViewAdapter;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

/**
 * 泛广告条目
 */
public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {
    /**
     * The instance hash in hex is appended so log lines from different holders can be told apart.
     */
    private final String TAG = "CardsItemAdPlaceHolder" + "-" + Integer.toHexString(this.hashCode());

    /**
     * Screen width from DataCache, read once in the constructor; fillADView subtracts the
     * container padding from it to size the ad.
     */
    private int mHolderWidth;

    private FrameLayout mAdPlaceContainer;

    private boolean mDarkMode;

    /**
     * Ad view currently shown; cleared on every rebind and detach, and set again in onLoadSuccess
     * or onViewAttachedToWindow.
     */
    private AdBaseView mAdBaseView;

    private NewsCardItemAd mNewsCardItemAd;

    /**
     * Latest callback entry handed to AdViewCache, kept so detach can take it out of the waiting
     * queue.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;

    /**
     * Removal listener of the shown ad, kept after detach so onViewAttachedToWindow can set it on
     * the ad view again.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;

    public CardsItemAdPlaceHolder(Context context, final View itemView, BitmapDisplayManager imageManager, boolean darkMode,
                                  PrireRaPage prireRaPage) {
        super(context, itemView, imageManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        // The row stays GONE until an ad view actually arrives, so a row without an ad takes no
        // space.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer = (FrameLayout) itemView.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        // Value returned by getType for this holder.
        mType = -21;
        mHolderWidth = DataCache.getScreenWidth(context);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // The cast assumes only NewsCardItemAd items reach this holder; any other NewsCardItem
        // throws ClassCastException. super.setNewsBean is not called, so the base mNewsBean stays
        // unset and the base click and touch handlers return early; fillADView receives the
        // mPosition last given by setPosition, not the position argument.
        mNewsCardItemAd = (NewsCardItemAd) newsBean;
        itemView.setVisibility(View.GONE);
        // The tag records which item this container now belongs to; isBind in the load callback
        // compares against it.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        // Clearing before the request means a view from the previous item is never shown while the
        // new one loads.
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // With the tag cleared, a load that finishes while detached fails isBind and onLoadSuccess
        // returns false.
        mAdPlaceContainer.setTag(null);
        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        // Takes the pending request out of the cache queue so it no longer waits to deliver into
        // this holder.
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }


    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Restoring the tag lets callbacks for the same item pass isBind again.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        // Restores the remove listener dropped on detach while the loaded ad view is still shown.
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    private void fillADView(final NewsCardItemAd newsCardItemAd, final MultiChannel infoStreamChannel, final View itemView,
                            final FrameLayout adViewContainer, final int position) {
        String adId = infoStreamChannel.getListADPlaceId();
        String channelId = infoStreamChannel.getId();

        //计算广告宽度
        int paddingLeft = adViewContainer.getPaddingLeft();
        int paddingRight = adViewContainer.getPaddingRight();

        // Example: a 1080 px screen with 24 px padding on each side passes 1032 px to px2dp.
        int adWidth = DeviceUtils.px2dp(mContext, mHolderWidth - paddingLeft - paddingRight);

        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth + ", paddingLeft:" + paddingLeft + ", paddingRight:" + paddingRight
                + ", adWidth:" + adWidth);

        // The request carries the computed width and a height of 0; the entry is stored in
        // mWaitingAdCallBackEntry during the call so detach can cancel it.
        AdViewCache.getInstance().getAdView(mContext, infoStreamChannel.getPositionId(), channelId, adId, newsCardItemAd,
                mDarkMode, new AdPosition.Builder().setWidth(adWidth).setHeight(0)
                        .build(),
                mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(channelId, adId, newsCardItemAd, AdViewCache.getActivityCtxName(mContext)) {

                    @Override
                    public boolean onLoadSuccess(final AdBaseView adBaseView) {
                        // The return value tells AdViewCache whether the view was taken: false
                        // when the container was detached or rebound to another item.
                        boolean isBind = isBind(adViewContainer, newsCardItemAd);
                        DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + isBind + ", " + adBaseView + ", newsCardItemAd: " + newsCardItemAd);
                        if (isBind) {
                            mAdBaseView = adBaseView;
                            // The same ad view may still sit in another container, and addView
                            // throws IllegalStateException for a view that already has a parent.
                            removeFromParent(adBaseView);
                            adViewContainer.addView(adBaseView, new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            adViewContainer.setVisibility(View.VISIBLE);
                            itemView.setVisibility(View.VISIBLE);
                            RecyclerViewAdapter adapter = getAdapter();
                            // Exposure is reported as soon as the view is attached, with a flag
                            // telling whether the card view is both resumed and in the foreground.
                            boolean isVisibleToUser = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
                            //上报广告曝光
                            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, infoStreamChannel, "1.34.18",
                                    infoStreamChannel.getPositionId(), infoStreamChannel.getId(), -1, "",
                                    "", 3, infoStreamChannel.getListADPlaceId(),
                                    String.valueOf(newsCardItemAd.getDisplay()), isVisibleToUser, newsCardItemAd.getUseScene());

                            AdViewCache.printAllChildViews("showAdView", adBaseView, "0");

                            // Clicks are reported on ACTION_UP only; returning false leaves the
                            // touch to the ad view's own handling.
                            adBaseView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            break;
                                        case MotionEvent.ACTION_MOVE:
                                            break;
                                        case MotionEvent.ACTION_UP:
                                            DebugLogUtil.d(TAG, "ACTION_UP");
                                            ChannelBean ch = infoStreamChannel.getFirstChannel();
                                            //上报广告点击
                                            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(
                                                    mContext,
                                                    infoStreamChannel,
                                                    "1.34.18",
                                                    infoStreamChannel.getPositionId(),
                                                    infoStreamChannel.getId(),
                                                    Integer.valueOf(ch.getAccessCp()),
                                                    ch.getCpKey(),
                                                    "",
                                                    3,
                                                    infoStreamChannel.getListADPlaceId(),
                                                    String.valueOf(newsCardItemAd.getDisplay()),
                                                    newsCardItemAd.getUseScene());
                                            // Sets the jump-other-page flag for this position id
                                            // in InfoStreamManager.
                                            InfoStreamManager.getInstance().setIsJumpOtherPage(infoStreamChannel.getPositionId(), true);
                                            break;
                                        default:
                                            break;
                                    }
                                    return false;
                                }
                            });

                            // Also stored in the field so a later attach can set the same listener
                            // again.
                            adBaseView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                                @Override
                                public void onRemoveView() {
                                    DebugLogUtil.d(TAG, "removeView");
                                    // Removal unsets this listener, hides and empties the row,
                                    // removes the item from the adapter at the position captured
                                    // when fillADView ran, then releases the cache entry for this
                                    // channel and ad place.
                                    adBaseView.setFeedViewOperateListener(null);
                                    itemView.setVisibility(View.GONE);
                                    adViewContainer.setVisibility(View.GONE);
                                    adViewContainer.removeAllViews();
                                    getAdapter().removeItem(newsCardItemAd, position);
                                    AdViewCache.getInstance().releaseViewCache(infoStreamChannel.getId(), infoStreamChannel.getListADPlaceId(), newsCardItemAd);
                                }
                            });
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
    }

    /**
     * The indexOfChild check confirms the parent still holds the view before removing it.
     */
    private static void removeFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null && parent.indexOfChild(view) != -1) {
            parent.removeView(view);
        }
    }

    /**
     * Reference comparison with the container tag; a null item always yields false, even when the
     * tag is also null.
     */
    private boolean isBind(View container, InfoStreamNewsBean newsCardItemAd) {
        Object tag = container.getTag();
        return tag == newsCardItemAd && newsCardItemAd != null;
    }
}
