/*
 * Shows an interstitial ad for an activity and chooses one of two routes by subtype: the ad
 * manager's own interstitial, or a feed ad placed in a dialog. Both routes report to the same
 * optional listener, and a null listener is tolerated everywhere. On the feed route, a native data
 * item is preferred over a ready-made view. Native data is drawn by
 * NativePortraitInterstitialAdView or NativeInterstitialAdView inside a dialog. Close is reported
 * from the close button, from a cancel, or from the view's removal callback. Exposure is reported
 * with a null id right after each dialog is shown.
 */
package com.smart.system.weather.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.download.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaWeatherInterstitialFeedAdBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.uikit.dialog.CustomViewDialog;

import java.util.List;

public class InterstitialAdWrapper {
    /**
     * Every callback has an empty body, so a caller overrides only the events it needs and ignores
     * the rest.
     */
    public static class InterstitialAdListenerAdapter implements JJAdManager.AdEventListener {
        @Override
        public void onAdLoaded(AdBaseView adBaseView) {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onADExposure(String id) {

        }

        @Override
        public void onADDismissed() {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onAdClose() {

        }
    }

    /**
     * Only subtype 1 takes the feed route; any other value, including 0, uses the ad manager's
     * interstitial.
     */
    public static void showInterstitialAd(Activity activity, String adId, int adSubType, String channelId, @Nullable InterstitialAdListenerAdapter listener) {
        if (adSubType == 1) {
            loadInterstitialAdFromFeed(activity, adId, channelId, listener);
        } else {
            loadInterstitialAd(activity, adId, channelId, listener);
        }
    }

    private static void loadInterstitialAd(Activity activity, String adId, String channelId, @Nullable InterstitialAdListenerAdapter listener) {
        // The tag ties each log line to one request, e.g. adId "a1" and channelId "c1" give
        // "InterstitialAdWrapper-a1-c1".
        final String tag = String.format("%s-%s-%s", "InterstitialAdWrapper", adId, channelId);
        // Each callback logs first and then forwards to the caller's listener when it is non-null,
        // so callers never need their own null handling.
        JJAdManager.getInstance().getInterstitialAd(activity, adId, channelId, new JJAdManager.AdEventListener() {
            @Override
            public void onADDismissed() {
                DebugLogUtil.d(tag, "getInterstitialAd onADDismissed");
                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onADExposure(String id) {
                DebugLogUtil.d(tag, "getInterstitialAd onADExposure");
                if (listener != null) {
                    listener.onADExposure(id);
                }
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(tag, "getInterstitialAd onAdClick");
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                DebugLogUtil.d(tag, "getInterstitialAd onAdClose");
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                DebugLogUtil.d(tag, "getInterstitialAd onAdLoaded");
                if (listener != null) {
                    listener.onAdLoaded(adBaseView);
                }
            }

            @Override
            public void onError() {
                DebugLogUtil.d(tag, "getInterstitialAd onError");
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }

    /**
     * 通过信息流广告加载插屏广告，
     * 将信息流广告内容放入到 dialog 中展示
     */
    public static void loadInterstitialAdFromFeed(Activity activity, String adId, String channelId, @Nullable InterstitialAdListenerAdapter listener) {
        // Leaves a 30dp margin on each side, e.g. a 1080px screen at density 3 gives 1080 - 90 * 2
        // = 900px.
        final int width = DataCache.getScreenWidth(activity) - ViewUtils3.dp2px(activity, 30) * 2;

        final String tag = String.format("%s-%s-%s", "InterstitialAdWrapper", adId, channelId);
        LogUtils.debug(tag, "getInterstitialAdFromFeed <start> width:%d", width);

        // The loader is given the width in dp, so the 900px above becomes 300dp at density 3. The
        // dialog below is then set to the same pixel width, so the view fits it.
        FeedAdWrapper.loadFeedAdBySize(activity, adId, ViewUtils3.px2dp(activity, width), 0, channelId, new FeedAdWrapper.FeedAdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> views, List<AdBaseData> datas) {
                LogUtils.debug(tag, "getInterstitialAdFromFeed <end> %s, %s", views, datas);
                // Results can arrive after the activity is gone, so no dialog is built then, and
                // the listener gets no callback in that case.
                if (!CommonUtils2.isContextAlive(activity)) {
                    return;
                }
                // Only the first view and the first data item are considered.
                AdBaseView adBaseView = CommonUtils2.getListItem(views, 0);
                AdBaseData adBaseData = CommonUtils2.getListItem(datas, 0);

                // Data wins over a view when both are present; when neither is present the
                // listener gets onError.
                if (adBaseData != null) {
                    showNativeAd(activity, adBaseData, listener);
                } else if (adBaseView != null) {
                    PrireRaWeatherInterstitialFeedAdBinding binding = PrireRaWeatherInterstitialFeedAdBinding.inflate(LayoutInflater.from(activity), null, false);
                    binding.adContainer.addView(adBaseView);

                    CustomViewDialog.Builder builder = new CustomViewDialog.Builder(activity);
                    builder.setContentView(binding.getRoot());
                    // The dialog is not cancelable, so back and outside taps do nothing and the
                    // close button is the only way to end it and report onAdClose.
                    builder.setCancelable(false);
                    builder.setWidth(width);
                    CustomViewDialog dialog = builder.create();
                    dialog.show();

                    binding.btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onAdClose();
                            }
                        }
                    });
                    // Exposure is reported with a null id, since no id comes out of the feed
                    // result.
                    if (listener != null) {
                        listener.onADExposure(null);
                    }
                } else {
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }
        });
    }

    /**
     * Style type 6 uses the portrait view with 50dp taken from the screen width; any other style
     * takes 30dp. The margin here is a total, not per side, e.g. 1080px at density 3 gives 930px
     * or 990px.
     */
    private static void showNativeAd(Activity activity, AdBaseData adBaseData, @Nullable InterstitialAdListenerAdapter listener) {
        AdSdkNativeAd nativeAd = new AdSdkNativeAd(adBaseData);
        DebugLogUtil.d("InterstitialAdWrapper", "showNativeAd %s", nativeAd);

        CustomViewDialog.Builder builder = new CustomViewDialog.Builder(activity);
        int marginDp;
        final AbsNativeAdView nativeView;
        if (adBaseData.getAdStyleType() == 6) {
            nativeView = new NativePortraitInterstitialAdView(activity);
            nativeView.fillAdData(nativeAd);
            marginDp = 50;
        } else {
            nativeView = new NativeInterstitialAdView(activity);
            nativeView.fillAdData(nativeAd);
            marginDp = 30;
        }
        int width = com.smart.system.infostream.common.data.DataCache.getScreenWidth(activity) - ViewUtils3.dp2px(activity, marginDp);
        builder.setWidth(width);
        builder.setContentView(nativeView);
        // Back or a tap outside cancels the dialog; that ends it like the close button does.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Destroying the view stops its pulse animation before the close is reported.
                nativeView.destroy();
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });

        // Kept final so the removal callback below can dismiss it.
        final Dialog dialog = builder.create();
        dialog.show();

        if (listener != null) {
            listener.onADExposure(null);
        }
        // The listener is attached after the dialog is shown. Ad clicks are not forwarded to the
        // caller.
        nativeView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
            @Override
            public void onAdClick() {

            }

            @Override
            public void onClickRemoved() {
                DebugLogUtil.d("InterstitialAdWrapper", "showNativeAd %s 点击关闭广告", nativeAd);
                // dismiss does not fire the cancel listener, so destroy and onAdClose run once
                // here and not a second time through onCancel.
                dialog.dismiss();
                nativeView.destroy();
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

}
