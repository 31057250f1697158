/*
 * Shows a feed ad inside a recycled list item. Binding an ad entry hides the item and asks the
 * shared AdViewCache for an ad view; the item is revealed only if the view arrives while the
 * holder is still bound to the same entry. The container's tag holds the bound entry and serves as
 * the identity check for late callbacks: attach restores it, and detach clears it and withdraws
 * the waiting request. A successful load reports exposure, reports clicks on finger-up, and
 * installs a removal listener that deletes the item from the adapter.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.common.data.DataCache;
import ticl.plugin.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItemAd;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.AdViewCache;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.WaitingAdCallBackEntry;
import ticl.h.h.h.h.a.infostream.newscard.view.RecyclerViewAdapter;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.plugin.sdk.news.feed.infostream.R;

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {
    //基本数据
    private FrameLayout mAdPlaceContainer;
    /**
     * The bound entry, also stored as the container tag so that asynchronous load results can be
     * matched against it by reference.
     */
    private NewsCardItemAd mNewsCardItemAd;
    /**
     * Screen width in pixels, taken as the full item width when sizing the requested ad.
     */
    private int mHolderWidth;
    final String TAG = "CardsItemAdPlaceHolder-" + Integer.toHexString(hashCode());
    private boolean mDarkMode;
    /**
     * Kept so that detaching can withdraw this pending request from the cache's waiting queue; it
     * is replaced on every bind.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;
    /**
     * Created on the last successful load and hooked back onto the ad child when the view returns
     * to the window.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    /**
     * The ad view currently shown, or null after a rebind or a detach.
     */
    AdBaseView mAdBaseView;

    public CardsItemAdPlaceHolder(Context context, View itemView, BitmapDisplayManager mfinalBitmapdisplay, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, mfinalBitmapdisplay, darkMode, prireRaPage);
        mDarkMode = darkMode;
        // The item stays GONE until an ad actually loads, so an empty slot takes no layout space.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer = itemView.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        //清空容器中的广告 view
        mAdPlaceContainer.removeAllViews();
        mType = -21;
        mHolderWidth = DataCache.getScreenWidth(context);
    }

    /**
     * Ad items show no bitmaps or title, so these hooks do nothing and labels are turned off.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow" + " mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Restoring the tag lets a load that finishes after reattachment still pass isBind. If an
        // ad view is already a child, the saved removal listener is set on it again, since
        // detaching had cleared it.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildCount() > 0
                && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow" + " mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Clearing the tag makes any load that completes while the view is detached fail isBind,
        // so no ad is placed into an off-screen holder.
        mAdPlaceContainer.setTag(null);
        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        // The pending request is withdrawn from the cache's waiting queue as well.
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        mNewsCardItemAd = (NewsCardItemAd) newsCardItem;
        // Each bind resets to a hidden, empty container before requesting, so a recycled holder
        // never shows the previous item's ad.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }

    private void fillADView(final NewsCardItemAd newsCardItemAd, final MultiChannel channel, final View itemView, final FrameLayout adViewContainer, final int position) {
        final String adPlaceId = channel.getListADPlaceId();
        final String channelId = channel.getId();
        int paddingStart = adViewContainer.getPaddingLeft();
        int paddingEnd = adViewContainer.getPaddingRight();
        // The ad width is the item width minus the container's horizontal padding. For example, a
        // 1080 px screen with 24 px of padding on each side gives 1032 px, which is converted to
        // dp before building the AdPosition.
        int adWidth = mHolderWidth - paddingStart - paddingEnd;
        adWidth = DeviceUtils.px2dp(mContext, adWidth);
        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth + ", paddingLeft:" + paddingStart +
                ", paddingRight:" + paddingEnd + ", adWidth:" + adWidth);
        AdPosition adPosition = new AdPosition.Builder().setWidth(adWidth).setHeight(0).build();
        // The callback entry is saved to a field as it is created, so that detach can remove it.
        // It carries the channel, the ad place, the item and the activity context name.
        AdViewCache.getInstance().getAdView(mContext, channel.getPositionId(), channelId, adPlaceId, newsCardItemAd,
                mDarkMode, adPosition, mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(channelId, adPlaceId, newsCardItemAd, AdViewCache.getActivityCtxName(mContext)) {
                    @Override
                    public boolean onLoadSuccess(AdBaseView adBaseView) {
                        // The view is placed only when the container's tag is still this exact
                        // entry. Otherwise the holder was rebound or detached, and false is
                        // returned.
                        boolean isBind = isBind(adViewContainer, newsCardItemAd);
                        DebugLogUtil.d(TAG, "onLoadSuccess" + " isBind:" + isBind + ", " + adBaseView + ", newsCardItemAd: " + newsCardItemAd);
                        if (isBind) {
                            mAdBaseView = adBaseView;
                            // A view can have only one parent, so a cached ad view still attached
                            // elsewhere must be detached first, or addView would throw.
                            removeFromParent(adBaseView);
                            adViewContainer.addView(adBaseView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            adViewContainer.setVisibility(View.VISIBLE);
                            itemView.setVisibility(View.VISIBLE);
                            RecyclerViewAdapter adapter = getAdapter();
                            // Exposure is flagged as foreground only when the card view is both
                            // resumed and in the foreground.
                            boolean isForegroundActivityForm = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
                            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(
                                    mContext,
                                    channel,
                                    "1.34.18",
                                    channel.getPositionId(),
                                    channel.getId(),
                                    -1,
                                    "",
                                    "",
                                    3,
                                    channel.getListADPlaceId(),
                                    String.valueOf(newsCardItemAd.getDisplay()),
                                    isForegroundActivityForm,
                                    newsCardItemAd.getUseScene()
                            );
                            AdViewCache.printAllChildViews("showAdView", adBaseView, "0");

                            //手指抬起时上报点击统计
                            adBaseView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Reporting happens only on ACTION_UP, so one press and
                                    // release counts once; it also marks this position as jumping
                                    // to another page.
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        DebugLogUtil.d(TAG, "ACTION_UP");
                                        ChannelBean channelBean = channel.getFirstChannel();
                                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(
                                                mContext,
                                                channel,
                                                "1.34.18",
                                                channel.getPositionId(),
                                                channel.getId(),
                                                Integer.valueOf(channelBean.getAccessCp()),
                                                channelBean.getCpKey(),
                                                "",
                                                3,
                                                channel.getListADPlaceId(),
                                                String.valueOf(newsCardItemAd.getDisplay()),
                                                newsCardItemAd.getUseScene()
                                        );
                                        InfoStreamManager.getInstance().setIsJumpOtherPage(channel.getPositionId(), true);
                                    }
                                    // Returning false leaves the event unconsumed, so the ad
                                    // view's own click handling still runs.
                                    return false;
                                }
                            });
                            // The listener is also kept in a field so onViewAttachedToWindow can
                            // restore it after a detach.
                            adBaseView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                                @Override
                                public void onRemoveView() {
                                    DebugLogUtil.d(TAG, "removeView");
                                    // On removal the item is hidden and emptied, then removed from
                                    // the adapter at the position captured when the request was
                                    // made, and its cached view is released for this channel and
                                    // ad place.
                                    adBaseView.setFeedViewOperateListener(null);
                                    itemView.setVisibility(View.GONE);
                                    adViewContainer.setVisibility(View.GONE);
                                    adViewContainer.removeAllViews();
                                    getAdapter().removeItem(newsCardItemAd, position);
                                    AdViewCache.getInstance().releaseViewCache(channel.getId(), channel.getListADPlaceId(), newsCardItemAd);
                                }
                            });
                            // True means the ad view was placed in this holder; false, below,
                            // means the request had gone stale.
                            return true;
                        }
                        return false;
                    }
                }

        );
    }

    final boolean isBind(View adViewContainer, InfoStreamNewsBean obj) {
        // Compares by reference rather than equals, so a different entry with equal content does
        // not match, and a null entry never matches.
        return adViewContainer.getTag() == obj && obj != null;
    }


    /**
     * Detaches the view from its current parent, if it has one; a view with no parent is left as
     * it is.
     */
    static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        ViewGroup viewParent = (ViewGroup) parent;
        if (viewParent != null) {
            int indexOfChild = viewParent.indexOfChild(view);
            if (indexOfChild != -1) {
                viewParent.removeView(view);
            }
        }
    }
}
