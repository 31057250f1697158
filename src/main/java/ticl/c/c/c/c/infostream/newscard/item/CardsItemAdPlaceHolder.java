/*
 * Backs one list slot for an ad item (type -21) whose content is loaded asynchronously.
 * setNewsBean hides the row, tags the container with the ad item, empties it and calls fillADView,
 * which asks AdViewCache for an ad view and leaves a WaitingAdCallBackEntry to receive it. When
 * the entry reports success, the container's tag is compared with the item that made the request;
 * only on a match is the view inserted, shown, counted for exposure and given touch and removal
 * listeners. The attach and detach callbacks set or clear that tag and re-link or drop the removal
 * listener, so late results for a recycled or detached holder are discarded.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.sdk.core.content.feed.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.common.data.DataCache;
import ticl.sdk.core.content.feed.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.entity.NewsCardItemAd;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.c.c.c.c.infostream.newscard.cache.AdViewCache;
import ticl.c.c.c.c.infostream.newscard.cache.WaitingAdCallBackEntry;
import ticl.c.c.c.c.infostream.newscard.view.RecyclerViewAdapter;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 广告位的holder,对应的type为 -21
 */

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {

    /**
     * The hex hash code keeps log lines from different holder instances apart.
     */
    final String TAG = "CardsItemAdPlaceHolder-" + Integer.toHexString(hashCode());
    /**
     * The pending request from the latest fillADView; onViewDetachedFromWindow hands it to
     * removeWaitingAdViewQueue.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;
    private FrameLayout mAdPlaceContainer;
    /**
     * Screen width from DataCache, treated as the holder's full width when the ad width is
     * computed.
     */
    private int mHolderWidth;
    private NewsCardItemAd mNewsCardItemAd;
    /**
     * Kept so onViewAttachedToWindow can re-link it after onViewDetachedFromWindow unset it on the
     * ad view.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    /**
     * Set on a successful load or on attach; cleared on detach and at the start of each
     * setNewsBean.
     */
    AdBaseView mAdBaseView;
    private boolean mDarkMode;

    public CardsItemAdPlaceHolder(Context context, View itemView, BitmapDisplayManager bitmapManager,
            boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        // The row and its container stay hidden and empty until an ad view is actually delivered
        // and bound.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer = (FrameLayout) itemView.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mType = -21;
        mHolderWidth = DataCache.getScreenWidth(context);
    }

    @Override
    public void setTitleColor(int position) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
    }


    /**
     * Computes the ad width, builds a callback entry that captures this item, channel, views and
     * index, and requests the ad; the view is placed only inside the entry's onLoadSuccess.
     */
    private void fillADView(final NewsCardItemAd newsCardItemAd, final MultiChannel channel, final View itemView, final FrameLayout adViewContainer, final int index) {
        final String ADPlaceId = channel.getListADPlaceId();
        final String channelId = channel.getId();
        int paddingLeft = adViewContainer.getPaddingLeft();
        int paddingRight = adViewContainer.getPaddingRight();
        // Container padding is removed from the holder width before px2dp, e.g. 1080 px with 24 px
        // padding on each side gives 1032 px.
        int width =  DeviceUtils.px2dp(mContext, mHolderWidth - paddingLeft - paddingRight);
        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth + ", paddingLeft:" + paddingLeft + ", paddingRight:"
                + paddingRight + ", adWidth:" + width);

        // Each call replaces the field, so detach only removes the most recent request from the
        // waiting queue.
        mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(channelId, ADPlaceId, newsCardItemAd, AdViewCache.getActivityCtxName(mContext)) {
            @Override
            public boolean onLoadSuccess(final AdBaseView adBaseViewResult) {
                // The holder may have been rebound to another item, or detached, before the result
                // arrives; the tag check stops an ad from landing in the wrong row.
                boolean bindSuccess = isBind(adViewContainer, newsCardItemAd);
                DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + bindSuccess + ", " + adBaseViewResult + ", newsCardItemAd: " + newsCardItemAd);
                if (bindSuccess) {
                    mAdBaseView = adBaseViewResult;
                    // A cached ad view may still sit in an earlier container, and Android's
                    // addView throws if the child already has a parent.
                    removeFromParent(adBaseViewResult);
                    adViewContainer.addView(adBaseViewResult, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    adViewContainer.setVisibility(View.VISIBLE);
                    itemView.setVisibility(View.VISIBLE);
                    final RecyclerViewAdapter recyclerViewAdapter = getAdapter();
                    // Exposure is reported as foreground only when the card view is both resumed
                    // and in the foreground.
                    boolean isForeground = recyclerViewAdapter.getAbsCardView().isResume()
                            && recyclerViewAdapter.getAbsCardView().isForeground();
                    // 广告信息流曝光
                    InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, channel,
                            "1.34.18", channel.getPositionId(),
                            channelId, -1, "",
                            "", 3,
                            channel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()),
                            isForeground, newsCardItemAd.getUseScene());
                    AdViewCache.printAllChildViews("showAdView", adBaseViewResult, "0");
                    // On ACTION_UP this records click statistics and marks the position as jumping
                    // to another page; returning false lets the ad view still handle the touch
                    // itself.
                    adBaseViewResult.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                DebugLogUtil.d(TAG, "ACTION_UP");
                                ChannelBean channelBean = channel.getFirstChannel();
                                InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, channel, "1.34.18",
                                        channel.getPositionId(), channel.getId(), channelBean.getAccessCp(), channelBean.getCpKey(), "", 3, channel.getListADPlaceId(),
                                        String.valueOf(newsCardItemAd.getDisplay()), newsCardItemAd.getUseScene());
                                InfoStreamManager.getInstance().setIsJumpOtherPage(channel.getPositionId(), true);
                            }
                            return false;
                        }
                    });
                    // The listener is kept in the field as well, so it can be put back on the ad
                    // view after a detach and reattach.
                    adBaseViewResult.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                        @Override
                        public void onRemoveView() {
                            DebugLogUtil.d(TAG, "removeView");
                            // Removal unsets the listener, hides and empties the row, removes the
                            // item at the index captured at bind time, then releases the cached
                            // view for this channel and ad place.
                            adBaseViewResult.setFeedViewOperateListener(null);
                            itemView.setVisibility(View.GONE);
                            adViewContainer.setVisibility(View.GONE);
                            adViewContainer.removeAllViews();
                            RecyclerViewAdapter adapter = getAdapter();
                            adapter.removeItem(newsCardItemAd, index);
                            AdViewCache.getInstance().releaseViewCache(channel.getId(), channel.getListADPlaceId(), newsCardItemAd);
                        }
                    });
                    return true;
                } else {
                    // 无绑定关系，不回调onLoadSuccess(true)
                    return false;
                }
            }
        };
        // Height is passed as 0 with the computed width; the result comes back through the entry,
        // not through a return value.
        AdViewCache.getInstance().getAdView(mContext, channel.getPositionId(), channelId, ADPlaceId,
                newsCardItemAd, mDarkMode, new AdPosition.Builder().setWidth(width).setHeight(0).build(), mWaitingAdCallBackEntry);
    }

    // 判断 父view(包含信息流内容view)和 信息流内容的绑定关系是否成立
    // 某些情况下，信息流内容还没有绑定到父View上，但是 父view 已经被复用了，
    // 为了解决该情况下，广告回调结果错位的问题，记录相同的tag为 信息流内容
    final boolean isBind(View view, InfoStreamNewsBean infoStreamNewsBean) {
        // A reference comparison; a null item never counts as bound, even when the tag is also
        // null.
        return view.getTag() == infoStreamNewsBean && infoStreamNewsBean != null;
    }

    /**
     * Removes only when a parent exists and really lists the view as a child; a view without a
     * parent is left as it is.
     */
    static void removeFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null && parent.indexOfChild(view) != -1) {
            parent.removeView(view);
        }
    }


    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Restores the tag cleared on detach, so a result arriving after the row scrolls back in
        // can still bind.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        // The listener is re-linked only if a load already succeeded and the container's first
        // child is still an AdBaseView.
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildCount() > 0
                && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // With the tag cleared, any result that arrives while detached fails isBind; the pending
        // entry is also dropped from the cache's waiting queue.
        mAdPlaceContainer.setTag(null);
        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        // 获取当前广告数据
        this.mNewsCardItemAd = (NewsCardItemAd) newsCardItem;
        // Rebinding resets the row to hidden and empty, so no ad from the previous item stays
        // visible.
        itemView.setVisibility(View.GONE);
        // The tag has to be set before fillADView, since onLoadSuccess compares it with the
        // requested item.
        mAdPlaceContainer.setTag(mNewsCardItemAd);

        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        // Uses the channel and position kept by the base holder.
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }
}
