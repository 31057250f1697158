/*
 * Shows one ad slot in the feed list. On bind, it asks the page's ad view cache for an ad and
 * passes a callback. The callback gets either a ready ad view, which goes into mAdViewContainer,
 * or a native ad, whose view goes straight into mRootView. Both callbacks only act if the same
 * item is still bound. Recycling and removal both run handleViewRecycled, which hides the slot,
 * gives the item back to the cache and detaches this holder's listeners from whatever ad it was
 * showing.
 */
package ticl.smart.news.feed.sdk.core.infostream.newscard.vh;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.webview.common.util.DeviceUtils;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.PrireRaWidgetParams;
import ticl.smart.news.feed.sdk.core.infostream.common.data.DataCache;
import ticl.smart.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.a.infostream.newscard.cache.WaitingAdCallBackEntry;
import ticl.h.h.h.h.a.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.sdk.news.feed.lib.app.infostream.ui.ad.AbsNativeAdView;
import ticl.sdk.news.feed.lib.app.infostream.ui.ad.ImgTxtAdView;
import ticl.smart.news.feed.sdk.infostream.R;

/**
 * Each delivered AdBaseView gets this holder as its operate listener, so a removal request from
 * that view arrives at onRemoveView.
 */
public class AdPlaceHolder extends BaseViewHolder implements AdBaseView.FeedViewOperateListener {
    static final String TAG = "AdPlaceHolder";

    /**
     * mRootView holds native ad views directly, and mAdViewContainer holds a delivered AdBaseView.
     * Both stay hidden until a load callback makes them visible again.
     */
    private FrameLayout mRootView, mAdViewContainer;
    private int mAdWidth;

    private AdSdkNativeAd mCurNativeAd;//当前展示的原生广告
    private AbsNativeAdView mCurNativeAdView;
    /**
     * Kept so that recycling can unhook this holder from the view's operate listener. It is
     * cleared back to null there.
     */
    @Nullable
    private AdBaseView mCurAdBaseView;

    public AdPlaceHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        // Clears the whole-item click listener that the base constructor set. Without this, a tap
        // on the slot would also report a non-ad click. Here ad clicks come only from the touch
        // listener or the native ad listener.
        itemView.setOnClickListener(null);
        mRootView = itemView.findViewById(R.id.rootView);
        mAdViewContainer = itemView.findViewById(R.id.adViewContainer);
        // Screen width converted to dp by the helper. It is passed to the cache as the ad width,
        // with 0 as the next size argument.
        mAdWidth = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));

    }

    /**
     * Both containers are hidden and emptied before the item goes back to the cache. The native
     * view and its ad are dropped only when a native ad was bound.
     */
    private void handleViewRecycled(NewsCardItem newsCardItem) {
        mRootView.setVisibility(View.GONE);
        mAdViewContainer.setVisibility(View.GONE);
        mAdViewContainer.removeAllViews();
        mPrireRaPage.getAdSdkViewCache().recycleAdView(newsCardItem);
        if (mCurNativeAd != null) {
            //移除广告监听
            AbsNativeAdView nativeAdView = mCurNativeAdView;
            if (nativeAdView != null) {
                // Unhooking before the references are dropped stops a reused native view from
                // reporting clicks or removals into this holder.
                nativeAdView.setAdViewEventListener(null);
                mRootView.removeView(nativeAdView);
            }
            mCurNativeAd = null;
            mCurNativeAdView = null;
        }
        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    @Override
    public void onBindViewHolder(NewsCardItem newsBean, int position) {
        super.onBindViewHolder(newsBean, position);
        DebugLogUtil.d(TAG, "onBindViewHolder " + newsBean + ", position:" + position);
        NewsCardItemAd newsAdPlace = (NewsCardItemAd) newsBean;
        ChannelBean channelBean = newsAdPlace.getChannelBean();
        // The result arrives through one of the two onLoadSuccess overloads. This can happen after
        // bind returns, so every view change is made inside the callback.
        mPrireRaPage.getAdSdkViewCache().getAdView(getContext(), channelBean, newsAdPlace.getPositionId(), newsAdPlace.getJjChannelId(), newsAdPlace.getAdId(), newsAdPlace, false, mAdWidth, 0, new WaitingAdCallBackEntry() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onLoadSuccess(AdBaseView adBaseView) {
                // A late callback may find the holder rebound to another item, or recycled so the
                // current item is null. It then returns false and leaves the views alone.
                if (newsAdPlace != getCurBaseNews()) {
                    return false;
                }
                DebugLogUtil.d(TAG, "onBindViewHolder AdBaseView：" + adBaseView);
                adBaseView.setFeedViewOperateListener(AdPlaceHolder.this);
                // The container is emptied and the ad view is detached from any earlier parent
                // before it is added, because a view can have only one parent.
                mAdViewContainer.removeAllViews();
                CommonUtils.removeFromParent(adBaseView);
                mAdViewContainer.addView(adBaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mAdViewContainer.setVisibility(View.VISIBLE);
                mRootView.setVisibility(View.VISIBLE);
                mCurAdBaseView = adBaseView;
                notifyItemExposure();
                // Every ACTION_UP that reaches the ad view reports an ad click. Returning false
                // leaves the event to the ad view's own handling.
                adBaseView.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                break;
                            case MotionEvent.ACTION_UP:
                                DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                                notifyItemClick(true);
                                break;
                        }
                        return false;
                    }
                });
                return true;
            }

            @Override
            public boolean onLoadSuccess(AdSdkNativeAd adSdkNativeAd) {
                if (newsAdPlace != getCurBaseNews()) {
                    return false;
                }
                DebugLogUtil.d(TAG, "onBindViewHolder AdSdkNativeAd：" + adSdkNativeAd);
                mCurNativeAd = adSdkNativeAd;
                AbsNativeAdView nativeAdView = adSdkNativeAd.getNativeAdView();
                // When the ad has no view of its own, an image-and-text view is built and filled.
                // It takes the title and label text sizes only when widget params exist.
                if (nativeAdView == null) {
                    nativeAdView = new ImgTxtAdView(getContext());
                    ((ImgTxtAdView) nativeAdView).fillAdData(adSdkNativeAd);
                    PrireRaWidgetParams widgetParams = mPrireRaPage.getPrireRaWidgetParams();
                    if (widgetParams != null) {
                        ((ImgTxtAdView) nativeAdView).setTextSize(widgetParams.getTextSizeTitle(), widgetParams.getTextSizeLabel());
                    }
                }
                // Adding happens only when the view is not already a child of mRootView, so a
                // rebind with the same view does not add it twice.
                if (mRootView.indexOfChild(nativeAdView) == -1) {
                    CommonUtils.removeFromParent(nativeAdView);
                    mRootView.addView(nativeAdView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // Routes this view's click and remove events to mNativeAdViewListener.
                nativeAdView.setAdViewEventListener(mNativeAdViewListener);
                mCurNativeAdView = nativeAdView;
                nativeAdView.setVisibility(View.VISIBLE);
                mRootView.setVisibility(View.VISIBLE);
                notifyItemExposure();
                return true;
            }
        });
    }

    @Override
    public void onRemoveView() {
        DebugLogUtil.d(TAG, "onRemoveView " + mBaseNews);
        // Does nothing if no item is bound. Otherwise it clears the slot first and then reports
        // the item as disliked, using the position and view type saved at bind.
        if (mBaseNews != null) {
            handleViewRecycled(mBaseNews);
            notifyItemClickMisLike();
        }
    }

    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "onAdClick");
            notifyItemClick(true);
        }

        @Override
        public void onClickRemoved() {
            // A removal request from the native view follows the same path as one from an
            // AdBaseView.
            onRemoveView();
        }
    };

    @Override
    protected void onViewRecycled(NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        // Runs after the base hook, while the base still holds the bound item, so the cache gets
        // back the item being released.
        handleViewRecycled(newsCardItem);
    }

    /**
     * Only passes the listener to the base.
     */
    @Override
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        super.setOnRvItemEventListener(onRvItemEventListener);
    }
}
