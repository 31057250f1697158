/*
 * Front end for native feed ads from JJAdManager: it builds the AdPosition, binds the ad ID to the
 * calling Activity through ActivityAdBindingManager, issues a load or preload, and reports back
 * through FeedAdListener or an ArgRunnable. loadFeedAdBySize and loadFeedAd lead into
 * loadFeedAdWithOptions, and preloadSingleFeedAd into preloadFeedAd, each fixing the count at 1.
 * Force-debug mode skips the SDK and answers at once. createPlaceholderView builds a labelled view
 * without any SDK call.
 */
package com.smart.system.commonlib.module.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;

import java.util.List;

public class FeedAdWrapper {

    /**
     * Builds a white AdBaseView holding one centred TextView of widthPx by heightPx pixels, with
     * white text on a mostly opaque black background set by the 0xCC alpha.
     */
    public static AdBaseView<?> createPlaceholderView(Context context, String text, int widthPx, int heightPx) {
        AdBaseView<?> adBaseView = new AdBaseView(context);
        adBaseView.setBackgroundColor(Color.WHITE);

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC000000);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(widthPx, heightPx);
        adBaseView.addView(textView, lp);

        return adBaseView;
    }

    public static void loadFeedAdBySize(Context context, String appId, int widthDp, int heightDp, String adId,
                                        FeedAdListener listener) {

        // Width and height are in dp, for example 360 and 200 for a 360x200 dp slot; other
        // AdPosition settings keep the Builder defaults.
        AdPosition.Builder builder = new AdPosition.Builder()
                .setWidth(widthDp)
                .setHeight(heightDp);
        loadFeedAd(context, appId, adId, builder.build(), listener);
    }

    public static void loadFeedAd(final Context context, final String appId, final String adId, final AdPosition position,
                                  final FeedAdListener listener) {
        // Defaults are one ad and forceLoadAd set to false.
        loadFeedAdWithOptions(context, appId, adId, 1, false, position, listener);
    }

    public static void loadFeedAdWithOptions(final Context context, final String appId, final String adId,
                                             int count, boolean forceLoadAd, final AdPosition position,
                                  final FeedAdListener listener) {
        // In force-debug mode the listener receives loadAdSuccess(null, null) at once, with no
        // binding or request.
        if(CommonLibManager.isForceDebug()) {
            if (listener != null) {
                listener.loadAdSuccess(null, null);
            }
            return;
        }
        final String LOG_TAG = "FeedAdWrapper";
        if(LogUtils.isDebug()) {
            LogUtils.debug(LOG_TAG,"getFeedAd[%s][%s] start adWidthDp:%d",appId, adId,position.getWidth());
        }
        ActivityAdBindingManager.getInstance().bindAd(context, adId);
        JJAdManager.getInstance().getFeedAdView(context, appId, adId, count, forceLoadAd, new JJAdManager.ADNativeUnifiedListener() {
            @Override
            public void loadAdSuccess(List<AdBaseData> data, List<AdBaseView> views) {
                if(LogUtils.isDebug()) {
                    LogUtils.debug(LOG_TAG,"getFeedAd[%s][%s] loadAdSuccess %s %s",appId, adId, data, views);
                    if(CommonUtils2.isEmptyList(data)) {
                        CommonUtils2.isEmptyList(views);
                    }
                }
                if (listener != null) {
                    listener.loadAdSuccess(views, data);
                }
            }

            @Override
            public void loadAdSuccess(List<AdBaseView> data) {
                LogUtils.debug(LOG_TAG,"getFeedAd[%s][%s] loadAdSuccess %s",appId, adId, data);
                if(LogUtils.isDebug()) {
                    CommonUtils2.isEmptyList(data);
                }
            }

            @Override
            public void removeView(AdBaseView adView) {
                // Relayed unchanged when a listener was given.
                if (listener != null){
                    listener.removeView(adView);
                }
            }
        }, position);
    }

    public static void preloadSingleFeedAd(final Context context, final String appId, final String adId,
                                     final AdPosition position, final ArgRunnable<Boolean> callback) {
        preloadFeedAd(context, appId, adId, 1, position, callback);
    }
    public static void preloadFeedAd(final Context context, final String appId, final String adId, int count,
                                           final AdPosition position, final ArgRunnable<Boolean> callback) {
        if(CommonLibManager.isForceDebug()) {
            // Force-debug mode reports false to the callback, as a failed preload, without
            // contacting the SDK.
            ArgRunnable.call(callback, false);
            return;
        }
        final String LOG_TAG = "FeedAdWrapper";
        LogUtils.debug(LOG_TAG,"preloadFeedAd[%s][%s] start adWidthDp:%d",appId,adId,position.getWidth());
        ActivityAdBindingManager.getInstance().bindAd(context, adId);
        JJAdManager.getInstance().preLoadFeedAd(context, appId, adId, count, new JJAdManager.PreLoadAdEventListener() {
            @Override
            public void preLoadedAd(boolean isSuccess) {
                LogUtils.debug(LOG_TAG,"preloadFeedAd[%s][%s] end success:%s",appId, adId, isSuccess);
                // The SDK's success flag goes straight to the callback through ArgRunnable.call.
                ArgRunnable.call(callback, isSuccess);
            }
        }, position);
    }

    /**
     * Plain base class with empty methods, so callers override only what they need; unlike
     * BannerAdListenerAdapter, nothing here throws.
     */
    public static class FeedAdListener {

        public void loadAdSuccess(List<AdBaseView> data, List<AdBaseData> dataResponse) {

        }
        public void removeView(AdBaseView adBaseView) {
        }
    }
}
