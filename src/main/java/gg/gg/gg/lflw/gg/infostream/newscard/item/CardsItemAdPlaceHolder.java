/*
 * Shows one ad slot in a news feed list and keeps the row hidden until an ad view arrives.
 * setNewsBean clears the slot, tags the container with the ad item and asks AdViewCache for a view
 * through a WaitingAdCallBackEntry. The callback accepts the view only while the container tag
 * still points at that same item. On accepting it, it inserts the view, shows the row, records
 * exposure, counts clicks on touch-up and installs a remove listener that hides the row and drops
 * the item from the adapter. Detach clears the tag, the ad view's listener and the waiting entry;
 * attach restores the tag and the listener.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import app.news.feed.sdk.core.infostream.entity.NewsCardItemAd;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.AdViewCache;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.WaitingAdCallBackEntry;
import gg.gg.gg.lflw.gg.infostream.newscard.view.RecyclerViewAdapter;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;

import java.util.List;

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {

    /**
     * Appends the instance hash in hex so log lines from different holders can be told apart.
     */
    private final String TAG = "CardsItemAdPlaceHolder-" + Integer.toHexString(hashCode());
    private FrameLayout mAdPlaceContainer;
    /** 广告数据 */
    private NewsCardItemAd mNewsCardItemAd;
    private boolean mDarkMode;
    /**
     * Screen width taken once at construction; it is the base for the requested ad width.
     */
    private int mHolderWidth;
    private AdBaseView mAdBaseView;
    /**
     * Latest entry handed to AdViewCache, kept so onViewDetachedFromWindow can take it back out of
     * the waiting queue.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;
    /**
     * Kept after a successful load so onViewAttachedToWindow can reinstall it on the ad view after
     * detach removed it.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;

    public CardsItemAdPlaceHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager,
                                  boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        // The row starts GONE so an empty ad slot takes no space until a load succeeds.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer = (FrameLayout) itemView.findViewById(R.id.cards_item_adplace_container);

        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        // Fixed type code that getType reports for this holder.
        mType = -21;

        mHolderWidth = DataCache.getScreenWidth(context);
    }
    
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // The cast throws ClassCastException if the adapter binds any other NewsCardItem type to
        // this holder.
        mNewsCardItemAd = (NewsCardItemAd) newsBean;
        itemView.setVisibility(View.GONE);
        // The container tag is the binding token: isBind compares it by identity, so a late load
        // meant for an item bound earlier is refused.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        // Removes the ad view left over from this holder's previous binding before asking for a
        // new one.
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        // super.setNewsBean is not called, so mNewsBean stays null and base click and touch
        // handling returns early; mPosition is whatever setPosition last set, and mMultiChannel
        // must already be set.
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // A null tag makes isBind false, so a load that completes while the row is detached
        // returns false and the view is not added.
        mAdPlaceContainer.setTag(null);
        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    /**
     * ViewHolder在recyclerView中显示的时候,会调用该函数
     */
    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        // Restores the remove listener dropped on detach while the loaded ad view is still shown.
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {
    }

    /**
     * Works out the ad width, then registers a callback that inserts the loaded view only if this
     * holder still shows newsCardItemAd. The position captured here is the one later passed to
     * removeItem.
     */
    private void fillADView(final NewsCardItemAd newsCardItemAd, MultiChannel infoStreamChannel, final View itemView,
            final FrameLayout adViewContainer, final int position) {
        String adId = infoStreamChannel.getListADPlaceId();
        String channelId = infoStreamChannel.getId();
        int paddingLeft = adViewContainer.getPaddingLeft();
        int paddingRight = adViewContainer.getPaddingRight();
        // For a 1080 px holder with 24 px padding on each side, 1032 px goes to DeviceUtils.px2dp
        // for the AdPosition width.
        int adWidth = DeviceUtils.px2dp(mContext, mHolderWidth - paddingLeft - paddingRight);
        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth + ", paddingLeft:" + paddingLeft
                           + ", paddingRight:" + paddingRight + ", adWidth:" + adWidth);
        // The entry is assigned to mWaitingAdCallBackEntry in the same expression, so detach can
        // remove it even before the load finishes.
        AdViewCache.getInstance().getAdView(mContext, infoStreamChannel.getPositionId(), channelId, adId, newsCardItemAd, mDarkMode,
                new AdPosition.Builder().setWidth(adWidth).setHeight(0).build(),
                mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(channelId, adId, newsCardItemAd,
                        AdViewCache.getActivityCtxName(mContext)) {
                    @Override
                    public boolean onLoadSuccess(final AdBaseView adBaseView) {
                        boolean isBind = isBind(adViewContainer, newsCardItemAd);
                        DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + isBind + ", " + adBaseView + ", newsCardItemAd: " + newsCardItemAd);
                        if (isBind) {
                            mAdBaseView = adBaseView;
                            // A cached ad view can still belong to an earlier container, and
                            // Android throws IllegalStateException when addView gets a view that
                            // already has a parent.
                            removeFromParent(adBaseView);
                            adViewContainer.addView(adBaseView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            adViewContainer.setVisibility(View.VISIBLE);
                            itemView.setVisibility(View.VISIBLE);

                            boolean isVisibleToUser = false;
                            RecyclerViewAdapter adapter = getAdapter();
                            // Requires setAdapter to have run; exposure counts as visible only
                            // when the adapter's card view is both resumed and in the foreground.
                            isVisibleToUser = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
                            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, infoStreamChannel,
                                    "1.34.18", infoStreamChannel.getPositionId(),
                                    infoStreamChannel.getId(), -1, "", "", 3, infoStreamChannel.getListADPlaceId(),
                                    String.valueOf(newsCardItemAd.getDisplay()), isVisibleToUser, newsCardItemAd.getUseScene());

                            AdViewCache.printAllChildViews("showAdView", adBaseView, "0");
                            // Returns false so the ad view's own click handling still receives
                            // every event; only ACTION_UP records a click and marks that another
                            // page is being opened.
                            adBaseView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_UP: {
                                            DebugLogUtil.d(TAG, "ACTION_UP");
                                            ChannelBean ch = infoStreamChannel.getFirstChannel();
                                            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(
                                                    mContext, infoStreamChannel, "1.34.18",
                                                    infoStreamChannel.getPositionId(), infoStreamChannel.getId(),
                                                    Integer.valueOf(ch.getAccessCp()), ch.getCpKey(), "", 3,
                                                    infoStreamChannel.getListADPlaceId(),
                                                    String.valueOf(newsCardItemAd.getDisplay()),
                                                    newsCardItemAd.getUseScene());
                                            InfoStreamManager.getInstance().setIsJumpOtherPage(
                                                    infoStreamChannel.getPositionId(), true);
                                        }
                                        break;
                                        default:
                                            break;
                                    }
                                    return false;
                                }
                            });

                            // The listener is stored in mFeedViewOperateListener as well, so
                            // reattaching after a detach can restore it.
                            adBaseView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                                @Override
                                public void onRemoveView() {
                                    DebugLogUtil.d(TAG, "removeView");
                                    //移除时回收view
                                    adBaseView.setFeedViewOperateListener(null);
                                    itemView.setVisibility(View.GONE);
                                    adViewContainer.setVisibility(View.GONE);
                                    adViewContainer.removeAllViews();
                                    getAdapter().removeItem(newsCardItemAd, position);
                                    AdViewCache.getInstance().releaseViewCache(
                                            infoStreamChannel.getId(), infoStreamChannel.getListADPlaceId(), newsCardItemAd);
                                }

                            });
                        // True only when the view was placed in this holder; false when the
                        // binding no longer matches.
                        return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Detaches a view from its current ViewGroup; a view without a parent is left as it is.
     */
    private static void removeFromParent(View child) {
        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent != null) {
            if (parent.indexOfChild(child) != -1) {
                parent.removeView(child);
            }
        }
    }

    /**
     * Uses reference identity, not equals, so only the exact object set by setNewsBean or
     * onViewAttachedToWindow matches; a null item never matches.
     */
    private boolean isBind(View container, InfoStreamNewsBean newsCardItem) {
        Object cardItem = container.getTag();
        return cardItem == newsCardItem && newsCardItem != null;
    }

}
