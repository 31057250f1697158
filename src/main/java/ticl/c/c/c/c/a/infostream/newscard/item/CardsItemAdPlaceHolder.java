/*
 * Shows a single ad card in the news list and keeps the row hidden until an ad view arrives.
 * setNewsBean clears the container, tags it with the current NewsCardItemAd and calls fillADView.
 * fillADView asks AdViewCache for an ad sized to the content width, passing a
 * WaitingAdCallBackEntry whose onLoadSuccess attaches the view only if the container is still
 * tagged with the same item. Attach and detach set or clear that tag and re-hook or drop the
 * removal listener, and detach also takes the pending entry out of the cache's waiting queue. A
 * removal request from the ad hides the row, drops the item from the adapter and releases its
 * cache entry.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;
import ticl.vendor.sdk.content.feed.core.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItemAd;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.a.infostream.newscard.cache.AdViewCache;
import ticl.c.c.c.c.a.infostream.newscard.cache.WaitingAdCallBackEntry;
import ticl.c.c.c.c.a.infostream.newscard.view.RecyclerViewAdapter;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.vendor.sdk.content.feed.infostream.R;

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {
    /**
     * Adding the instance hash keeps log lines from different recycled holders apart.
     */
    final String TAG = "CardsItemAdPlaceHolder-" + Integer.toHexString(this.hashCode());
    private NewsCardItemAd mNewsCardItemAd;
    private boolean mDarkMode;
    private FrameLayout mAdPlaceContainer;
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    AdBaseView mAdBaseView;
    /**
     * Screen width in pixels, used as the full width of the row when sizing the ad.
     */
    private int mHolderWidth;
    /**
     * Holds the latest entry registered with AdViewCache, so onViewDetachedFromWindow can remove
     * it from the waiting queue; each fillADView call replaces it.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;

    public CardsItemAdPlaceHolder(Context context, View rootView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage infoPage) {
        super(context, rootView, bitmapDisplayManager, darkMode, infoPage);

        mDarkMode = darkMode;
        // Both the row and the container start hidden and empty, so nothing shows until an ad has
        // loaded.
        rootView.setVisibility(View.GONE);
        mAdPlaceContainer = rootView.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mType = -21;

        mHolderWidth = DataCache.getScreenWidth(context);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
    }

    /**
     * The callback captures the item, the container and the index as they were at request time,
     * and later checks them against the container's current tag.
     */
    private void fillADView(final NewsCardItemAd newsCardItemAd, final MultiChannel multiChannel, final View containerView, final FrameLayout adPlaceContainer, final int index) {
        String adPlaceId = multiChannel.getListADPlaceId();
        String channelId = multiChannel.getId();

        int adWidth;
        int paddingLeft = adPlaceContainer.getPaddingLeft();
        int paddingRight = adPlaceContainer.getPaddingRight();
        // The ad gets the row width minus the container's horizontal padding, converted to dp;
        // e.g. 1080 px with 24 px padding on each side gives 1032 px, which px2dp then converts to
        // dp.
        adWidth = DeviceUtils.px2dp(mContext, mHolderWidth - paddingLeft - paddingRight);
        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth
                + ", paddingLeft:" + paddingLeft
                + ", paddingRight:" + paddingRight
                + ", adWidth:" + adWidth
        );

        // The entry is assigned to mWaitingAdCallBackEntry in the same expression that hands it to
        // the cache, so the detach path can cancel exactly this request.
        AdViewCache.getInstance().getAdView(mContext, multiChannel.getPositionId(),
                channelId, adPlaceId, newsCardItemAd, mDarkMode,
                new AdPosition.Builder().setWidth(adWidth).setHeight(0).build(),
                mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(channelId, adPlaceId, newsCardItemAd, AdViewCache.getActivityCtxName(mContext)) {
                    @Override
                    public boolean onLoadSuccess(AdBaseView adBaseView) {
                        // The tag is compared by reference, so if the holder was rebound to
                        // another item or detached while the ad loaded, the result is refused and
                        // false is returned.
                        boolean bind = isBind(adPlaceContainer, newsCardItemAd);
                        DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + bind + ", " + adBaseView + ", newsCardItemAd: " + newsCardItemAd);
                        if (bind) {
                            mAdBaseView = adBaseView;
                            // An Android view can have only one parent, and addView throws if the
                            // view is still attached elsewhere, such as in a holder that showed it
                            // before.
                            removeFromParent(adBaseView);
                            adPlaceContainer.addView(adBaseView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            adPlaceContainer.setVisibility(View.VISIBLE);
                            // containerView is the row's itemView, which setNewsBean hid; both it
                            // and the container must be shown for the ad to appear.
                            containerView.setVisibility(View.VISIBLE);
                            RecyclerViewAdapter adapter = getAdapter();
                            // The exposure is flagged as a foreground one only when the card view
                            // is both resumed and in the foreground.
                            boolean isForegroundTimerTask = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
                            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(
                                    mContext, multiChannel, "1.34.18", multiChannel.getPositionId(), multiChannel.getId(),
                                    -1, "", "", 3, multiChannel.getListADPlaceId(),
                                    String.valueOf(newsCardItemAd.getDisplay()),
                                    isForegroundTimerTask,
                                    newsCardItemAd.getUseScene());
                            AdViewCache.printAllChildViews("showAdView", adBaseView, "0");

                            adBaseView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Only ACTION_UP counts as a click for the statistics;
                                    // returning false leaves the event unconsumed, so the ad view
                                    // still handles the touch itself.
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        DebugLogUtil.d(TAG, "ACTION_UP");
                                        ChannelBean channelBean = multiChannel.getFirstChannel();
                                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(
                                                mContext, multiChannel, "1.34.18", multiChannel.getPositionId(), multiChannel.getId(),
                                                channelBean.getAccessCp(), channelBean.getCpKey(), "", 3,
                                                multiChannel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()), newsCardItemAd.getUseScene());
                                        InfoStreamManager.getInstance().setIsJumpOtherPage(multiChannel.getPositionId(), true);

                                    }
                                    return false;
                                }
                            });
                            // The listener is kept in mFeedViewOperateListener so
                            // onViewAttachedToWindow can hook it onto the ad view again after a
                            // detach.
                            adBaseView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                                @Override
                                public void onRemoveView() {
                                    DebugLogUtil.d(TAG, "removeView");
                                    // The listener is cleared first; the row is then hidden and
                                    // emptied, and the item is removed from the adapter at the
                                    // position captured when the request was made.
                                    adBaseView.setFeedViewOperateListener(null);
                                    containerView.setVisibility(View.GONE);
                                    adPlaceContainer.setVisibility(View.GONE);
                                    adPlaceContainer.removeAllViews();
                                    RecyclerViewAdapter adapter = getAdapter();
                                    adapter.removeItem(newsCardItemAd, index);
                                    AdViewCache.getInstance().releaseViewCache(multiChannel.getId(), multiChannel.getListADPlaceId(), newsCardItemAd);
                                }
                            });
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Returns true only when the view's tag is this very bean instance and the bean is not null.
     */
    final boolean isBind(View layoutView, InfoStreamNewsBean newsBean) {
        return layoutView.getTag() == newsBean && newsBean != null;
    }

    /**
     * Assumes any parent is a ViewGroup, and removes the view only when that parent still lists it
     * as a child.
     */
    static void removeFromParent(View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent != null) {
            ViewGroup parentView = (ViewGroup) viewParent;
            if (parentView.indexOfChild(view) != -1) {
                parentView.removeView(view);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Tagging again on attach lets an ad that loads after the view is reattached pass isBind.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        // The listener is restored only when one was created earlier and the first child of the
        // container is an AdBaseView.
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildCount() > 0
                && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // A cleared tag makes any later onLoadSuccess for this holder fail isBind.
        mAdPlaceContainer.setTag(null);
        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        // The cast expects this holder to be bound only to NewsCardItemAd items; any other item
        // type throws ClassCastException.
        mNewsCardItemAd = (NewsCardItemAd) newsCardItem;

        // The old ad and visibility are reset before the new request, so a recycled row never
        // shows the previous item's ad while it waits.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        // Takes the channel and index from the base class fields mMultiChannel and mPosition.
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }

    @Override
    public void setTitleColor(int mode) {
    }
}
