/*
 * Binds one advertisement slot in the card list. The holder starts hidden. On each bind,
 * setNewsBean clears the slot, tags the container with the ad bean and asks AdViewCache for an ad
 * view through a WaitingAdCallBackEntry. When the ad arrives, the callback checks that the
 * container tag is still that same bean before it attaches and shows the view, reports exposure,
 * and installs click and remove handlers. Detaching clears the tag and the listener and withdraws
 * the waiting entry. Attaching restores the tag and the remove listener for an ad that is still
 * shown.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.common.data.DataCache;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.entity.NewsCardItemAd;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.core.module.infostream.newscard.cache.AdViewCache;
import tibl.sdk.lib.core.module.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.sdk.news.feed.core.infostream.newscard.view2.RecyclerViewAdapter;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 广告位展示Holder
 */
public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {
    /**
     * The hex hash code keeps log lines from different holder instances apart.
     */
    final String TAG = "CardsItemAdPlaceHolder-" + Integer.toHexString(hashCode());
    private NewsCardItemAd mNewsCardItemAd;
    private FrameLayout mAdPlaceContainer;
    AdBaseView mAdBaseView;
    /**
     * Screen width in pixels, read once at construction; the ad width is derived from it in
     * fillADView.
     */
    private int mHolderWidth;
    private boolean mDarkMode;
    /**
     * Kept so that a detach can withdraw this request from the AdViewCache waiting queue.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;
    /**
     * Held in a field so that onViewAttachedToWindow can reinstall it after a detach has cleared
     * it from the ad view.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;

    public CardsItemAdPlaceHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage smartNewsTypePage) {
        super(context, itemView, bitmapDisplayManager, isDarkMode, smartNewsTypePage);
        mDarkMode = isDarkMode;
        // Item and container stay GONE, taking no layout space, until an ad actually loads.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer = (FrameLayout) itemView.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mType = -21;
        mHolderWidth = DataCache.getScreenWidth(context);
    }


    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViews) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * Builds the request and the callback, then hands both to AdViewCache.getAdView. The callback
     * may run later, after the holder has been rebound or detached, so it relies on isBind instead
     * of on holder state.
     */
    private void fillADView(final NewsCardItemAd newsCardItemAd, final MultiChannel multiChannel, final View itemView, final FrameLayout adPlaceContainer, final int position) {
        String adPlaceId = multiChannel.getListADPlaceId();
        String channelId = multiChannel.getId();
        int paddingLeft = adPlaceContainer.getPaddingLeft();
        int paddingRight = adPlaceContainer.getPaddingRight();
        // For example, a 1080 px holder with 24 px of padding on each side gives 1032 px, which is
        // then passed through DeviceUtils.px2dp.
        int adWidth = DeviceUtils.px2dp(mContext, (mHolderWidth - paddingLeft - paddingRight));
        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth + ", paddingLeft:" + paddingLeft + ", paddingRight:" + paddingRight + ", adWidth:" + adWidth);
        AdViewCache instance = AdViewCache.getInstance();
        Context context = mContext;
        String appId = multiChannel.getPositionId();
        final boolean isDarkMode = mDarkMode;
        AdPosition adPosition = new AdPosition.Builder().setWidth(adWidth).setHeight(0).build();

        final WaitingAdCallBackEntry waitingAdCallBackEntry = new WaitingAdCallBackEntry(channelId, adPlaceId, newsCardItemAd, AdViewCache.getActivityCtxName(mContext)) {
            @Override
            public boolean onLoadSuccess(final AdBaseView adView) {
                // Attaches only if the container is still tagged with this exact bean. A rebind
                // changes the tag and a detach nulls it, so a stale load returns false and leaves
                // the view unattached.
                boolean isBind = isBind(adPlaceContainer, newsCardItemAd);
                DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + isBind + ", " + adView + ", newsCardItemAd: " + newsCardItemAd);
                if (isBind) {
                    mAdBaseView = adView;

                    // A cached ad view may still sit in another parent; addView would throw
                    // IllegalStateException for a child that already has a parent.
                    removeFromParent(adView);
                    adPlaceContainer.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    adPlaceContainer.setVisibility(View.VISIBLE);
                    itemView.setVisibility(View.VISIBLE);
                    RecyclerViewAdapter adapter = getAdapter();
                    //没有调用onPause方法说明,还在前台
                    boolean showing = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
                    InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, multiChannel, "1.34.18", multiChannel.getPositionId(), multiChannel.getId(), -1, "", "", 3, multiChannel.getListADPlaceId(), newsCardItemAd.getDisplay() + "", showing, newsCardItemAd.getUseScene());
                    AdViewCache.printAllChildViews("showAdView", adView, "0");

                    // On ACTION_UP it records a click and sets the jump-other-page flag. Returning
                    // false leaves the touch unconsumed, so the ad view's own click handling still
                    // runs.
                    adView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                DebugLogUtil.d(TAG, "ACTION_UP");
                                // 点击统计
                                ChannelBean firstChannel = multiChannel.getFirstChannel();
                                InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, multiChannel, "1.34.18", multiChannel.getPositionId(), multiChannel.getId(), firstChannel.getAccessCp(), firstChannel.getCpKey(), "", 3, multiChannel.getListADPlaceId(), newsCardItemAd.getDisplay() + "", newsCardItemAd.getUseScene());
                                InfoStreamManager.getInstance().setIsJumpOtherPage(multiChannel.getPositionId(), true);
                            }
                            return false;
                        }
                    });

                    // The assignment also stores the listener in mFeedViewOperateListener so it
                    // can be restored after a detach and reattach.
                    adView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                        @Override
                        public void onRemoveView() {
                            DebugLogUtil.d(TAG, "removeView");
                            // 执行广告移除并释放广告资源
                            adView.setFeedViewOperateListener(null);
                            itemView.setVisibility(View.GONE);
                            adPlaceContainer.setVisibility(View.GONE);
                            adPlaceContainer.removeAllViews();
                            getAdapter().removeItem(newsCardItemAd, position);
                            AdViewCache.getInstance().releaseViewCache(multiChannel.getId(), multiChannel.getListADPlaceId(), newsCardItemAd);
                        }
                    });
                    return true;
                }
                return false;
            }
        };
        mWaitingAdCallBackEntry = waitingAdCallBackEntry;
        instance.getAdView(context, appId, channelId, adPlaceId, newsCardItemAd, isDarkMode, adPosition, waitingAdCallBackEntry);
    }

    /**
     * Compares by identity, not equals. A null bean never counts as bound, even when the tag is
     * also null.
     */
    final boolean isBind(View layout, InfoStreamNewsBean infoStreamNewsBean) {
        return layout.getTag() == infoStreamNewsBean && infoStreamNewsBean != null;
    }

    @Override
    public void setTitleColor(int isNight) {

    }

    /**
     * Removes the view only when its parent really lists it as a child; a view with no parent is
     * left as it is.
     */
    static void removeFromParent(View adView) {
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null && parent.indexOfChild(adView) != -1) {
            parent.removeView(adView);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Re-tagging lets a load callback that arrives after reattachment pass isBind again.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        // Restores the remove listener dropped on detach while the loaded ad view is still shown.
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // A null tag makes any callback still pending fail isBind; the waiting entry is also
        // withdrawn from the cache queue.
        mAdPlaceContainer.setTag(null);
        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int position) {
        // The cast throws ClassCastException for any bean that is not a NewsCardItemAd.
        mNewsCardItemAd = (NewsCardItemAd) bean;
        // A recycled holder is reset first so that it never briefly shows the previous ad. The tag
        // is set before fillADView, so a callback that runs at once still passes isBind.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        // The position used later for item removal comes from the base-class field mPosition, not
        // from the position argument.
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }
}
