/*
 * Requests a native feed ad on each showInterAd call and renders the first response into a
 * BmobNativeBannerView, which is handed to the listener through onAdLoaded. A destroyed Activity,
 * an SDK failure, no fill, an empty list or a failed render each end in onAdReady with a code and
 * message. Every case except the destroyed Activity is reported first. The lifecycle hooks only
 * log, and the only state kept between calls is the manager.
 */
package bmob;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.List;

import ad.stat.AdReporter;
import app.ad.view.BmobNativeBannerView;
import log.AdLog;

public class BaiduNativeInterAd extends BaseAdLoader{
    /**
     * Created on the first showInterAd call, from that call's context and partnerPosId, then
     * reused; later calls only set the app sid again.
     */
    private BaiduNativeManager nativeManager;

    /**
     * Only logs; this loader keeps no view or listener to release.
     */
    @Override
    public void onHostDestroy() {
        AdLog.e("BMobNativeInterAd", "onDestroy -->");
    }

    /**
     * Pause needs no handling here; the hook only logs.
     */
    @Override
    public void onHostPause() {
        AdLog.e("BMobNativeInterAd", "onPause -->");
    }

    /**
     * Only logs; the manager stays referenced.
     */
    @Override
    public void destroyLoader() {
        AdLog.e("BMobNativeInterAd", "onResume -->");
    }

    /**
     * Each call registers a new listener that captures its own context, key, config and listener,
     * so overlapping calls report separately.
     */
    public void showInterAd(final Context context, final String key, final AdConfigData config, final JJAdManager.InterstitialAdEventListener listener) {
        AdLog.e("BMobNativeInterAd", "showNativeInterView ->");
        String adPlaceId = config.partnerPosId;
        AdLog.e("BMobNativeInterAd", "adPlaceId= " + adPlaceId);

        if (nativeManager == null) {
            nativeManager = new BaiduNativeManager(context, adPlaceId);
        }
        if (nativeManager == null) {
            AdLog.e("BMobNativeInterAd", "BaiduNativeManager is null");
            if (listener != null) {
                listener.onAdReady(config, "0", "isDestory");
            }

            return;
        }

        // Checked before anything is reported, so a destroyed Activity produces no request report.
        if (context != null && context instanceof Activity && JJAdManager.isDestroy(((Activity)context))) {
            if (listener != null) {
                listener.onAdReady(config, "0", "isDestory");
            }
            return;
        }

        // Type 3 request report, then the start mark, so getRequestElapsed in the callbacks counts
        // from here.
        AdReporter.reportAdRequest(context, config, key, 3);
        // 开始广告请求
        markRequestStart();

        nativeManager.setAppSid(config.partnerAppId);
        // Success goes to renderInterAd; fail and no-ad are handled identically.
        nativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                AdLog.e("BMobNativeInterAd", "onLpClosed ->");
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLog.e("BMobNativeInterAd", "onNativeLoad ->");
                renderInterAd(context, key, config, list, listener);
            }

            @Override
            public void onNativeFail(int code, String msg, NativeResponse nativeResponse) {
                AdLog.e("BMobNativeInterAd", String.format("onLoadFail -> code= %s, msg= %s", code, msg));
                // The SDK code is reported as an int and passed to the listener as a string.
                AdReporter.reportAdRespErrorSimple(context, config, key, false, code, msg, getRequestElapsed());
                if (listener != null) {
                    listener.onAdReady(config, String.valueOf(code), msg);
                }

            }

            @Override
            public void onNoAd(int code, String msg, NativeResponse nativeResponse) {
                AdLog.e("BMobNativeInterAd", String.format("onNoAd -> code= %s, msg= %s", code, msg));
                AdReporter.reportAdRespErrorSimple(context, config, key, false, code, msg, getRequestElapsed());
                if (listener != null) {
                    listener.onAdReady(config, String.valueOf(code), msg);
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                AdLog.e("BMobNativeInterAd", "onVideoDownloadFailed ->");
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLog.e("BMobNativeInterAd", "onVideoDownloadSuccess ->");
            }
        });
        AdLog.e("BMobNativeInterAd", "showNativeInterView -> start load");
    }

    /**
     * 渲染广告View
     */
    private void renderInterAd(Context context, String key, AdConfigData config, List<NativeResponse> nativeAdDatas, JJAdManager.InterstitialAdEventListener listener) {
        // Turns a loaded list into a shown view or a failure signal; every path reports the
        // outcome before notifying the listener.
        AdLog.e("BMobNativeInterAd", "renderView ->");
        // An empty or null list is reported and signalled with code "0" and the message
        // "nativeAdDatas.isEmpty".
        if (nativeAdDatas == null || nativeAdDatas.isEmpty()) {
            AdLog.e("BMobNativeInterAd", "load success, ad datas empty.");
            AdReporter.reportAdRespDetailSimple(context, config, key, false,
                    "0", "nativeAdDatas.isEmpty",
                    getRequestElapsed(), "unknown");
            if (listener != null) {
                listener.onAdReady(config, "0", "nativeAdDatas.isEmpty");
            }

            return;
        }


        AdLog.e("BMobNativeInterAd", "renderView ad num= " + nativeAdDatas.size());
        // Only the first response is used; render returns null when the response cannot be shown.
        NativeResponse nativeResponse = nativeAdDatas.get(0);
        BmobNativeBannerView bMobInter = new BmobNativeBannerView(context, config, key, listener).render(nativeResponse);
        // A render failure is reported and signalled with code "0" and the message "bMobInter ==
        // null".
        if (bMobInter == null) {
            AdLog.e("BMobNativeInterAd", "renderView fail ->");
            AdReporter.reportAdRespDetailSimple(context, config, key, false,
                    "0", "bMobInter == null",
                    getRequestElapsed(), "unknown");
            if (listener != null) {
                listener.onAdReady(config, "0", "bMobInter == null");
            }

            return;
        }

        AdLog.e("BMobNativeInterAd", "renderView success ->");
        // Success is reported only after the view has rendered, and then the view goes to the
        // listener.
        AdReporter.reportAdRespDetailSimple(context, config, key, true,
                "0", "success",
                getRequestElapsed(), "templateAd");
        if (listener != null) {
            listener.onAdLoaded(bMobInter);
        }
    }


}
