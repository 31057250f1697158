/*
 * A RecyclerView holder for one ad slot in the news card list. The row stays hidden until an ad
 * view arrives. setNewsBean tags the container with the bound item, clears it and calls
 * fillADView. fillADView asks AdViewCache for a view through a WaitingAdCallBackEntry. When the
 * load succeeds, the view is inserted only if the container's tag is still that same item. The
 * callback then shows the row, records exposure and installs touch and remove listeners. Detaching
 * clears the tag, drops the remove listener and withdraws the waiting entry. Attaching restores
 * the tag and the listener.
 */
package ticl.h.h.h.h.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.common.data.DataCache;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.cache.AdViewCache;
import ticl.h.h.h.h.infostream.newscard.cache.WaitingAdCallBackEntry;
import ticl.h.h.h.h.infostream.newscard.view.RecyclerViewAdapter;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {
    /**
     * The hex hash code keeps log lines from different holder instances apart.
     */
    final String TAG = "CardsItemAdPlaceHolder-" + Integer.toHexString(hashCode());
    /**
     * The ad view currently placed in the container; it is reset to null on rebind and on detach.
     */
    AdBaseView mAdBaseView;
    private FrameLayout mAdPlaceContainer;
    private NewsCardItemAd mNewsCardItemAd;
    /**
     * The callback registered with AdViewCache for the latest bind; it is taken out of the cache's
     * waiting queue on detach.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;
    /**
     * Kept after a load so onViewAttachedToWindow can reinstall it on the ad view after detach
     * removed it.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    private boolean mDarkMode;
    private int mHolderWidth;

    public CardsItemAdPlaceHolder(Context ctx, final View parent, BitmapDisplayManager imageLoader, boolean darkMode, PrireRaPage prireRaPage) {
        super(ctx, parent, imageLoader, darkMode, prireRaPage);
        mDarkMode = darkMode;
        // The row and its container start hidden and empty, so nothing shows before an ad loads.
        parent.setVisibility(View.GONE);
        mAdPlaceContainer = (FrameLayout) parent.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mType = -21;
        mHolderWidth = DataCache.getScreenWidth(ctx);
    }

    private void fillADView(final NewsCardItemAd newsCardItemAd, final MultiChannel multiChannel, final View rootView, final FrameLayout adplaceContainer, final int position) {
        final String channelId = multiChannel.getId();
        final String listADPlaceIdData = multiChannel.getListADPlaceId();
        int paddingLeft = adplaceContainer.getPaddingLeft();
        int paddingRight = adplaceContainer.getPaddingRight();
        // The ad width is the row width minus the container's horizontal padding. For example,
        // 1080 - 24 - 24 = 1032 px, which is then converted to dp.
        int widthPx = mHolderWidth - paddingLeft - paddingRight;
        final int adWidth = DeviceUtils.px2dp(mContext, widthPx);
        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth +", paddingLeft:" + paddingLeft + ", paddingRight:" + paddingRight + ", adWidth:" + adWidth);

        AdViewCache adViewCache = AdViewCache.getInstance();
        Context ctx = mContext;
        final String posId = multiChannel.getPositionId();
        boolean isNight = mDarkMode;
        int width = adWidth;
        // Only the width comes from the layout; the height is passed to AdPosition as 0.
        int height = 0;
        String activityReference = AdViewCache.getActivityCtxName(mContext);
        AdPosition adPosition = new AdPosition.Builder().setWidth(width).setHeight(height).build();
        mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(channelId, listADPlaceIdData, newsCardItemAd, activityReference) {

            @Override
            public boolean onLoadSuccess(AdBaseView adBaseView) {
                // A load can finish after this holder was rebound to another item or detached,
                // which sets the tag to null. In that case isBind fails, the view is not placed
                // and the method returns false. It returns true only when the view is added.
                boolean isBind = isBind(adplaceContainer, newsCardItemAd);
                DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + isBind + ", " + adBaseView + ", newsCardItemAd: " + newsCardItemAd);
                if(isBind) {
                    mAdBaseView = adBaseView;
                    // The ad view may still sit in another container, and ViewGroup.addView throws
                    // IllegalStateException for a child that already has a parent.
                    removeFromParent(adBaseView);
                    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    adplaceContainer.addView(adBaseView, layoutParams);
                    adplaceContainer.setVisibility(View.VISIBLE);
                    rootView.setVisibility(View.VISIBLE);

                    RecyclerViewAdapter adapter = getAdapter();
                    // This flag is true only when the card view is both resumed and in the
                    // foreground; it goes into the exposure statistics.
                    boolean resumed = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();

                    InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, multiChannel, "1.34.18", multiChannel.getPositionId(), multiChannel.getId(), -1, "", "", 3, multiChannel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()), resumed, newsCardItemAd.getUseScene());
                    AdViewCache.printAllChildViews("showAdView", adBaseView, "0");
                    adBaseView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only ACTION_UP records a click and marks the position as jumping to
                            // another page. Returning false leaves the touch to the ad view's own
                            // handling.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                DebugLogUtil.d(TAG, "ACTION_UP");
                                ChannelBean firstChannel = multiChannel.getFirstChannel();
                                InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, multiChannel, "1.34.18", multiChannel.getPositionId(), multiChannel.getId(), firstChannel.getAccessCp(), firstChannel.getCpKey(), "", 3, multiChannel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()), newsCardItemAd.getUseScene());
                                InfoStreamManager.getInstance().setIsJumpOtherPage(multiChannel.getPositionId(), true);
                            }
                            return false;
                        }
                    });
                    adBaseView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                        @Override
                        public void onRemoveView() {
                            DebugLogUtil.d(TAG, "removeView");
                            // Teardown order: clear this listener, hide the row and container,
                            // empty the container, remove the item from the adapter, then release
                            // the cached view for this channel and place id. The position used is
                            // the one captured when fillADView ran.
                            adBaseView.setFeedViewOperateListener(null);
                            rootView.setVisibility(View.GONE);
                            adplaceContainer.setVisibility(View.GONE);
                            adplaceContainer.removeAllViews();
                            getAdapter().removeItem(newsCardItemAd, position);
                            AdViewCache.getInstance().releaseViewCache(multiChannel.getId(), multiChannel.getListADPlaceId(), newsCardItemAd);
                        }
                    });
                    return true;
                }
                return false;
            }
        };
        adViewCache.getAdView(ctx, posId, channelId, listADPlaceIdData, newsCardItemAd, isNight, adPosition, mWaitingAdCallBackEntry);
    }

    /**
     * The check uses identity (==), so an equal but distinct item does not count, and a null item
     * is never bound.
     */
    final boolean isBind(View parent, InfoStreamNewsBean item) {
        Object tag = parent.getTag();
        return tag == item && item != null;
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * The view is removed only when it has a parent that really lists it as a child.
     */
    static void removeFromParent(View view) {
        final ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null && parent.indexOfChild(view) != -1) {
            parent.removeView(view);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
    }

    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Re-tagging lets a load that completes after reattachment pass isBind again.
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
        // With the tag cleared, any late onLoadSuccess returns false. Withdrawing the waiting
        // entry stops the cache from delivering to this holder.
        mAdPlaceContainer.setTag(null);
        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        // The cast means only NewsCardItemAd items may be bound here; any other type throws
        // ClassCastException.
        mNewsCardItemAd = (NewsCardItemAd) newsCardItem;
        // hidden until the ad view has loaded
        itemView.setVisibility(View.GONE);
        // The tag is set before fillADView, so even a callback that runs during getAdView passes
        // isBind.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        // The previous ad view was just removed from the container, so the reference is dropped
        // with it.
        mAdBaseView = null;
        // This passes the holder's mMultiChannel and mPosition fields, not the position argument.
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }
}
