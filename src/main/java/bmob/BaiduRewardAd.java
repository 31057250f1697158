/*
 * Loads and shows a RewardVideoAd and acts as its listener. showRewardAd resets the per-show flags
 * and calls fetchRewardAd, which checks the network, the Activity and an in-flight flag. If
 * autoShow is set and the ad is ready it is shown; otherwise the request is reported and a new ad
 * is loaded. Load success is handled in onVideoDownloadSuccess, which shows the ad when autoShow
 * is set. The closed and playCompleted flags make sure only the first of close and completion is
 * reported.
 */
package bmob;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.advertisement.config.AdConfigData;

import ad.stat.AdReporter;
import log.AdLog;
import util.NetworkUtils;

/**
 * Each RewardVideoAd it creates gets this instance as its listener, so all SDK callbacks arrive
 * here.
 */
public class BaiduRewardAd extends BaseAdLoader implements RewardVideoAd.RewardVideoAdListener {
    /**
     * Replaced by every new load and set to null by onHostDestroy.
     */
    public RewardVideoAd rewardVideoAd;
    private JJAdManager.RewardAdEventListener rewardListener;
    private Context activityContext;
    private AdConfigData adConfig;
    private String placeId;

    /**
     * Both flags are reset by showRewardAd. Whichever of onAdClose and playCompletion runs first
     * reports, with 2 or 1 respectively, and the second one is skipped.
     */
    private boolean closed = false;//广告已关闭
    private boolean playCompleted = false;//广告已播放完成
    /**
     * Set when a fetch proceeds to load. Show, close, failure and download callbacks clear it, and
     * a fetch made while it is set returns silently.
     */
    private boolean requesting = false;
    /**
     * True shows the ad once downloaded and reports with the simple or type 3 reports; false keeps
     * it loaded and uses cached reports with type 1.
     */
    private boolean autoShow = true;

    /**
     * Also shows the custom view; onAdShow, onAdFailed and onHostDestroy remove it.
     */
    private void showLoadedAd() {
        // Does nothing after onHostDestroy, because the ad reference is null then.
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
            showCustomViewIfNeed(activityContext);
        }
    }

    @Override
    public void onHostDestroy() {
        AdLog.e("BMobRewardAd", "onDestroy ->");
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }

        rewardListener = null;
        removeCustomViewIfNeed(activityContext);
    }


    @Override
    public void onHostPause() {
        AdLog.e("BMobRewardAd", "onPause ->");
    }

    @Override
    public void destroyLoader() {
        AdLog.e("BMobRewardAd", "onResume ->");
    }

    /**
     * firstShow becomes autoShow and decides whether this fetch shows or only preloads.
     */
    public void showRewardAd(Context context, String place, AdConfigData config, JJAdManager.RewardAdEventListener listener, boolean firstShow) {
        AdLog.e("BMobRewardAd", "showRewardAd ->");
        this.activityContext = context;
        this.placeId = place;
        this.adConfig = config;
        this.rewardListener = listener;
        this.closed = false;
        this.playCompleted = false;
        autoShow = firstShow;
        //加载广告
        fetchRewardAd(context, config);
    }

    /**
     * Left empty, because success is handled in onVideoDownloadSuccess.
     */
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClick() {
        AdLog.e("BMobRewardAd", "onAdClick ->");
        AdReporter.reportAdClickSimple(activityContext, adConfig, placeId);
        if (rewardListener != null) {
            rewardListener.onClicked();
        }
    }

    @Override
    public void onAdClose(float playScale) {
        AdLog.e("BMobRewardAd", "onAdClose -> " + playScale);
        // Clears requesting, so a new fetch can start after the ad closes.
        closed = true;
        requesting = false;

        if (rewardListener != null) {
            rewardListener.onClosed();
        }

        //点击关闭播放完成了，说明就是看完了
        if (playCompleted) {
            AdLog.e("BMobRewardAd", "no statistical close");
            return;
        }

        // Reached only when playback had not completed.
        AdReporter.reportSplashSkipIfStarted(activityContext, adConfig, placeId, 2);
    }

    @Override
    public void onAdFailed(String reason) {
        AdLog.e("BMobRewardAd", "onAdFailed -> reason= " + reason);
        requesting = false;

        // The SDK reason is passed on as the message, with code 0.
        reportFailure(reason);

        removeCustomViewIfNeed(activityContext);
    }

    @Override
    public void onAdShow() {
        AdLog.e("BMobRewardAd", "onAdShow ->");
        requesting = false;
        // Called before the exposure report; the custom view is removed once the ad shows.
        AdReporter.markSplashBegin();
        AdReporter.reportAdExposureNoStyle(activityContext, adConfig, placeId, "templateAd");

        if (rewardListener != null) {
            rewardListener.onShowed("");
        }

        removeCustomViewIfNeed(activityContext);
    }

    @Override
    public void onAdSkip(float playScale) {
        AdLog.e("BMobRewardAd", "onAdSkip ->");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        AdLog.e("BMobRewardAd", "onRewardVerify ->" + rewardVerify);
        if (rewardListener != null) {
            // Forwards the SDK verify flag with an empty string and a new RewardBundleModel.
            rewardListener.onRewardedArrived(rewardVerify, "", new RewardBundleModel());
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        // A preload is reported as a cached success with type 1; a show is reported as a simple
        // response with code 0.
        if (!autoShow) {
            AdReporter.reportAdRespDetailCached(activityContext, adConfig, placeId, true,
                    String.valueOf(0), "success",
                    getRequestElapsed(), true, 1, "templateAd");
        } else {
            AdReporter.reportAdRespErrorSimple(activityContext, adConfig, placeId, true, 0, "success", getRequestElapsed());
        }

        if (rewardListener != null) {
            rewardListener.onRewardLoaded(adConfig);
        }

        // onRewardLoaded is always sent first; then, in show mode, the ad is displayed.
        if (autoShow) {
            showLoadedAd();
        }

        AdLog.e("BMobRewardAd", "onVideoDownloadSuccess -> isReady=" + (rewardVideoAd != null ? rewardVideoAd.isReady() : false));

        requesting = false;
    }

    @Override
    public void playCompletion() {
        AdLog.e("BMobRewardAd", "playCompletion ->");
        playCompleted = true;
        if (rewardListener != null) {
            rewardListener.onVideoComplete();
        }

        // Skipped when a close has already been reported.
        if (closed) {
            AdLog.e("BMobRewardAd", "no statistical 2");
            return;
        }

        AdReporter.reportSplashSkipIfStarted(activityContext, adConfig, placeId, 1);
    }

    @Override
    public void onVideoDownloadFailed() {
        AdLog.e("BMobRewardAd", "onVideoDownloadFailed -> ->");
        requesting = false;
        reportFailure("video download failed");
    }

    /** Reports a failed request and tells the listener, as a load or video download failure. */
    private void reportFailure(String reason) {
        // Uses the same mode split as success: cached type 1 for a preload, a simple report for a
        // show.
        if (!autoShow) {
            AdReporter.reportAdRespDetailCached(activityContext, adConfig, placeId, false,
                    String.valueOf(0), reason,
                    getRequestElapsed(), true, 1, "unknown");
        } else {
            AdReporter.reportAdRespDetailSimple(activityContext, adConfig, placeId, false,
                    String.valueOf(0), reason,
                    getRequestElapsed(), "unknown");
        }
        if (rewardListener != null) {
            rewardListener.onRewardError(0, reason, adConfig);
        }
    }

    private void fetchRewardAd(Context context, AdConfigData config) {
        AdLog.e("BMobRewardAd", "fetchRewardAd ->");

        // The checks run in a fixed order: network, then Activity, then in-flight. Each of the
        // first two sends onRewardError with code 0 and its own message.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            AdLog.e("BMobRewardAd", "fetchRewardAd -> net disconnect");
            if (rewardListener != null) {
                rewardListener.onRewardError(0, "network disconnect!", config);
            }

            return;
        }


        // The context is cast to Activity, so a caller must pass an Activity.
        if (JJAdManager.isDestroy(((Activity) context))) {
            if (rewardListener != null) {
                rewardListener.onRewardError(0, "isDestory", config);
            }

            return;
        }

        if (requesting) {
            AdLog.e("BMobRewardAd", "ad is requesting.");
            return;
        }

        requesting = true;

        // A ready ad is reused only in show mode; a preload always loads a new ad and replaces the
        // old one.
        if (autoShow && rewardVideoAd != null && rewardVideoAd.isReady()) {
            AdLog.e("BMobRewardAd", "showAd for ready");
            requesting = false;
            showLoadedAd();
            return;
        }

        // Request report type 3 for a show and type 1 for a preload.
        if (autoShow) {
            AdReporter.reportAdRequest(context, config, placeId, 3);
        } else {
            AdReporter.reportAdRequest(context, config, placeId, 1);
        }

        // 开始广告请求
        markRequestStart();
        rewardVideoAd = new RewardVideoAd(context, config.partnerPosId, this, true);
        rewardVideoAd.setAppSid(config.partnerAppId);
        rewardVideoAd.load();
        AdLog.e("BMobRewardAd", "bmob load & show ->");
    }

}
