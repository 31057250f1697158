/*
 * Shows one feed ad in a list row. Each bind hides the row, empties its container and asks the
 * AdViewCache singleton for an ad view, passing a WaitingAdCallBackEntry. When the view arrives,
 * the callback keeps it only if the container's tag is still the same NewsCardItemAd. It then
 * shows the row, reports an exposure and adds a touch listener for click stats and a
 * FeedViewOperateListener that can remove the row. The container tag ties a late callback to the
 * current item: it is set on bind and attach and cleared on detach. Detaching also takes the
 * pending request out of the cache's waiting queue.
 */
package com.smart.system.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.cache.AdViewCache;
import com.smart.system.infostream.newscard.cache.WaitingAdCallBackEntry;
import com.smart.system.infostream.newscard.view.RecyclerViewAdapter;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter;

import java.util.List;

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {
    /**
     * The hex hash code in the tag tells log lines from different holder instances apart.
     */
    final String TAG = "CardsItemAdPlaceHolder-" + Integer.toHexString(hashCode());
    private boolean mDarkMode;
    private FrameLayout mAdPlaceContainer;
    private NewsCardItemAd mNewsCardItemAd;
    /**
     * Screen width in pixels, used as the row width when the ad width is worked out.
     */
    private int mHolderWidth;
    /**
     * The latest pending ad request; each bind replaces it, and detach passes it to
     * removeWaitingAdViewQueue.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;
    /**
     * Kept so onViewAttachedToWindow can put it back on the ad view after detach cleared it.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    /**
     * The ad view now in the container; set on load success or on attach, and cleared on bind and
     * on detach.
     */
    AdBaseView mAdBaseView;

    public CardsItemAdPlaceHolder(Context context, View itemView, BitmapDisplayManager mImageManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, mImageManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        // The row stays GONE until an ad is actually loaded, so an unfilled ad slot takes no space
        // in the list.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer = itemView.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mType = RecyclerViewBaseAdapter.ITEM_TYPE_AD_PLACE;
        mHolderWidth = DataCache.getScreenWidth(context);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public boolean canPlayDirectly() {
        return false;
    }

    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        // The listener is restored only when an ad was loaded before, meaning the field is set and
        // the container's first child is an AdBaseView.
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildCount() > 0
                && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // With the tag null, isBind fails, so a load callback that arrives while the row is off
        // screen does not add its view.
        mAdPlaceContainer.setTag(null);

        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        // Reattaching without a new bind does not call getAdView again, so a request dropped here
        // is gone.
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    @Override
    public void setNewsBean(NewsCardItem mNewsCardItem, int position) {
        // The adapter must give this holder only NewsCardItemAd items; any other NewsCardItem
        // throws ClassCastException at this cast.
        mNewsCardItemAd = (NewsCardItemAd) mNewsCardItem;

        itemView.setVisibility(View.GONE);

        // The tag must be set to the new item before getAdView is called, because the callback
        // accepts a view only when the tag matches this item.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        // Emptying the container keeps a recycled row from showing the previous item's ad.
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }

    private void fillADView(final NewsCardItemAd newsCardItemAd, MultiChannel infoStreamChannel, View itemView, FrameLayout adPlaceContainer, int position) {
        final String listADPlaceId = infoStreamChannel.getListADPlaceId();
        final String positionID = infoStreamChannel.getId();
        int paddingLeft = adPlaceContainer.getPaddingLeft();
        int paddingRight = adPlaceContainer.getPaddingRight();
        // Ad width is the row width minus the container's side padding, converted by
        // DeviceUtils.px2dp. For example, 1080 px with 24 px on each side gives 1032 px before
        // conversion.
        int adWidth = DeviceUtils.px2dp(mContext, mHolderWidth - paddingLeft - paddingRight);

        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth + ", paddingLeft:" + paddingLeft
                + ", paddingRight:" + paddingRight + ", adWidth:" + adWidth);

        AdPosition adSize = new AdPosition.Builder()
                .setWidth(adWidth)
                .setHeight(0)
                .build();

        AdViewCache adViewCache = AdViewCache.getInstance();
        Context context = mContext;
        final String channelId = infoStreamChannel.getPositionId();
        boolean isNight = mDarkMode;
        mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(positionID,
                listADPlaceId, newsCardItemAd, AdViewCache.getActivityCtxName(mContext)) {
            @Override
            public boolean onLoadSuccess(AdBaseView adBaseView) {
                // The holder may have been rebound or detached since the request. isBind compares
                // the current tag with the item captured for this request.
                boolean bind = isBind(adPlaceContainer, newsCardItemAd);
                DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + bind + ", " + adBaseView + ", newsCardItemAd: " + newsCardItemAd);
                if (bind) {
                    mAdBaseView = adBaseView;
                    // A cached ad view may still sit in another row's container, and adding a view
                    // that already has a parent throws IllegalStateException.
                    removeFromParent(adBaseView);
                    adPlaceContainer.addView(adBaseView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
                    adPlaceContainer.setVisibility(View.VISIBLE);
                    itemView.setVisibility(View.VISIBLE);
                    RecyclerViewAdapter adapter = getAdapter();
                    // The exposure counts as a resumed view only if the card view is both resumed
                    // and in the foreground.
                    boolean isResumeView = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();

                    // The count is raised before the report, so the report carries the new
                    // exposure number.
                    newsCardItemAd.addExpCount();
                    PrireRaStatsUtils.info_exp(infoStreamChannel, null, -1, null, "", "", null,
                            String.valueOf(newsCardItemAd.getDisplay()), null, "3", isResumeView, newsCardItemAd.getExpCount(), false, null, null);
                    AdViewCache.printAllChildViews("showAdView", adBaseView, "0");


                    // Stats are recorded only on ACTION_UP. Returning false lets the ad view still
                    // get the event and handle its own click.
                    adBaseView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN://按下
                                    break;
                                case MotionEvent.ACTION_MOVE://移动
                                    break;
                                case MotionEvent.ACTION_UP://抬起
                                    DebugLogUtil.d(TAG, "ACTION_UP");
                                    ChannelBean channelBean = infoStreamChannel.getFirstChannel();

                                    //统计接口
                                    newsCardItemAd.addClickCount();
                                    PrireRaStatsUtils.info_click(infoStreamChannel, null,
                                            Integer.valueOf(channelBean.getAccessCp()), null, channelBean.getCpKey(), "", null,
                                            String.valueOf(newsCardItemAd.getDisplay()), null, "3", newsCardItemAd.getClickCount(), null);
                                    InfoStreamManager.getInstance().setIsJumpOtherPage(infoStreamChannel.getPositionId(), true);
                                    break;
                            }
                            return false;
                        }
                    });
                    //视图操作的接口
                    adBaseView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                        @Override
                        public void onRemoveView() {
                            DebugLogUtil.d(TAG, "removeView");
                            adBaseView.setFeedViewOperateListener(null);
                            itemView.setVisibility(View.GONE);
                            adPlaceContainer.setVisibility(View.GONE);
                            adPlaceContainer.removeAllViews();

                            RecyclerViewAdapter adapter = getAdapter();
                            adapter.removeItem(newsCardItemAd, position);
                            AdViewCache.getInstance().releaseViewCache(infoStreamChannel.getId(), infoStreamChannel.getListADPlaceId(), newsCardItemAd);
                        }
                    });
                    // True tells the caller this row took the view; false at the end means the
                    // holder had moved on.
                    return true;
                }
                return false;
            }
        };

        adViewCache.getAdView(context, channelId, positionID, listADPlaceId, newsCardItemAd, isNight, adSize, mWaitingAdCallBackEntry);
    }

    /**
     * The match is by reference: an equal but different item object does not count, and a null
     * item never matches.
     */
    final boolean isBind(View container, NewsCardItem newsCardItemAd) {
        Object tag = container.getTag();
        return tag == newsCardItemAd && newsCardItemAd != null;
    }

    static void removeFromParent(View view) {
        ViewGroup oldADContainer = (ViewGroup) view.getParent();
        // The indexOfChild check skips removeView when the parent does not list the view as a
        // child.
        if (oldADContainer != null && oldADContainer.indexOfChild(view) != -1) {
            oldADContainer.removeView(view);
        }
    }
}
