/*
 * Decides whether the splash ad saved from the last server response may be shown, and reports the
 * outcome to a listener. loadSplashAd fills in a missing width and height from the screen. A
 * background task then parses the saved response, copies the exposure count from the locally kept
 * ad list and deletes media of expired ads. It checks expiry, the exposure cap, the image and the
 * action type before calling notifyLoaded or notifyError, which post to the main thread, call the
 * listener and send an "ownAd_resp" event. The task ends with cacheSplashAd, which reports
 * installed apps and preloads the saved ad's image.
 */
package com.smart.sdk.zhitouadvertise.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.sdk.zhitouadvertise.AdConfig;
import com.smart.sdk.zhitouadvertise.AdEventTracker;
import com.smart.sdk.zhitouadvertise.AdParamMap;
import com.smart.sdk.zhitouadvertise.JJZhitouAdManager;
import com.smart.sdk.zhitouadvertise.ad.AdConfigPrefs;
import com.smart.sdk.zhitouadvertise.ad.AdDataBean;
import com.smart.sdk.zhitouadvertise.ad.AdDataManager;
import com.smart.sdk.zhitouadvertise.ad.AdServiceResponse;
import com.smart.sdk.zhitouadvertise.launch.AppLauncher;
import log.AdLog;
import com.smart.sdk.zhitouadvertise.network.AppListReporter;
import com.smart.sdk.zhitouadvertise.network.NetException;
import com.smart.sdk.zhitouadvertise.thread.CancellableTask;
import com.smart.sdk.zhitouadvertise.thread.TaskDispatcher;
import com.smart.sdk.zhitouadvertise.util.ScreenUtils;
import com.smart.sdk.zhitouadvertise.imageload.AdMediaCache;

import java.util.ArrayList;
import java.util.List;

public class SplashAdLoader {
    /**
     * Bound to the main looper, so callbacks posted by notifyLoaded and notifyError run on the UI
     * thread even though the checks run in the dispatcher task.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the ad most recently created by notifyLoaded; destroy releases only this one.
     */
    private SplashAd currentAd;

    /**
     * 销毁Ad
     */
    public void destroy(){
        // Stays null until a load has succeeded, so destroy before that does nothing.
        if(currentAd != null){
            currentAd.release();
        }
    }

    public void loadSplashAd(final Context context, final AdConfig config,
                             final JJZhitouAdManager.JJSplashAdListener listener) {
        //检查AdConfig
        if (config.getWidth() <= 0) { //没有设置宽度
            // When the width is unset, the context must be an Activity or this cast throws
            // ClassCastException; the caller's config object keeps the filled-in values.
            config.setWidth(ScreenUtils.getScreenWidth((Activity) context));
        }
        if (config.getHeight() <= 0) {
            // The screen height is cast to int, dropping any fraction.
            config.setHeight((int) ScreenUtils.getScreenHeight(context));
        }
        TaskDispatcher.getInstance().execute(new CancellableTask() {
            @Override
            protected void runTask() {
                // Nothing is fetched from the network here; the decision uses only the response
                // text previously stored in preferences.
                String splashAd = AdConfigPrefs.getInstance(context.getApplicationContext()).getSplashCacheAd();
                if (!TextUtils.isEmpty(splashAd)) {
                    Gson gson = new GsonBuilder().create();
                    // Malformed JSON makes fromJson throw, and this method has no catch for it, so
                    // neither a callback nor cacheSplashAd would follow.
                    AdServiceResponse serceResp = gson.fromJson(splashAd, AdServiceResponse.class);
                    // With no ad data, server code 0 is reported as 10001, while any other code is
                    // passed to the listener with the server's own message.
                    if (serceResp.getData() == null) {
                        if (serceResp.getCode() == 0) {
                            notifyError(context, listener, 10001, "service return null", null);
                        } else {
                            notifyError(context, listener, serceResp.getCode(), serceResp.getMessage(), null);
                        }
                    } else {
                        /**更新曝光量*/
                        AdDataBean originAd = serceResp.getData();
                        // Exposure counts are kept in the local ad list, not in the saved
                        // response, so the in-memory cache is tried first and storage is loaded
                        // only when it is null or empty.
                        List<AdDataBean> cacheAds = AdDataManager.getCache();
                        if (cacheAds == null || cacheAds.size() <= 0) {
                            cacheAds = AdDataManager.getInstance(context).loadAds(context);
                        }
                        for (AdDataBean adDataBean : cacheAds) {
                            // When several stored entries share the id, the count of the last one
                            // wins; with no match, the count from the response is kept.
                            if (adDataBean.getAdId() == originAd.getAdId()) {
                                originAd.setExposureCount(adDataBean.getExposureCount());
                            }
                        }
                        // Runs before the checks, so expired media is cleaned whichever outcome
                        // follows.
                        removeExpiredMedia(context, cacheAds);

                        AdLog.i("JJSplashAdManager", "loadSplashAd...."+originAd);
                        long timeNow = System.currentTimeMillis();
                        // An effective time of 0 or less means no expiry; for example, an
                        // effective time of 1000 with a current time of 2000 gives error 10002.
                        if (originAd.getEffectiveTime() > 0 && timeNow > originAd.getEffectiveTime()) {   //广告到期
                            AdLog.i("JJSplashAdManager", "loadSplashAd....zhitou  ad lose efficacy");
                            notifyError(context, listener, 10002, "zhitou  ad lose efficacy", originAd);
                        } else if (originAd.getMaxExposureCount() >= 0 && originAd.getExposureCount() >= originAd.getMaxExposureCount()) { //广告超过曝光量
                            AdLog.i("JJSplashAdManager", "loadSplashAd....zhitou  ad exposure upper limit");
                            notifyError(context, listener, 10003, "zhitou  ad exposure upper limit", originAd);
                        } else if (TextUtils.isEmpty(originAd.getImageUrl())) {
                            AdLog.i("JJSplashAdManager", "loadSplashAd....zhitou  ad media is null");
                            notifyError(context, listener, 10004, "zhitou  ad media is null", originAd);
                        } else {
                            //判断action 与 packagename 以及 weburl  是否合乎逻辑
                            if (originAd.getActionType() == 1) {//open web
                                if (TextUtils.isEmpty(originAd.getWebViewUrl()) || AppLauncher.isAppInstalled(context, originAd)) {
                                    AdLog.i("JJSplashAdManager", "Action web  weburl is null or app installed");
                                    notifyError(context, listener, 10005, "Action web  weburl is null or app installed", originAd);
                                } else {
                                    notifyLoaded(context, listener, originAd, config);
                                }
                            } else if (originAd.getActionType() == 2) {//open app
                                if (TextUtils.isEmpty(originAd.getPackageName()) || !AppLauncher.isAppInstalled(context, originAd)) {
                                    AdLog.i("JJSplashAdManager", "Action open but app uninstalled or packagename is null");
                                    notifyError(context, listener, 10006, "Action open but app uninstalled or packagename is null", originAd);
                                } else {
                                    notifyLoaded(context, listener, originAd, config);
                                }
                            } else if (originAd.getActionType() == 3) {
                                if (!AppLauncher.isAppInstalled(context, originAd) && TextUtils.isEmpty(originAd.getWebViewUrl())) {
                                    AdLog.i("JJSplashAdManager", "Action open or web but app uninstalled and web is null");
                                    notifyError(context, listener, 10007, "Action open or web but app uninstalled and web is null", originAd);
                                } else {
                                    notifyLoaded(context, listener, originAd, config);
                                }
                            } else if (originAd.getActionType() == 4) {
                                if (AppLauncher.isAppInstalled(context, originAd) && !TextUtils.isEmpty(originAd.getWebViewUrl())) {
                                    notifyLoaded(context, listener, originAd, config);
                                } else {
                                    AdLog.i("JJSplashAdManager", "Action open or web but app uninstalled or web is null");
                                    notifyError(context, listener, 10008, "Action open  web but app uninstalled or web is null", originAd);
                                }
                            } else if (originAd.getActionType() == 5) {
                                if (TextUtils.isEmpty(originAd.getWebViewUrl())) {
                                    AdLog.i("JJSplashAdManager", "Action open or web but web is null");
                                    notifyError(context, listener, 10009, "Action open  web ignore package but web is null",originAd);
                                } else {
                                    notifyLoaded(context, listener, originAd, config);
                                }
                            }else {
                                AdLog.i("JJSplashAdManager", "Action is unkonwn");
                                // Shares code 10007 with the action 3 failure, so the listener can
                                // tell these two apart only by the message.
                                notifyError(context, listener, 10007, "Action is unkonwn", originAd);
                            }
                        }
                    }
                } else {
                    AdLog.i("JJSplashAdManager", "there is no data");
                    notifyError(context, listener, 10000, "there is no data", null);
                }
                // Reached after every branch above, since each one only posts its callback and
                // returns here.
                cacheSplashAd(context);
            }
        });
    }

    /**
     * Receives the list already loaded in loadSplashAd; the current time is read again for each
     * ad, and an empty list passes an empty list to deleteOtherFiles.
     */
    private void removeExpiredMedia(Context context, List<AdDataBean> ads) {
        List<String> medias = new ArrayList<>();
        for (AdDataBean adDataBean : ads) {
            // Collects the media to delete. As in loadSplashAd, an effective time of 0 or less
            // means no expiry, so such ads keep their media.
            if (adDataBean.getEffectiveTime() > 0 && System.currentTimeMillis() > adDataBean.getEffectiveTime()) {
                medias.add(adDataBean.getImageUrl());
            }
        }
        AdMediaCache.getInstance(context).deleteOtherFiles(medias);
    }

    private void notifyLoaded(final Context context, final JJZhitouAdManager.JJSplashAdListener listener, final AdDataBean ad, final AdConfig config) {
        //在主线程回调
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Created on the main thread, replacing any earlier currentAd before the listener
                // sees it.
                currentAd = new SplashAd(context,ad,config);
                if (listener != null) {
                    listener.onAdLoaded(currentAd);
                }
                AdParamMap params = new AdParamMap();
                params.putNumber("ad_id", ad.getAdId());
                params.put("pkgName", ad.getPackageName());
                // Success is tracked with "00", while errors carry their numeric code as text.
                params.put("errorCode", "00");
                params.put("errorMessage", "success");
                // Only actions 1 and 2 get their own labels; 3, 4, 5 and any other value are all
                // tracked as "urlORApp".
                params.put("action", ad.getActionType() == 1 ? "openUrl" : ad.getActionType() == 2 ? "openApp" : "urlORApp");
                AdEventTracker.track(context, "ownAd_resp", params);
            }
        });

    }

    /**
     * The ad is null for errors raised before an ad was parsed (10000, 10001 or a server code), so
     * those events carry no ad fields.
     */
    private void notifyError(final Context context, final JJZhitouAdManager.JJSplashAdListener listener, final int code, final String message, final AdDataBean ad) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(code, message);
                }
                AdParamMap params = new AdParamMap();
                if (ad != null) {
                    params.putNumber("ad_id", ad.getAdId());
                    params.put("pkgName", ad.getPackageName());
                    params.put("action", ad.getActionType() == 1 ? "openUrl" : ad.getActionType() == 2 ? "openApp" : "urlORApp");
                }
                // The code is turned into text by string concatenation, so 10002 is tracked as
                // "10002".
                params.put("errorCode", code + "");
                params.put("errorMessage", message);
                AdEventTracker.track(context, "ownAd_resp", params);
            }
        });
    }

    /**
     * Runs in the same background task after the decision, and reads and parses the saved response
     * again rather than reusing the earlier result.
     */
    private void cacheSplashAd(Context context) {
        try {
            // If this reporting throws NetException, the catch below skips the image preload for
            // this run.
            AppListReporter.getInstance(context).reportInstalledApps();
            String splashAd = AdConfigPrefs.getInstance(context.getApplicationContext())
                    .getSplashCacheAd();
            AdLog.i("JJSplashAdManager", "cacheSplashAdFromService.."+splashAd);
            if (!TextUtils.isEmpty(splashAd)) {
                Gson gson = new GsonBuilder().create();
                AdServiceResponse spashResp = gson.fromJson(splashAd, AdServiceResponse.class);
                AdLog.i("JJSplashAdManager", "cacheSplashAdFromService.."+spashResp);
                // A response without data or without an image URL preloads nothing.
                if (spashResp.getData() != null) {
                    if (!TextUtils.isEmpty(spashResp.getData().getImageUrl())) {
                        AdMediaCache.getInstance(context).preloadImage(spashResp.getData().getImageUrl());
                    }
                }
            }
        } catch (NetException e) {
            // Only NetException is caught here; any other exception ends the task.
            AdLog.i("JJSplashAdManager", "cacheSplashAdFromService..NetException"+e.getLocalizedMessage());
        }
    }


}
