/*
 * Shows an ad over an Activity in one of two ways, chosen by an AdType value. One way is the ad
 * manager's own interstitial, whose events are logged and relayed one by one to an optional
 * listener. The other is a feed ad fetched through FeedAdWrapper and wrapped in a non-cancelable
 * dialog built here. loadAd only dispatches between the two. loadFromFeed sizes the ad to the
 * screen width minus 30dp on each side, and turns the dialog's display and its close button into
 * onADExposure and onAdClose. InterstitialAdListenerAdapter gives empty callbacks that callers
 * override selectively.
 */
package com.smart.sdk.weather.ad;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.smart.sdk.weather.databinding.InterstitialFeedAdBinding;
import com.smart.sdk.weather.utils.DebugLogUtil;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DisplayUtils;
import com.smart.system.commonlib.util.Logger;
import com.smart.system.download.common.data.DataCache;
import com.smart.system.uikit.dialog.CustomViewDialog;

import java.util.List;

public class InterstitialAdWrapper {
    /**
     * Any value other than Feed, including unknown ones, falls through to the native interstitial
     * path.
     */
    public static void loadAd(Activity activity, String placeId, @AdType int adType, String pageName, @Nullable InterstitialAdListenerAdapter listener) {
        switch (adType) {
            case AdType.Feed:
                loadFromFeed(activity, placeId, pageName, listener);
                break;
            case AdType.Interstitial:
            default:
                loadInterstitial(activity, placeId, pageName, listener);
                break;
        }
    }

    // 加载广告管理的插屏广告
    private static void loadInterstitial(Activity activity, String placeId, String pageName, @Nullable InterstitialAdListenerAdapter listener) {
        // Built once so that all six relayed callbacks log under the same place/page tag.
        final String tag = String.format("%s-%s-%s", InterstitialAdWrapper.class.getSimpleName(), placeId, pageName);

        // Each callback logs first and then forwards to the listener only when one was passed.
        // With a null listener, the events are only logged.
        JJAdManager.getInstance().getInterstitialAd(activity, placeId, pageName, new JJAdManager.AdEventListener() {
            @Override
            public void onADDismissed() {
                DebugLogUtil.logDebug(tag, "getInterstitialAd onADDismissed");
                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onADExposure(String adId) {
                DebugLogUtil.logDebug(tag, "getInterstitialAd onADExposure");
                if (listener != null) {
                    listener.onADExposure(adId);
                }
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.logDebug(tag, "getInterstitialAd onAdClick");
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                DebugLogUtil.logDebug(tag, "getInterstitialAd onAdClose");
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                DebugLogUtil.logDebug(tag, "getInterstitialAd onAdLoaded");
                if (listener != null) {
                    listener.onAdLoaded(adBaseView);
                }
            }

            @Override
            public void onError() {
                DebugLogUtil.logDebug(tag, "getInterstitialAd onError");
                if (listener != null) {
                    listener.onError();
                }
            }
        });

    }

    public static void loadFromFeed(Activity activity, String placeId, String pageName, @Nullable InterstitialAdListenerAdapter listener) {
        // Example: a 1080px-wide screen at density 3 gives 1080 - 90*2 = 900px. That pixel value
        // sizes the dialog, while the request below converts it back to dp (300dp).
        int screenWidth = DataCache.getScreenWidth(activity);
        int width = screenWidth - DisplayUtils.dp2px(activity, 30) * 2;

        final String tag = String.format("%s-%s-%s", InterstitialAdWrapper.class.getSimpleName(), placeId, pageName);
        Logger.log(tag, "getInterstitialAdFromFeed <start> width:%d", width);
        // 0 is passed as the requested height, and the dialog below uses WRAP_CONTENT for its own
        // height.
        FeedAdWrapper.loadFeedAd(activity, placeId, DisplayUtils.px2dp(activity, width), 0, pageName, new FeedAdWrapper.FeedAdListener() {
            @Override
            public void onAdLoaded(List<AdBaseView> adBaseViewList, List<AdBaseData> adBaseDataList) {
                Logger.log(tag, "getInterstitialAdFromFeed <end> %s, %s", adBaseViewList, adBaseDataList);
                // The load finishes asynchronously, so the activity may be gone by now. In that
                // case nothing is shown and the listener receives no callback at all.
                if (!CommonUtils.isContextAlive(activity)) {
                    return;
                }

                // Only the first view is used. When none comes back, the else branch reports
                // onError.
                AdBaseView adBaseView = CommonUtils.getOrNull(adBaseViewList, 0);
                if (adBaseView != null) {

                    // Inflated without a parent, then handed to the dialog builder as its content
                    // view.
                    InterstitialFeedAdBinding binding = InterstitialFeedAdBinding.inflate(LayoutInflater.from(activity), null, false);

                    binding.adContainer.addView(adBaseView);

                    CustomViewDialog.Builder builder = new CustomViewDialog.Builder(activity);
                    builder.setContentView(binding.getRoot());
                    // The dialog is built non-cancelable. The close button wired below is the path
                    // that dismisses it and reports onAdClose.
                    builder.setCancelable(false);
                    builder.setDialogSize(new android.util.Size(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT));

                    CustomViewDialog dialog = builder.create();

                    dialog.show();

                    binding.btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses the same dialog instance captured from the enclosing
                            // callback, then notifies the listener.
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onAdClose();
                            }
                        }
                    });

                    if (listener != null) {
                        // Exposure is reported as soon as the dialog is shown. The ad id is null
                        // because this path has no id to pass.
                        listener.onADExposure(null);
                    }

                } else {
                    // No view came back, so the load is reported as an error. On the feed path,
                    // listener.onAdLoaded is never called, even on success.
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }
        });
    }


    /**
     * Implements every AdEventListener callback as a no-op. That lets it serve directly as the
     * getInterstitialAd listener type while callers override only what they need.
     */
    public static class InterstitialAdListenerAdapter implements JJAdManager.AdEventListener {

        @Override
        public void onADExposure(String adId) {
        }

        @Override
        public void onADDismissed() {

        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onError() {

        }
    }

}
