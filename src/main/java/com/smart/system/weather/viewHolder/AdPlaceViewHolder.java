/*
 * Shows one ad slot in a weather list. Binding asks the shared AdViewReusableHelper for an ad
 * sized to the screen width in dp, and the callback puts either a template AdBaseView or a native
 * ad view into the item's container. The `adView` and `nativeAd` fields remember what was placed,
 * so that `handleViewRecycled` can detach the listeners. That method runs on recycling and when
 * the user removes the ad from within the ad. It hides the item and hands the data back to the
 * helper.
 */
package com.smart.system.weather.viewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.reusable.DataCallback;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.download.common.data.DataCache;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaWeatherRvItemAdPlaceBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.ReqAdParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;

public class AdPlaceViewHolder extends BaseViewHolder<RequestHolder<NewsCardItemAd>> {
    private PrireRaWeatherRvItemAdPlaceBinding binding;
    private AdViewReusableHelper viewHelper;
    private int widthDp;

    private INativeAdRender nativeAdRender;

    private AdBaseView adView;
    private AdSdkNativeAd nativeAd;

    NewsCardParams cardParams;

    /**
     * Called by a template ad when it asks to be removed. It collapses the item the same way
     * recycling does and then sends the "mis_like" custom event.
     */
    private AdBaseView.FeedViewOperateListener feedViewListener = new AdBaseView.FeedViewOperateListener() {
        @Override
        public void onRemoveView() {
            DebugLogUtil.d(TAG, "[模版广告]AdBaseView.FeedViewOperateListener.onRemoveView");
            handleViewRecycled();
            notifyCustomEvent("mis_like", null);
        }
    };

    /**
     * Listener attached to native ad views. A click is reported as an item click with click_area
     * "itemView", and a remove click collapses the item like the template removal does.
     */
    private AbsNativeAdView.AdViewEventListener adViewListener = new AbsNativeAdView.AdViewEventListener() {

        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onAdClick");
            CustomMap map = new CustomMap();
            map.putValue("click_area", "itemView");
            notifyItemClick(map);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onClickRemoved");
            handleViewRecycled();
            notifyCustomEvent("mis_like", null);
        }

    };


    public AdPlaceViewHolder(Context context,
                             @NonNull PrireRaWeatherRvItemAdPlaceBinding binding,
                             NewsCardParams cardParams,
                             AdViewReusableHelper reusableHelper, INativeAdRender nativeAdRender) {
        super(context, binding.getRoot());
        this.binding = binding;
        this.viewHelper = reusableHelper;
        this.nativeAdRender = nativeAdRender;
        // The width is computed once per holder from the cached screen width. Every ad request and
        // the ad item's requested width use this value.
        widthDp = ViewUtils3.px2dp(getContext(), DataCache.getScreenWidth(getContext()));

        context.getDrawable(R.drawable.smart_info_shadow);

        this.cardParams = cardParams;
    }

    /**
     * Places a template ad view and returns false without touching the UI when the response no
     * longer matches this holder. That happens when the holder is recycled, unbound, or bound to a
     * different ad object by the time the callback runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean fillAdView(NewsCardItemAd ad, AdBaseView adView, int position) {
        boolean isBinding = (ad != null && getItem() != null && ad == getItem().getData() && !isViewRecycled());
        if (!isBinding) {
            return false;
        }
        // If this exact view is already in the container, nothing is re-added and exposure is not
        // reported again, so a repeated callback with the same view is harmless.
        if (binding.adViewContainer.indexOfChild(adView) != -1) {
            return true;
        }
        DebugLogUtil.d(TAG, "onBindViewHolder[%d] 请求广告[%s]<END> isBinding[%s], adView:%s", position, ad, isBinding, adView);
        // Template ads are marked with render type 1 and native ads with 2, so the item records
        // which path filled it.
        ad.setRenderType(1);
        adView.setFeedViewOperateListener(feedViewListener);
        adView.setShowedOnScreen(true);
        // An Android view can have only one parent, so the ad view is detached from any earlier
        // container before it is added here. Otherwise addView would throw.
        CommonUtils2.removeFromParent(adView);
        ViewUtils3.removeAllViews(binding.adViewContainer);
        binding.adViewContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.adViewContainer.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);
        this.adView = adView;
        // Exposure is reported only after the view is actually attached and visible, once per
        // fresh placement.
        notifyItemExposure(null);
        // The listener only logs ACTION_UP and returns false, so touch handling still reaches the
        // ad view itself.
        adView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Places a native ad, using the same stale-response check as fillAdView. Unlike fillAdView, it
     * re-adds the view and reports exposure on every accepted call.
     */
    private boolean fillNativeAdView(NewsCardItemAd ad, AdSdkNativeAd nativeAd, int position) {
        boolean isBinding = (ad != null && getItem() != null && ad == getItem().getData() && !isViewRecycled());
        if (!isBinding) {
            return false;
        }
        ad.setNativeAd(nativeAd);
        ad.setRenderType(2);
        this.nativeAd = nativeAd;
        // The rendered view is cached on the native ad object, so a later bind with the same ad
        // reuses it instead of rendering again through nativeAdRender.
        AbsNativeAdView newsnativeAdView = nativeAd.getNativeAdView();
        if (newsnativeAdView == null) {
            newsnativeAdView = nativeAdRender.render(getContext(), nativeAd, cardParams);
            nativeAd.setNativeAdView(newsnativeAdView);
            DebugLogUtil.d(TAG, "onBindViewHolder 新建NativeAdView:%s", newsnativeAdView);
        } else {
            DebugLogUtil.d(TAG, "onBindViewHolder 缓存里有:%s", newsnativeAdView);
        }
        CommonUtils.removeFromParent(newsnativeAdView);
        ViewUtils3.removeAllViews(binding.adViewContainer);
        binding.adViewContainer.addView(newsnativeAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        binding.adViewContainer.setVisibility(View.VISIBLE);
        newsnativeAdView.setAdViewEventListener(adViewListener);
        newsnativeAdView.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);
        notifyItemExposure(null);

        return true;
    }

    /**
     * Collapses the item to GONE, empties the container and returns the current item to the
     * reusable helper. It then clears the listeners set by the fill methods, so a detached ad view
     * can no longer call back into this holder.
     */
    private void handleViewRecycled() {
        itemView.setVisibility(View.GONE);
        binding.adViewContainer.setVisibility(View.GONE);
        ViewUtils3.removeAllViews(binding.adViewContainer);
        viewHelper.recycle(getItem());
        if (nativeAd != null) {
            AbsNativeAdView nativeAdView = nativeAd.getNativeAdView();
            if (nativeAdView != null) {
                nativeAdView.setAdViewEventListener(null);
            }
        }
        if (adView != null) {
            adView.setFeedViewOperateListener(null);
            adView = null;
        }
    }

    /**
     * Recycling goes through the same teardown that user removal uses.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        handleViewRecycled();
    }

    /**
     * The bound data must not be null, because its ad id is read for logging right away.
     */
    @Override
    public void onBindViewHolder(RequestHolder<NewsCardItemAd> holder, int position) {
        super.onBindViewHolder(holder, position);
        NewsCardItemAd ad = holder.getData();
        DebugLogUtil.d(TAG, "onBindViewHolder[%d] 请求广告[%s]<START>", position, ad.getAdId());
        // The same dp width goes on the ad item and into the request params, and the height is
        // passed as 0.
        ad.setReqAdWidthDp(widthDp);
        viewHelper.getData(getContext(),
                new ReqAdParams().setPosId(ad.getAdPosId())
                        .setAdId(ad.getAdId())
                        .setWidthDp(widthDp)
                        .setHeightDp(0),
                holder,
                new DataCallback<ResponseAdObject>() {
                    @Override
                    public boolean call(Object cookie, ResponseAdObject response) {
                        // A response can carry both kinds. In that case the template view is
                        // placed first and the native view then replaces it, because
                        // fillNativeAdView empties the container. A null response leaves the item
                        // as it is.
                        if (response != null) {
                            AdBaseView adView = response.getAdView();
                            if (adView != null) {
                                fillAdView(ad, adView, position);
                            }
                            AdSdkNativeAd nativeAd = response.getNativeAd();
                            if (nativeAd != null) {
                                fillNativeAdView(ad, nativeAd, position);
                            }
                        }
                        return true;
                    }
                });
    }
}
