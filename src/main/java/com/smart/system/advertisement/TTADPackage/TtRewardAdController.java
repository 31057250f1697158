/*
 * Loads and plays a rewarded video through the TTAdNative SDK for one placement, and passes each
 * stage on to a RewardAdEventListener and to AdReporter. showRewardAd stores the activity,
 * placement, config and listener and resets the per-show flags. fetchRewardAd then either plays an
 * ad that is already cached (quick mode) or requests a new one. A loaded ad is held in
 * rewardVideoAd but becomes playable only after onRewardVideoCached sets isAdCached. In quick mode
 * that callback plays the ad at once; otherwise the ad waits for a later quick call. showAd
 * attaches the interaction and download listeners and starts playback, and onHostDestroy drops the
 * ad, the SDK handle and the listener.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.JJAdManager.RewardAdEventListener;

import ad.stat.AdReporter;
import util.NetworkUtils;
import log.AdLog;

import java.util.Locale;

public class TtRewardAdController extends BaseAdLoader{

    /**
     * Passed to AdSlot.setMediaExtra on each request, and replaced by every showRewardAd call.
     */
    private String mediaExtra="";
    /**
     * Activity from the latest showRewardAd; reports and custom-view removal use it, including
     * from SDK callbacks that arrive after playback starts.
     */
    private Context showActivity;
    private RewardAdEventListener adListener;

    private AdConfigData adConfig;
    private String posId;
    private TTAdNative ttAdNative;
    private TTRewardVideoAd rewardVideoAd;
    private boolean isClosed = false;//是否点击关闭广告
    private boolean isVideoCompleted = false;//视频是否正常播放完成
    /**
     * Set by onHostDestroy; while it is true, fetchRewardAd and showAd refuse to proceed, until
     * the next showRewardAd clears it.
     */
    private boolean isDestroyed = false;
    /**
     * Cleared by onError, onRewardVideoAdLoad, onRewardVideoCached, onAdShow and onAdClose; a
     * quick call that plays a cached ad leaves it set until onAdShow or onAdClose.
     */
    private boolean isRequesting = false;//是否正在请求，防止重复请求
    /**
     * True only from onRewardVideoCached until the ad ends by close, video error or reward; showAd
     * requires it, so an ad that has loaded but is not yet cached is never played.
     */
    private boolean isAdCached = false;
    /**
     * Makes the download-start report and listener call fire once per download; onIdle resets it.
     */
    private boolean isDownloadActiveShown = false;
    public TtRewardAdController(Context activity) {
        // onHostDestroy sets ttAdNative back to null; showRewardAd creates it again when needed.
        ttAdNative = TTAdManagerHolder.get().createAdNative(activity);
    }

    @Override
    public void destroyLoader() {
        // Only logs; ad state is released in onHostDestroy.
        AdLog.e("TTRewardAd","onResume ->");
    }

    @Override
    public void onHostDestroy() {
        AdLog.e("TTRewardAd","onDestroy ->");
        // Set first so that showAd and fetchRewardAd refuse to run; showRewardAd clears it again,
        // so the controller can be reused.
        isDestroyed = true;
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        ttAdNative = null;
        // With the listener null, SDK callbacks that still arrive skip their listener calls
        // through their null checks.
        adListener = null;

        removeCustomViewIfNeed(showActivity);

    }

    @Override
    public void onHostPause() {
        AdLog.e("TTRewardAd","onPause ->");
    }

    /**
     * With isShowQuikcly true, plays a cached ad if one is ready, or else requests one and plays
     * it as soon as it is cached; with false, it only requests and caches an ad for a later quick
     * call.
     */
    public void showRewardAd(final Activity activity,  String posId, AdConfigData adConfig, String mediaExtra,
                             final RewardAdEventListener adListener,boolean isShowQuikcly) {
        AdLog.e("TTRewardAd","showRewardAd ->isShowQuikcly"+isShowQuikcly);
        this.showActivity = activity;
        this.posId = posId;
        this.adConfig = adConfig;
        this.adListener = adListener;
        // Resets the close/complete reporting pair and the destroyed guard so the new show starts
        // fresh.
        isClosed = false;
        isVideoCompleted = false;
        isDestroyed = false;
        if (ttAdNative == null) {
            ttAdNative = TTAdManagerHolder.get().createAdNative(activity);
        }
        this.mediaExtra = mediaExtra;
        fetchRewardAd(activity, adConfig,isShowQuikcly);
    }

    //获取奖励视频广告
    private void fetchRewardAd(final Activity activity, final AdConfigData adConfig,boolean isShowQuikcly) {
        AdLog.e("TTRewardAd","fetchRewardAd ->"+isShowQuikcly);

        // The network check runs before the isRequesting guard, so a disconnect is reported with
        // code 0 even while a request is pending.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            AdLog.e("TTRewardAd","fetchRewardAd -> net disconnect");
            if (adListener != null) adListener.onRewardError(0,"network disconnect!",adConfig);
            return;
        }

        // A second call while a request is pending returns silently, with no listener callback.
        if (isRequesting) {
            AdLog.e("TTRewardAd","ad is requesting.");
            return;
        }

        // Either a destroyed host activity or an earlier onHostDestroy ends the call with error
        // code 0.
        if (JJAdManager.isDestroy(activity) || isDestroyed) {
            if (adListener != null) adListener.onRewardError(0,"isDestory",adConfig);
            return;
        }
        // Set before the quick-show attempt; if a cached ad is played, it stays set until onAdShow
        // or onAdClose clears it.
        isRequesting = true;


        if (isShowQuikcly) {
            // When a cached ad is played, no new request and no request report are made.
            if(showAd(activity)){
                return ;
            }
        }

        String codeId = adConfig.partnerPosId;
        //step4:创建AdSlot，设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告代码位id
                .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size
                .setOrientation(TTAdConstant.VERTICAL) //设置期望的广告方向
                .setMediaExtra(mediaExtra)
                .build();
        // Starts the timer that getRequestElapsed reads in the load callbacks, so the reported
        // latency covers only the SDK load.
        markRequestStart();
        // Request type 1 marks a preload and 3 a quick-show load; the response reports in the
        // callbacks branch the same way.
        if (!isShowQuikcly) {

            AdReporter.reportAdRequest(activity, adConfig, posId, 1);

        }else{
            AdReporter.reportAdRequest(activity, adConfig, posId, 3);
        }
        //step5:请求广告
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                AdLog.e("TTRewardAd",String.format("onError -> code= %d, msg= %s", code, message));
                // Cleared before the listener is notified, so a listener that retries from
                // onRewardError gets past the isRequesting guard.
                isRequesting = false;
                if (adListener != null) adListener.onRewardError(code,message,TtRewardAdController.this.adConfig);
                if (!isShowQuikcly) {
                    AdReporter.reportAdRespDetailCached(activity, adConfig, posId,false,String.valueOf(code),message,getRequestElapsed(),true,1,"unknown");

                }else{
                    AdReporter.reportAdRespDetailSimple(activity, adConfig, posId,false,String.valueOf(code),message,getRequestElapsed(),"unknown");
                }
                // No ad will play, so any custom view added over the activity is removed.
                removeCustomViewIfNeed(showActivity);
            }

            //激励视频广告素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                isRequesting = false;
                // A fresh load is not playable until onRewardVideoCached confirms its material is
                // cached.
                isAdCached = false;
                AdLog.e("TTRewardAd","onRewardVideoAdLoad -> 广告类型："+describeRewardType(ad.getRewardVideoAdType()));
                rewardVideoAd = ad;

                if (!isShowQuikcly) {
                    AdReporter.reportAdRespDetailCached(showActivity, TtRewardAdController.this.adConfig, posId,true,"0","success",getRequestElapsed(),true,1,"templateAd");
                }else{
                    AdReporter.reportAdRespErrorSimple(showActivity, TtRewardAdController.this.adConfig, posId,true,0,"success",getRequestElapsed());
                }
                // Fires on load, before caching; in preload mode the ad becomes showable only
                // after the cached callback.
                if (adListener != null) adListener.onRewardLoaded(adConfig);
            }

            // The no-argument form does nothing; the overload below handles caching.
            @Override
            public void onRewardVideoCached() {
            }

            //激励视频广告缓存成功，快速展示时直接展示
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                AdLog.e("TTRewardAd","onRewardVideoCached ->111111");
                AdLog.e("TTRewardAd","onRewardVideoCached ->"+isShowQuikcly);
                isAdCached = true;
                isRequesting = false;
                rewardVideoAd = ad;

                // In preload mode the cached ad is kept for a later quick-show call.
                if (isShowQuikcly) {
                    AdLog.e("TTRewardAd","onRewardVideoCached ->showAd");
                    // The result is ignored; if the controller was destroyed in the meantime,
                    // showAd returns false and nothing plays.
                    showAd(activity);
                }

            }
        });

        AdLog.e("TTRewardAd", "tt load ->");
    }

    /**
     * Returns true only when a cached ad was handed to the SDK to play, and false when destroyed
     * or nothing is cached, which lets fetchRewardAd fall back to a new request.
     */
    private boolean showAd(Activity activity){

        AdLog.e("TTRewardAd","showAd ->"+isDestroyed);


        if (this.isDestroyed) {

            return false;
        }

        //step6:在获取到广告后展示
        if (rewardVideoAd != null && isAdCached) {
            //step6.1，设置广告互动监听回调
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    AdLog.e("TTRewardAd","onAdShow ->");
                    isRequesting = false;

                    AdReporter.markSplashBegin();
                    AdReporter.reportAdExposureNoStyle(showActivity, adConfig, posId,"templateAd");
                    if (adListener != null) adListener.onShowed("");
                    // The custom view added by showCustomViewIfNeed is removed once the ad is on
                    // screen.
                    removeCustomViewIfNeed(showActivity);


                }

                @Override
                public void onAdVideoBarClick() {
                    AdLog.e("TTRewardAd","onAdVideoBarClick ->");
                    AdReporter.reportAdClickSimple(showActivity, adConfig, posId);
                    if (adListener != null) adListener.onClicked();
                }

                @Override
                public void onAdClose() {
                    AdLog.e("TTRewardAd","onAdClose ->");
                    isClosed = true;
                    isRequesting = false;
                    if (adListener != null) adListener.onClosed();
                    // The ad is single-use; clearing it makes the next quick call load again.
                    rewardVideoAd = null;
                    isAdCached = false;
                    // Only one of onAdClose and onVideoComplete reports per show: whichever runs
                    // first sets its flag and reports (2 for close, 1 for completion), and the
                    // later one sees the other's flag and returns; for example, completion
                    // followed by close yields a single report with 1.
                    if (isVideoCompleted) {
                        AdLog.e("TTRewardAd", "no statistical 1");
                        return;
                    }

                    AdReporter.reportSplashSkipIfStarted(showActivity,adConfig,posId,2);
                }

                @Override
                public void onVideoComplete() {
                    AdLog.e("TTRewardAd","onVideoComplete ->");
                    isVideoCompleted = true;
                    if (adListener != null) adListener.onVideoComplete();
                    if (isClosed) {
                        AdLog.e("TTRewardAd", "no statistical 2");
                        return;
                    }

                    AdReporter.reportSplashSkipIfStarted(showActivity,adConfig,posId,1);


                }

                @Override
                public void onVideoError() {
                    AdLog.e("TTRewardAd","onVideoError ->");
                    // A playback error discards the ad, so a later quick call requests a fresh
                    // one.
                    rewardVideoAd = null;
                    isAdCached = false;

                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    // The listener gets an empty RewardBundleModel and an empty string; rewardType
                    // and extraInfo are not passed on.
                    RewardBundleModel rewardBundleModel = new RewardBundleModel();

                    AdLog.e("TTRewardAd","onRewardArrived -> 奖励是否有效："+isRewardValid);
                    {
                        if (adListener != null) adListener.onRewardedArrived(isRewardValid, "", rewardBundleModel);
                    }
                    // Dropping the ad after the reward stops the same ad from being shown again.
                    rewardVideoAd = null;
                    isAdCached = false;
                }

                @Override
                public void onSkippedVideo() {
                    AdLog.e("TTRewardAd","onSkippedVideo ->");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    AdLog.e("TTRewardAd", "onRewardVerify -> rewardVerify= " + rewardVerify);
                }
            });
            //step6.2 设置下载回调
            rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    isDownloadActiveShown = false;

                }

                @Override
                public void onDownloadActive(long total, long current, String fileName, String appName) {
                    AdLog.e("TTRewardAd",String.format(Locale.US,"onDownloadActive -> total= %d, cur= %d, fileName= %s, appName= %s", total, current, fileName, appName));
                    AdLog.e("TTRewardAd","mHasShowDownloadActive= " +isDownloadActiveShown );
                    if (!isDownloadActiveShown) {
                        isDownloadActiveShown = true;
                        // Download report codes used here: 1 for started, 2 for finished, 3 for
                        // installed.
                        AdReporter.reportAdDownload(showActivity,adConfig,posId,1,appName);
                        if (adListener != null) adListener.onDownloadStarted(appName);
                    }
                }

                @Override
                public void onDownloadPaused(long total, long current, String fileName, String appName) {
                    AdLog.e("TTRewardAd",String.format(Locale.US,"onDownloadPaused -> total= %d, cur= %d, fileName= %s, appName= %s", total, current, fileName, appName));
                }

                @Override
                public void onDownloadFailed(long total, long current, String fileName, String appName) {
                    AdLog.e("TTRewardAd",String.format(Locale.US,"onDownloadFailed -> total= %d, cur= %d, fileName= %s, appName= %s", total, current, fileName, appName));

                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    AdLog.e("TTRewardAd",String.format(Locale.US,"onInstalled -> fileName= %s, appName= %s", fileName, appName));
                    AdReporter.reportAdDownload(showActivity,adConfig,posId,3,appName);
                    if (adListener != null) adListener.onInstalled(appName,fileName);
                }

                @Override
                public void onDownloadFinished(long total, String fileName, String appName) {
                    AdLog.e("TTRewardAd",String.format(Locale.US,"onDownloadFinished -> total= %d, fileName= %s, appName= %s", total, fileName, appName));
                    AdReporter.reportAdDownload(showActivity,adConfig,posId,2,appName);
                    if (adListener != null) adListener.onDownloadFinished(appName,fileName);
                }
            });

            //step6:在获取到广告后展示
            rewardVideoAd.showRewardVideoAd(activity);
            // Added after playback is requested; onAdShow, onError and onHostDestroy remove it.
            showCustomViewIfNeed(showActivity);
        } else {
            return false;
        }
        return true;
    }

    /**
     * descript: 描述激励广告类型
     */
    private String describeRewardType(int type) {
        String ret;
        // Maps 0, 1 and 2 to log labels for the kind of reward video; any other value gets the
        // unknown label, and the raw type is appended in every case, so 1 gives the playable label
        // ending in type=1.
        switch (type) {
            case 1:
                ret = "Playable激励视频，type=" + type;
                break;
            case 0:
                ret = "普通激励视频，type=" + type;
                break;
            case 2:
                ret = "纯Playable，type=" + type;
                break;
            default:
                ret = "未知类型+type=" + type;
                break;
        }
        return ret;
    }
}
