/*
 * Shows one feed advertisement inside a recycled list row. setNewsBean hides the row, tags the
 * container with the new ad item and asks AdViewCache for an ad view through a
 * WaitingAdCallBackEntry. When onLoadSuccess runs, it inserts the view only if the container's tag
 * still matches that item, then shows the row and wires exposure, click and removal handling. The
 * container tag is the shared state: attach sets it, detach clears it and withdraws the pending
 * request, so a late load for a row that scrolled away or was rebound is rejected.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.d.d.d.d.a.infostream.common.data.DataCache;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.DeviceUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItemAd;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.AdViewCache;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.WaitingAdCallBackEntry;
import com.smart.system.infostream.newscard.view2.RecyclerViewAdapter;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.R;

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {
    private FrameLayout mAdPlaceContainer;
    private NewsCardItemAd mNewsCardItemAd;
    private boolean mDarkMode;
    /**
     * Adding the identity hash keeps log lines from different recycled holders apart.
     */
    final String TAG = "CardsItemAdPlaceHolder-" + Integer.toHexString(hashCode());
    /**
     * Full screen width in pixels, read once here; fillADView subtracts the container padding from
     * it.
     */
    private int mHolderWidth;
    /**
     * Kept so that onViewDetachedFromWindow can withdraw the request that is still waiting in
     * AdViewCache.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;

    public CardsItemAdPlaceHolder(Context context, View itemView,
            BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage page) {
        super(context, itemView, displayManager, darkMode, page);
        mDarkMode = darkMode;
        // The row and the container start hidden and empty, and only an inserted ad view makes
        // them visible, so a failed or rejected load leaves a GONE row that takes no space.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer = (FrameLayout) itemView.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mType = -21;
        mHolderWidth = DataCache.getScreenWidth(context);
    }

    /**
     * An ad row has no image views, label or title to style, so these hooks do nothing.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int darkMode) {
    }

    private void fillADView(final NewsCardItemAd newsCardItemAd, final MultiChannel infoStreamChannel, final
    View itemView, final FrameLayout adViewContainer, final int itemPosition) {
        String ncPid = infoStreamChannel.getListADPlaceId();
        String channelId = infoStreamChannel.getId();
        int paddingLeft  = adViewContainer.getPaddingLeft();
        int paddingRight  = adViewContainer.getPaddingRight();
        // Width sent with the ad request, in dp. For example, a 1080 px screen with 24 px padding
        // on each side leaves 1032 px, which px2dp then converts.
        int adWidth = DeviceUtils.px2dp(mContext, mHolderWidth - paddingLeft - paddingRight);
        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth
                + ", paddingLeft:" + paddingLeft + ", paddingRight:" + paddingRight + ", adWidth:" + adWidth);
        mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(channelId, ncPid, newsCardItemAd,
                AdViewCache.getActivityCtxName(mContext)) {
            @Override
            public boolean onLoadSuccess(final AdBaseView adView) {
                // the holder may have been rebound to another item while the ad was loading
                boolean isBind = isBind(adViewContainer, newsCardItemAd);
                DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + isBind
                        + ", " + adView + ", newsCardItemAd: " + newsCardItemAd);
                // On a mismatch it returns false, and the view is not inserted into this row.
                if (isBind) {
                    mAdBaseView = adView;
                    // A View can have only one parent, and addView throws if it still has one, so
                    // an ad view that is still held by another row is detached first.
                    removeFromParent(adView);

                    adViewContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    adViewContainer.setVisibility(View.VISIBLE);
                    itemView.setVisibility(View.VISIBLE);
                    RecyclerViewAdapter adapter = getAdapter();
                    // Exposure counts as resumed only when the hosting card view is both resumed
                    // and in the foreground.
                    boolean isResume = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
                    InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, infoStreamChannel, "1.34.18",
                            infoStreamChannel.getPositionId(), infoStreamChannel.getId(), -1,
                            "", "",3,
                            infoStreamChannel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()), isResume,
                            newsCardItemAd.getUseScene());
                    AdViewCache.printAllChildViews("showAdView", adView, "0");
                    adView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only ACTION_UP records a click and marks the position as jumping to
                            // another page. Returning false lets the ad view still handle the
                            // touch itself.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                DebugLogUtil.d(TAG, "ACTION_UP");
                                ChannelBean channel = infoStreamChannel.getFirstChannel();
                                InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, infoStreamChannel, "1.34.18",
                                        infoStreamChannel.getPositionId(), infoStreamChannel.getId(),
                                        Integer.valueOf(channel.getAccessCp()),
                                        channel.getCpKey(), "",3,
                                        infoStreamChannel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()),
                                        newsCardItemAd.getUseScene());
                                InfoStreamManager.getInstance().setIsJumpOtherPage(infoStreamChannel.getPositionId(), true);
                            }
                            return false;
                        }
                    });

                    // The listener is also stored in a field so that onViewAttachedToWindow can
                    // put it back after a detach has cleared it.
                    adView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                        @Override
                        public void onRemoveView() {
                            DebugLogUtil.d(TAG, "removeView");
                            // Unhooks itself first. It then hides and empties the row, removes the
                            // item from the adapter at the position captured at request time, and
                            // releases the cached view for this channel and ad place.
                            adView.setFeedViewOperateListener(null);
                            itemView.setVisibility(View.GONE);
                            adViewContainer.setVisibility(View.GONE);
                            adViewContainer.removeAllViews();
                            getAdapter().removeItem(newsCardItemAd, itemPosition);
                            AdViewCache.getInstance().releaseViewCache(infoStreamChannel.getId(),
                                    infoStreamChannel.getListADPlaceId(),
                                    newsCardItemAd);
                        }
                    });
                    return true;
                }
                return false;
            }
        };
        // The request carries the callback entry, whose onLoadSuccess decides whether the result
        // is shown in this row.
        AdViewCache.getInstance().getAdView(mContext, infoStreamChannel.getPositionId(), channelId,
                ncPid, newsCardItemAd, mDarkMode, new AdPosition.Builder().setWidth(adWidth).setHeight(0).build(),
                mWaitingAdCallBackEntry);
    }

    /**
     * This is an identity comparison, not equals: the row counts as bound only to the exact item
     * object it was tagged with, and a null item is never bound.
     */
    final boolean isBind(View view, InfoStreamNewsBean newsBean) {
        return view.getTag() == newsBean && newsBean != null;
    }

    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    AdBaseView mAdBaseView;

    /**
     * Detaches a view from whatever ViewGroup holds it; a view with no parent is left untouched.
     */
    static void removeFromParent(View adBaseView) {
        ViewGroup parentView = (ViewGroup) adBaseView.getParent();
        if (parentView != null) {
            int index = parentView.indexOfChild(adBaseView);
            if (index != -1) {
                parentView.removeView(adBaseView);
            }
        }
    }

    /*********************************
     * RecyclerView Item Holder 复用时回调:
     * onViewAttachedToWindow: 每次滑入item时回调
     * onViewDetachedFromWindow: 每次滑出item时回调
     *********************************/
    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Restores the tag that detach cleared, so the row counts as bound again. If a removal
        // listener exists and the first child is still an AdBaseView, the listener is attached to
        // that view again.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildCount() > 0
                && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Clearing the tag makes isBind false, so a load that finishes while the row is off screen
        // is not inserted. The waiting entry is also removed from the cache's queue.
        mAdPlaceContainer.setTag(null);
        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    @Override
    public void setNewsBean(NewsCardItem card, int position) {
        // The card must be a NewsCardItemAd; any other type throws ClassCastException here.
        mNewsCardItemAd = (NewsCardItemAd) card;
        itemView.setVisibility(View.GONE);
        // The new item is tagged before the request, so a result for the previously bound item
        // fails isBind. Old child views and the old ad reference are dropped before the new ad is
        // requested.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }
}
