/*
 * Binds a NewsCardItemAd to a list row by asking the ad-view cache in mNewsCardParams for an ad,
 * then placing whatever arrives into the binding's container: either an express AdBaseView or an
 * AdSdkNativeAd rendered into an AbsNativeAdView. Each load callback first checks that the holder
 * is still bound to the same item and not recycled. Listeners on the placed view turn clicks and
 * removals into item events. Recycling, or a removal requested by the ad, hides the row, empties
 * the container, hands the item to the cache's recycleAdView and detaches listeners. The two
 * current-ad fields decide whether a visibility change sends an exposure event.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsAdplaceBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.newscard.cache.WaitingAdCallBackEntry;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.webview.common.util.DeviceUtils;

public class AdPlaceHolder extends BaseViewHolder<NewsCardItemAd> {
    private PrireRaNewsAdplaceBinding mBinding;

    /**
     * Screen width in dp, computed once in the constructor. It is stored on each item and passed
     * to the cache as the requested ad width.
     */
    private int mAdWidthDp;

    /**
     * Must be set through setNativeAdRender before a native ad arrives without a cached view,
     * because fillNativeAdView calls render on it.
     */
    private INativeAdRender nativeAdRender;
    /**
     * Whichever of these two is non-null marks an ad as placed in this row, which lets
     * notifyStrictExpIfNeed report exposure. handleViewRecycled clears both.
     */
    private AdBaseView mCurAdBaseView;
    private AdSdkNativeAd mCurNativeAd;

    public AdPlaceHolder(Context context, @NonNull PrireRaNewsAdplaceBinding binding, MultiChannel multiChannel, NewsCardParams params) {
        super(context, binding.getRoot(), multiChannel, params);
        mBinding = binding;
        int screenWidthDp = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
        mAdWidthDp = screenWidthDp;
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        // Re-checks exposure on every visibility change, so an ad filled while the row was
        // off-screen is reported once the row is shown.
        notifyStrictExpIfNeed();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clears the container and detaches listeners, so a reused holder neither shows nor
        // reports the previous ad.
        handleViewRecycled();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AdPlaceHolder setNativeAdRender(INativeAdRender nativeAdRender) {
        this.nativeAdRender = nativeAdRender;
        return this;
    }

    /**
     * Used for express ads. When the ad asks to be removed, the row is torn down as on recycling
     * and a "mis_like" event is sent.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
        @Override
        public void onRemoveView() {
            DebugLogUtil.d(TAG, "[模版广告]AdBaseView.FeedViewOperateListener.onRemoveView");
            handleViewRecycled();

            notifyCustomEvent("mis_like", null);
        }
    };

    /**
     * Used for native ads. A click is reported as an item click with click_area "itemView", and a
     * removal is handled like the express ad's onRemoveView.
     */
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onAdClick");

            CustomMap customMap = new CustomMap();
            customMap.putValue("click_area", "itemView");
            AdPlaceHolder.this.notifyItemClick(customMap);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onClickRemoved");
            handleViewRecycled();

            notifyCustomEvent("mis_like", null);
        }
    };

    @Override
    public void onBindViewHolder(NewsCardItemAd item, int position) {
        super.onBindViewHolder(item, position);

        // The position and width are written to the item before the request because the item
        // itself is handed to the cache.
        item.setListIndex(position);
        item.setReqAdWidthDp(mAdWidthDp);
        DebugLogUtil.d(TAG, "onBindViewHolder[%d] 请求广告[%s]<START>", position, item.getAdId());
        // The callback may fire after the holder has been rebound, so each fill method checks the
        // binding itself before touching the views.
        mNewsCardParams.getAdSdkViewCache().getAdView(
                getContext(),
                mMultiChannel.getFirstChannel(),
                item.getAdPosId(),
                mMultiChannel.getId(),
                item.getAdId(),
                item, false, mAdWidthDp, 0, new WaitingAdCallBackEntry() {
                    @Override
                    @SuppressLint("ClickableViewAccessibility")
                    public boolean onLoadSuccess(AdBaseView adBaseView) {
                        return fillAdView(item, adBaseView, position);
                    }

                    @Override
                    public boolean onLoadSuccess(AdSdkNativeAd nativeAd) {
                        return fillNativeAdView(item, nativeAd, position);
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean fillAdView(NewsCardItemAd item, AdBaseView adView, int position) {
        // Identity check. If item A's ad arrives after the holder was rebound to item B, getItem()
        // is B, isBinding is false, nothing is placed, and false is returned.
        boolean isBinding = (item == getItem() && !isViewRecycled());
        DebugLogUtil.d(TAG, "onBindViewHolder[%d] 请求广告[%s]<END> isBinding[%s], adView:%s", position, item.getAdId(), isBinding, adView);
        if (isBinding) {
            item.setExpressAdView(adView);
            item.setRenderType(NewsCardItemAd.RenderType.ExpressAd);

            adView.setFeedViewOperateListener(mFeedViewOperateListener);

            // A view can have only one parent, and addView throws if it still has one. Clearing
            // the container also drops any previous ad.
            CommonUtils.removeFromParent(adView);
            ViewUtils3.removeAllViews(mBinding.adViewContainer);
            mBinding.adViewContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mBinding.adViewContainer.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);

            mCurAdBaseView = adView;
            notifyItemExposure(null);

            notifyStrictExpIfNeed();
            // Reports a click on ACTION_UP and returns false, so the ad view still receives and
            // handles the touch itself.
            adView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                        CustomMap customMap = new CustomMap();
                        customMap.putValue("click_area", "itemView");
                        AdPlaceHolder.this.notifyItemClick(customMap);
                    }
                    return false;
                }
            });

            refreshDebugMessage();
            return true;
        }
        return false;
    }

    private boolean fillNativeAdView(NewsCardItemAd item, AdSdkNativeAd nativeAd, int position) {
        boolean isBinding = (item == getItem() && !isViewRecycled());
        DebugLogUtil.d(TAG, "onBindViewHolder[%d] 请求广告[%s]<END> isBinding[%s], nativeAd:%s", position, item.getAdId(), isBinding, nativeAd);
        if (isBinding) {
            item.setNativeAd(nativeAd);
            item.setRenderType(NewsCardItemAd.RenderType.NativeAd);
            mCurNativeAd = nativeAd;

            // A view already rendered for this native ad is reused. Otherwise it is rendered and
            // stored on the ad, so a later bind of the same ad skips rendering.
            AbsNativeAdView adSdkView = nativeAd.getNativeAdView();
            if (adSdkView == null) {
                adSdkView = nativeAdRender.render(getContext(), nativeAd, mNewsCardParams);
                nativeAd.setNativeAdView(adSdkView);

                DebugLogUtil.d(TAG, "onBindViewHolder 新建NativeAdView:%s", adSdkView);
            } else {
                DebugLogUtil.d(TAG, "onBindViewHolder 缓存里有:%s", adSdkView);
            }
            CommonUtils.removeFromParent(adSdkView);
            ViewUtils3.removeAllViews(mBinding.adViewContainer);
            mBinding.adViewContainer.addView(adSdkView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mBinding.adViewContainer.setVisibility(View.VISIBLE);
            adSdkView.setAdViewEventListener(mNativeAdViewListener);
            adSdkView.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);

            notifyItemExposure(null);

            notifyStrictExpIfNeed();
            refreshDebugMessage();
            return true;
        }
        return false;
    }

    private void handleViewRecycled() {
        // GONE, rather than INVISIBLE, makes the empty row take no space in the list.
        itemView.setVisibility(View.GONE);
        mBinding.adViewContainer.setVisibility(View.GONE);
        ViewUtils3.removeAllViews(mBinding.adViewContainer);

        // The cache is handed the item while it still holds its ad references, which are cleared
        // only afterwards.
        mNewsCardParams.getAdSdkViewCache().recycleAdView(getItem());

        NewsCardItemAd item = getItem();
        if (item != null) {
            item.setNativeAd(null);
            item.setExpressAdView(null);
        }

        // Detaching listeners stops views that are no longer shown here from calling back into
        // this holder.
        if (mCurNativeAd != null) {
            AbsNativeAdView adSdkView = mCurNativeAd.getNativeAdView();
            if (adSdkView != null) {
                adSdkView.setAdViewEventListener(null);
            }
            mCurNativeAd = null;
        }
        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    private void notifyStrictExpIfNeed() {
        // 列表中的广告，需要对用户可见，曝光才计算
        if (isVisibleToUser()) {
            // Both branches send the same event. Exposure is sent only when an ad has been placed
            // and the row is visible.
            if (mCurNativeAd != null) {
                notifyCustomEvent("exposure", null);
            } else if (mCurAdBaseView != null) {
                notifyCustomEvent("exposure", null);
            }
        }
    }
}
