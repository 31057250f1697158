/*
 * Requests a single native express ad, sized from the AdPosition or from the screen, and hands it
 * to the listener wrapped in an ExpressAdWrapper. Each load first rejects a destroyed Activity,
 * then reports the request and marks the start time. The SDK callback reports the outcome and
 * calls either onAdLoaded or onAdReady with an error code. Delivered wrappers are tracked so that
 * onHostDestroy can call onDestroy on those still reachable and then empty the tracking list. The
 * destroyed flag only changes the message of a late success report.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import ads.feed.ExpressAdWrapper;
import com.smart.system.commonlib.DensityUtils;
import ad.stat.AdReporter;
import app.config.DeviceInfo;
import log.AdLog;

/**
 * Loads one express ad per request and keeps weak references to the wrappers it hands out, so that
 * onHostDestroy can destroy any of them that are still alive.
 */
public class TTExpressInterAd extends BaseAdLoader {
    private TTAdNative adNative;
    private boolean destroyed;
    /**
     * Holds weak references, so tracking does not keep a wrapper alive. The load callback appends
     * to the list, and onHostDestroy walks it and clears it.
     */
    List<WeakReference<AdBaseView>> adList = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());

    public TTExpressInterAd(Context context) {
        AdLog.e("TTExpressInterAd", "TTExpressInterAd");
        destroyed = false;
        adNative = TTAdManagerHolder.get().createAdNative(context);
    }


    /**
     * Takes the smaller of the two screen dimensions, that is, the shorter side in pixels. For
     * example, 1080 by 2340 gives 1080.
     */
    private int getMinSize(Context context) {
        int minSize = Math.min(DeviceInfo.getMinDimension(context), DeviceInfo.getMaxDimension(context));
        AdLog.e("TTExpressInterAd", "min width = " + minSize);
        return minSize;
    }

    /**
     * A destroyed Activity ends the call at once with onAdReady("0", "isDestory") and no report. A
     * context that is not an Activity skips this check.
     */
    public void loadExpressInterAd(Context context, final String fromId, final AdConfigData data, final JJAdManager.InterstitialAdEventListener listener, AdPosition position) {
        AdLog.e("TTExpressInterAd", "loadExpressInterAd ->");
        if (context instanceof Activity) {
            boolean activityDestroy = JJAdManager.isDestroy((Activity) context);
            if (activityDestroy) {
                if (listener != null)
                    listener.onAdReady(data, "0", "isDestory");
                return;
            }
        }

        // A non-zero position width is used as given. Otherwise the shorter screen side is
        // converted with DensityUtils.px2dp.
        int width;
        if (position.getWidth() != 0) {
            width = position.getWidth();
        } else {
            width = DensityUtils.px2dp(context, getMinSize(context));
        }
        int height;

        // With no position height, 0 is passed on as-is to setExpressViewAcceptedSize.
        if (position.getHeight() != 0) {
            height = position.getHeight();
        } else {
            height = 0;
        }

        // Request type 3 is the same value that TTFullScreenVideoAd2 reports for a direct request,
        // as opposed to a preload or a cache load.
        AdReporter.reportAdRequest(context, data, fromId, 3);
        // 构建广告位请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.getPartnerPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(1)
                .build();

        // 请求广告
        markRequestStart();
        // adNative must still be set here; onHostDestroy nulls it.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.e("TTExpressInterAd", "onError -> code= " + code + ", msg= " + message);
                AdReporter.reportAdRespErrorSimple(context, data, fromId, false, code, message, getRequestElapsed());
                if (listener != null) {
                    listener.onAdReady(data, String.valueOf(code), message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLog.e("TTExpressInterAd", "onNativeExpressAdLoad ->");
                if (ads == null || ads.isEmpty()) {
                    AdLog.e("TTExpressInterAd", "onNativeExpressAdLoad --> empty datas");
                    AdReporter.reportAdRespErrorSimple(context, data, fromId, false, 0, "no data", getRequestElapsed());
                    if (listener != null) {
                        listener.onAdReady(data, "0", "no data");
                    }
                    return;
                }
                // Only the first returned ad is bound.
                TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                ExpressAdWrapper wrapper = new ExpressAdWrapper(context, data, fromId);
                // A null result from bindExpressAd is reported as a failure with code 3 and
                // "adempty", while the listener receives code "0".
                ExpressAdWrapper expressAdWrapper = wrapper.bindExpressAd(ttNativeExpressAd, listener, true);
                if (expressAdWrapper != null) {
                    // A result arriving after onHostDestroy is still reported as successful,
                    // differing only in its message, and is still delivered.
                    if (destroyed) {
                        AdReporter.reportAdRespErrorSimple(context, data, fromId, true, 0, "activity is destory", getRequestElapsed());
                    } else {
                        AdReporter.reportAdRespErrorSimple(context, data, fromId, true, 0, "success", getRequestElapsed());
                    }
                    // The wrapper is registered before onAdLoaded, so an onHostDestroy that comes
                    // later still reaches it, as long as it has not been garbage-collected.
                    adList.add(new WeakReference<AdBaseView>(expressAdWrapper));
                    if (listener != null) {
                        listener.onAdLoaded(expressAdWrapper);
                    }
                } else {
                    AdReporter.reportAdRespErrorSimple(context, data, fromId, false, 3, "adempty", getRequestElapsed());
                    if (listener != null) {
                        listener.onAdReady(data, "0", "adempty");
                    }
                }
            }
        });
    }

    @Override
    public void onHostDestroy() {
        AdLog.e("TTExpressInterAd", "onDestroy ->");
        // Set first, so that any load result arriving afterward is reported with the "activity is
        // destory" message.
        destroyed = true;
        if (adNative != null) {
            adNative = null;
        }
        if (!adList.isEmpty()) {
            // Every reference still present is cleared, and its wrapper gets onDestroy if it is
            // still reachable. The list is emptied afterward, so a second call finds nothing to
            // destroy.
            for (final WeakReference<AdBaseView> weakReference : adList) {
                if (weakReference != null) {
                    AdLog.e("TTExpressInterAd", "onDestroy call");
                    final AdBaseView adView = weakReference.get();
                    if (adView != null) {
                        adView.onDestroy();
                    }
                    weakReference.clear();
                }
            }
            adList.clear();
        }
    }

    @Override
    public void onHostPause() {
        AdLog.e("TTExpressInterAd", "onPause ->");
    }

    @Override
    public void destroyLoader() {
        AdLog.e("TTExpressInterAd", "onResume ->");
    }

}
