/*
 * Loads native feed ads through BaiduNativeManager, then either renders the first response into a
 * NativeBannerAdView or puts it in AdCacheManager. showBanner and showBannerWithOptions try the
 * cache first; on a miss they call onInternalLoad, which sets the contexts and the preloading flag
 * and hands off to loadNativeAd. The SDK callbacks lead into handleNativeLoad or
 * handleLoadFailure, and each outcome is reported by mode: destroyed, wait-load, preload, or
 * normal. In rotation mode, onLoadedAdList and handleLoadFailure post a delayed message tagged
 * with messageId, and handleMessage answers it by calling showBannerWithOptions again with the
 * same request. The fields activityContext, singleShot, adListener and destroyed are overwritten
 * by each call, so callbacks still pending read the latest call's values.
 */
package bmob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.List;

import ad.stat.AdReporter;
import app.ad.view.NativeBannerAdView;
import log.AdLog;

/**
 * Native banner loader. When not single-shot, it reloads through a main-thread timer, and a failed
 * reload reschedules that timer. Reloads go on until onHostDestroy drops the handler.
 */
public class BaiduNativeBannerAd extends BaseAdLoader<NativeResponse>{

    /**
     * In rotation mode one view is made and re-rendered on each reload; in single-shot mode every
     * render makes a new one. It is set to null when a render fails.
     */
    private NativeBannerAdView bannerView;
    /**
     * Created once, from the first request's partnerPosId; later loads reuse it and only set the
     * app sid again.
     */
    private BaiduNativeManager nativeManager;

    /**
     * Context of the latest show or load call. onHostDestroy clears it, which stops both timer
     * reloads and the creation of new views.
     */
    private Context activityContext;
    /**
     * Application context of the latest call; onHostDestroy does not clear it.
     */
    private Context appContext;

    /**
     * Set by onHostDestroy, or when a load lands on a destroyed Activity. Once true, loaded
     * responses go to the cache instead of being rendered, and reports use type 3.
     */
    boolean destroyed = false;
    /**
     * showBanner passes true and timer reloads pass false. The callbacks read this field when they
     * run, not the value in force when the request was sent.
     */
    boolean singleShot = true;  //区分广告位单发，还是重复加载
    /**
     * Passed to each timer reload as the new request's show listener; null after onHostDestroy.
     */
    private JJAdManager.InterstitialAdEventListener adListener;

    /**
     * Tags this instance's timer messages; every post and every removeMessages call uses it.
     */
    public final int messageId = hashCode();

    //轮播定时消息：到时用同一请求重新拉取广告
    private Handler rotationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only messages posted by this instance are handled, and msg.obj is the AdRequest that
            // was posted with it.
            if (msg.what == messageId) {
                AdLog.e("BMobNativeBannerAd", "handleMessage" + messageId);
                AdRequest request = (AdRequest) msg.obj;
                // onHostDestroy clears activityContext; without it no reload is made.
                if (activityContext == null) {
                    return;
                }
                // The reload passes singleShot false, so rotation continues. It also passes the
                // application context, which then becomes activityContext, so the
                // Activity-destroyed check in showBannerWithOptions no longer applies to later
                // reloads.
                showBannerWithOptions(activityContext.getApplicationContext(), request.getKey(), request.getConfig(), adListener, request.getPosition(), false);
            }
        }
    };

    /**
     * Maps the SDK style type to a local category from 0 to 4; any unlisted type gives -1. For
     * example, style 35 gives 1 and style 37 gives 4, the only value this class acts on, since
     * handleNativeLoad rejects it.
     */
    private int mapStyleType(NativeResponse nativeResponse) {
        int type = nativeResponse.getStyleType();
        AdLog.e("BMobNativeBannerAd", "getStyleType= " + type);
        int myType = -1;
        switch (type) {
            case 28:
            case 29:
            case 30:
                myType = 0;
                break;
            case 33:
                myType = 2;
                break;
            case 34:
                myType = 3;
                break;
            case 35:
            case 36:
                myType = 1;
                break;
            case 37:
                myType = 4;
                break;
        }

        AdLog.e("BMobNativeBannerAd", "myType= " + myType);
        return myType;
    }

    /**
     * 渲染广告View
     */
    private NativeBannerAdView renderBannerView(Context context, AdRequest request,
                            NativeResponse nativeResponse, boolean singleShot, boolean isPreLoad, boolean isWaitLoad) {
        AdLog.e("BMobNativeBannerAd", "renderView ad num= ");
        // A fresh view is built on every single-shot render, or in rotation mode when none exists
        // and activityContext is still set; otherwise the existing view is rendered again.
        if (singleShot || (bannerView == null && activityContext != null)) {
            bannerView = new NativeBannerAdView(activityContext, request.getConfig(),
                    request.getKey(), request.getShowListener());
        }

        // render receives the handler and messageId, and returns null when the response cannot be
        // shown. In that case bannerView becomes null, so the next rotation render builds a new
        // view.
        NativeBannerAdView tmp = bannerView.render(nativeResponse, request.getPosition(), singleShot, rotationHandler, messageId);
        bannerView = tmp;
        if (tmp == null) {
            AdLog.e("BMobNativeBannerAd", "renderView fail ->");
            // A view that cannot render is handled as a load failure, with code 0 and the message
            // "ad not support".
            handleLoadFailure(0, "ad not support", context, request,  isPreLoad, isWaitLoad, 1, 1);
            return null;
        }
        bannerView = tmp;
        AdLog.e("BMobNativeBannerAd", "renderView success ->");
        return bannerView;
    }

    /**
     * The failure report type is chosen by priority: destroyed gives 3, else wait-load gives 2,
     * else preload gives 1, else a simple report. The steps that follow decide the listener
     * callback, the retry timer and a self-preload.
     */
    private void handleLoadFailure(int code, String msg, Context context, AdRequest request, boolean isPreLoad, boolean isWaitLoad, int iNum, int iTotalNum) {
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(),
                    false, String.valueOf(code), msg, getRequestElapsed(), true, 3, "unknown");
        } else {
            if (isWaitLoad) {
                AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(),
                        false, String.valueOf(code), msg, getRequestElapsed(), true, 2, "unknown");
            } else {
                if (isPreLoad) {
                    AdReporter.reportAdRespDetailCached(context, request.getConfig(), request.getKey(),
                            false, String.valueOf(code), msg, getRequestElapsed(), true, 1, "unknown");
                } else {
                    AdReporter.reportAdRespDetailSimple(context, request.getConfig(), request.getKey(),
                            false, String.valueOf(code), msg, getRequestElapsed(), "unknown");
                }
            }
        }

        // The pending timer is cleared only for a normal load, so a failed background load does
        // not cancel the visible banner's rotation.
        if (rotationHandler != null && !isPreLoad && !isWaitLoad) {
            rotationHandler.removeMessages(messageId);
        }

        // Clears the flag that onInternalLoad set for background loads.
        if (isWaitLoad || isPreLoad) {
            preLoading = false;
        }

        if (isPreLoad) {
            if (request.getShowListener() != null) {
                // A failed preload is signalled through preLoadedAd(false, ...), not onAdReady.
                request.getShowListener().preLoadedAd(false, request.getConfig(), String.valueOf(code), msg);
            }

        } else {

            if (!isWaitLoad) {

                // In single-shot mode, onAdReady with the error code is the caller's failure
                // signal and no retry timer is set.
                if (singleShot) {
                    if (request.getShowListener() != null) {
                        request.getShowListener().onAdReady(request.getConfig(), String.valueOf(code), msg);
                    }
                } else {

                    //准备失败，直接请求下一个
                    if (rotationHandler != null) {
                        // The next attempt is scheduled. For example, banner_rotation_time -1
                        // gives 30 * 1000L = 30000 ms; any other value is used directly as the
                        // delay in ms.
                        Message message = rotationHandler.obtainMessage(messageId, request);
                        rotationHandler.sendMessageDelayed(message,
                                (request.getConfig().getBanner_rotation_time() == -1) ? 30 * 1000L : request.getConfig().getBanner_rotation_time());
                    }
                }

                if (!destroyed) {
                    // Skipped once destroyed, so no background request starts after the host is
                    // gone.
                    internalPreLoadAd(context, request, preLoading); // 自己预加载
                }
            }
        }
    }

    /**
     * Only the first response is examined. An empty or null list fails with "data is null", and
     * style category 4 fails with "ad is video".
     */
    private void handleNativeLoad(Context context, List<NativeResponse> nativeAdDatas, AdRequest request, boolean isPreLoad, boolean isWaitLoad, int iNum, int iTotalNum) {
        if (nativeAdDatas == null || nativeAdDatas.isEmpty()) {
            AdLog.e("BMobNativeBannerAd", "load success, ad datas empty.");
            handleLoadFailure(0, "data is null", context, request,  isPreLoad, isWaitLoad, iNum, iTotalNum);
            return;
        }

        int styleType = mapStyleType(nativeAdDatas.get(0));
        if (styleType == 4) {
            handleLoadFailure(0, "ad is video", context, request,  isPreLoad, isWaitLoad, iNum, iTotalNum);
            return;
        }

        // Success is reported with the same mode priority as failures, tagged "templateAd".
        if (destroyed) {
            AdReporter.reportAdRespDetailCached(activityContext, request.getConfig(), request.getKey(),
                    true, "0", "success", getRequestElapsed(), true, 3, "templateAd");
        } else {
            if (isWaitLoad) {
                AdReporter.reportAdRespDetailCached(activityContext, request.getConfig(), request.getKey(),
                        true, "0", "success", getRequestElapsed(), true, 2, "templateAd");
            } else {
                if (isPreLoad) {
                    AdReporter.reportAdRespDetailCached(activityContext, request.getConfig(), request.getKey(),
                            true, "0", "success", getRequestElapsed(), true, 1, "templateAd");
                } else {
                    AdReporter.reportAdRespDetailSimple(activityContext, request.getConfig(), request.getKey(),
                            true, "0", "success", getRequestElapsed(), "templateAd");
                }
            }
        }

        // If the Activity died while the request was in flight, the loader is marked destroyed and
        // the response is dropped, neither rendered nor cached, although success was already
        // reported above.
        if (context != null && context instanceof Activity && JJAdManager.isDestroy(((Activity)context))) {
            destroyed = true;
            return;
        }

        //加载广告内容
        onLoadedAdList(nativeAdDatas, this.activityContext, request, true, isPreLoad, isWaitLoad);

        // A wait-load clears the flag and hands control back to continueInternalLoadAd with the
        // same iNum and iTotalNum.
        if (isWaitLoad) {
            preLoading = false;
            continueInternalLoadAd(this.activityContext, request, false, iNum, iTotalNum);
        }
    }

    private void loadNativeAd(AdRequest request, Context context, boolean isPreLoad, boolean isWaitLoad, int iNum, int iTotalNum) {

        if (nativeManager == null) {
            nativeManager = new BaiduNativeManager(context.getApplicationContext(),  request.getConfig().partnerPosId);
        }

        // 开始广告请求
        markRequestStart();
        // Request report types: preload gives 1, wait-load gives 2, a normal single-shot load
        // gives 3. Timer reloads send no request report.
        if (isPreLoad) {
            AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 1);
        } else {
            if (isWaitLoad) {
                AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 2);
            } else {
                if (singleShot) {
                    AdReporter.reportAdRequest(context, request.getConfig(), request.getKey(), 3);
                }
            }
        }
        nativeManager.setAppSid(request.getConfig().partnerAppId);
        // Each call registers its own listener, which captures this call's request, context and
        // mode flags.
        nativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                AdLog.e("BMobNativeBannerAd", "onLpClosed ->");
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLog.e("BMobNativeBannerAd", "onNativeLoad ->");
                // Uses the context passed to this call, which may differ from activityContext if a
                // later call replaced it.
                handleNativeLoad(context, list, request, isPreLoad, isWaitLoad, iNum, iTotalNum);
            }

            @Override
            public void onNativeFail(int code, String msg, NativeResponse nativeResponse) {
                AdLog.e("BMobNativeBannerAd", String.format("onLoadFail -> code= %s, msg= %s", code, msg));
                // Failures use appContext, which onHostDestroy leaves set while it clears
                // activityContext.
                handleLoadFailure(code, msg, appContext, request, isPreLoad, isWaitLoad, iNum, iTotalNum);
            }

            @Override
            public void onNoAd(int code, String msg, NativeResponse nativeResponse) {
                AdLog.e("BMobNativeBannerAd", String.format("onNoAd -> code= %s, msg= %s", code, msg));
                // No fill is handled exactly like an SDK failure.
                handleLoadFailure(code, msg, appContext, request, isPreLoad, isWaitLoad, iNum, iTotalNum);
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download callbacks only log; video responses are rejected in
                // handleNativeLoad anyway.
                AdLog.e("BMobNativeBannerAd", "onVideoDownloadFailed ->");
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLog.e("BMobNativeBannerAd", "onVideoDownloadSuccess ->");
            }
        });

    }



    /**
     * Entry point for a single-shot show. It removes any pending rotation message first, so an
     * earlier timer does not reload over this show.
     */
    public void showBanner(Context context, String place, AdConfigData config, JJAdManager.InterstitialAdEventListener listener, AdPosition position) {
        if (rotationHandler != null) {
            rotationHandler.removeMessages(messageId);
        }

        showBannerWithOptions(context, place, config, listener, position, true);
    }

    /**
     * Overwrites activityContext, appContext, singleShot and adListener, then builds a new request
     * from the arguments.
     */
    public void showBannerWithOptions(Context context, String place, AdConfigData config, JJAdManager.InterstitialAdEventListener listener, AdPosition adPosition, boolean singleShot) {
        AdLog.e("BMobNativeBannerAd", "showNativeBannerView ->" + adPosition.getHeight() + "w=" + adPosition.getWidth());
        this.activityContext = context;
        appContext = context.getApplicationContext();

        AdRequest request = new AdRequest.Builder()
                .withConfig(config)
                .withKey(place)
                .withPosition(adPosition)
                .withShowListener(listener)
                .build();

        this.singleShot = singleShot;
        this.adListener = listener;

        // A destroyed Activity or a destroyed loader ends the call here, with onAdReady carrying
        // "isDestory" and no load.
        if (context != null && context instanceof Activity && JJAdManager.isDestroy(((Activity)context))) {
            if (this.adListener != null) {
                this.adListener.onAdReady(config, "0", "isDestory");
            }
            return;
        }

        if (destroyed) {
            if (this.adListener != null) {
                this.adListener.onAdReady(config, "0", "isDestory");
            }
            return;
        }

        //从缓存拿去展示
        if (!loadAdFromCache(context, 1, config, request)) {

            //请求兜底广告！
            AdLog.e("BMobNativeBannerAd", "缓存没广告，从Bmob拿广告 ");
            onInternalLoad(request, context, 1, false, false, 0, 0);
        }
    }

    /**
     * Sets destroyed first, so callbacks still in flight cache their response and report type 3.
     * It then removes pending messages and sets the handler to null; the null checks elsewhere
     * then skip any rescheduling. The view is released, and the listener and activityContext are
     * cleared.
     */
    @Override
    public void onHostDestroy() {
        AdLog.e("BMobNativeBannerAd", "onDestroy -->");

        destroyed = true;
        if (rotationHandler != null) {
            rotationHandler.removeMessages(messageId);
            rotationHandler = null;
        }

        if (bannerView != null) {
            bannerView.onDestroy();
            bannerView = null;
        }

        adListener = null;
        activityContext = null;
    }

    @Override
    public void onHostPause() {
        AdLog.e("BMobNativeBannerAd", "onPause -->");
    }

    /**
     * Only logs; all release work happens in onHostDestroy.
     */
    @Override
    public void destroyLoader() {
        AdLog.e("BMobNativeBannerAd", "onResume -->");
    }


    /**
     * Sets the preloading flag before the request for background loads. A background load also
     * replaces activityContext with its own context.
     */
    @Override
    public void onInternalLoad(final AdRequest request, Context context, int iPos, final boolean isPreLoad, final boolean isWaitLoad, int iNum, int iTotalNum) {

        if (isPreLoad || isWaitLoad) {
            preLoading = true;
        }

        if (request.getShowListener() != null) {
            // The loader keeps the request's listener only when the request has one, so a request
            // without a listener leaves the previous one in place.
            this.adListener = request.getShowListener();
        }
        this.activityContext = context;
        this.appContext = context.getApplicationContext();

        loadNativeAd(request, context, isPreLoad, isWaitLoad, iNum, iTotalNum);
    }

    @Override
    public void onLoadedAdList(List<NativeResponse> adDatas, Context context, AdRequest request, boolean bFirstFetch, boolean isPreload, boolean isWaitLoad) {
        AdLog.e("BMobNativeBannerAd", "loadAdView ->");

        NativeResponse nativeResponse = adDatas.get(0);
        AdBaseView bannerView = null;
        // Renders only for a normal load on a live loader; preloads, wait-loads and loads after
        // destroy put the first response in the cache instead.
        if (!destroyed && !isPreload && !isWaitLoad) {
            bannerView = renderBannerView(context, request, nativeResponse, singleShot, isPreload, isWaitLoad);
        } else {
            putCache(request.getConfig(), nativeResponse);
        }

        if (bannerView != null) {
            if(!bFirstFetch) {
                bannerView.setUseCache(true);
            } else {
                bannerView.setUseCache(false);
            }
        }

        // Timer reloads (rotation, normal) re-render the existing view without calling
        // onAdViewLoaded.
        if (singleShot || isPreload || isWaitLoad) {
            onAdViewLoaded(context, request, isPreload, bannerView, nativeResponse, isWaitLoad, destroyed);
        }

        // In rotation mode, each shown ad starts a background preload.
        if (!singleShot && !isPreload && !isWaitLoad) { // 正常展示

            //加载完就开始预加载 自请求
            internalPreLoadAd(context, request, preLoading);
        }

        // Reschedules for rotating normal loads, or for a single-shot load whose view rendered.
        // When that timer fires, handleMessage switches the loader to rotation mode. Removing
        // first keeps one pending message per instance.
        if (!isPreload && !isWaitLoad && (!singleShot || bannerView != null)) {
            //开始轮播
            if (rotationHandler != null) {
                rotationHandler.removeMessages(messageId);
                Message message = rotationHandler.obtainMessage(messageId, request);
                rotationHandler.sendMessageDelayed(message,
                        (request.getConfig().getBanner_rotation_time() == -1) ? 30 * 1000L : request.getConfig().getBanner_rotation_time());
            }
        }

        //设置广告回调后就清掉回调，避免定时器加载广告造成回调的重复调用
        request.setShowListener((JJAdManager.InterstitialAdEventListener) null);

    }


    @Override
    public void putCache(AdConfigData adConfigData, NativeResponse nativeResponse) {
        AdLog.e("BMobNativeBannerAd", "putCached..，放入缓存");

        // Wraps the response with the partnerPosId and the latest request start time; on expiry,
        // destroy only logs and calls getAd().
        AdCacheManager.CachedAd<NativeResponse> cache = new AdCacheManager.CachedAd<NativeResponse>(nativeResponse, adConfigData.partnerPosId, getRequestStartTime()) {
            @Override
            public void destroy() {
                AdLog.e("BMobNativeBannerAd", "缓存超时，清楚一个缓存数据");
                getAd();
            }
        };
        AdCacheManager.putCache(cache, adConfigData);
    }
}
