/*
 * Connects a web page's JavaScript to the native ad manager. Methods marked @JavascriptInterface
 * take requests to check or play ads, show or hide banners, preload or show reward videos and keep
 * a high score. Each method answers by posting a call to a window.dk callback through the web
 * view. Ad ids and the banner aspect ratio are read lazily from WebPlusPrefs and then cached.
 * Banner state lives in two SparseArrays keyed by banner type, the interstitial in
 * currentInterView/currentInterId, and reward ids in a set. Destroyed ids collect in mClosedAds,
 * and getAidsToDestroy gathers all of them; every ad request uses the key "position/channel" built
 * from the two id setters.
 */
package com.smart.system.webview.view;

import androidx.annotation.Keep;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.webview.WebPlusPrefs;
import com.smart.system.webview.callback.AdPlacementListener;
import com.smart.system.webview.common.util.DeviceUtils;
import com.smart.system.webview.debug.DebugLogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class NanfengJavascriptInterface {

    private static final String TAG = "NanfengJavascriptInterface";
    //广告视频
    private static final int AD_VIDEO = 0;

    //全屏广告
    private static final int AD_FULLSCREEN = 1;

    //插屏
    private static final int AD_INTERSTITIAL = 2;

    //广告error
    private static final int STATUS_AD_ERROR = -1;

    //广告开始
    private static final int STATUS_AD_START = 10000;

    //广告结束
    private static final int STATUS_AD_END = 10001;

    //广告点击后结束
    private static final int STATUS_AD_END_WITH_CLICK = 10003;

    //广告中断
    private static final int STATUS_AD_ABORT = 10002;

    /**
     * Status values passed to window.dk.showBannerAd.bannerCallback.
     */
    private static final int STATUS_BANNER_AD_SUCCESS = 1;

    private static final int STATUS_BANNER_AD_ERROR = -1;

    /**
     * JavaScript-interface methods run off the UI thread, so every script evaluation and view
     * change is queued through mWebView.post.
     */
    final IWebView<? extends View> mWebView;
    AdPlacementListener mAdPlacementListener;
    AdBaseView currentInterView;
    String currentInterId;
    /**
     * Besides forming half of the ad request key, the channel id scopes the stored high score key
     * "nanfeng_score_<channel>".
     */
    private String mChannelId;
    private String mPositionId;
    /**
     * Ids of ad views that have been destroyed; it is a List, so closing the same id twice records
     * it twice.
     */
    private final List<String> mClosedAds = new ArrayList<>();

    /**
     * 插屏冷却时间
     */
    private long showInterstitialAd_coolDown = 1000L;

    /**
     * 插屏调用时间
     */
    private long showInterstitialAd_lastCalledTime = 0;

    /**
     * 激励视频预加载调用时间
     */
    private long loadRewardAd_lastCalledTime = 0;

    /**
     * 激励视频调用时间
     */
    private long showRewardAd_lastCalledTime = 0;

    /**
     * banner广告调用时间
     */
    private long showBannerOrFeedAd_lastCalledTime = 0;

    private static final int USER_ACTION_START = 1;

    /**
     * Static, so it is shared by all instances: the constructor and checkAd start at most one
     * reward preload per process through this flag.
     */
    private static boolean mPreloaded = false;
    /**
     * Every reward id passed to preload or show, kept so getAidsToDestroy can report it.
     */
    private final Set<String> rewardAdIds = new HashSet<>();
    /**
     * Both flags are reset at the start of each reward show, set by posted callbacks, and read in
     * onClosed to pick the end status.
     */
    boolean rewardAdClicked;
    boolean rewardAdRewarded;
    private String mRewardAid;
    private String mInterAid;
    private String mBannerAid;
    /**
     * Zero or negative means not yet loaded, so getBannerAspectRatio reads prefs again on the next
     * call.
     */
    private int mBannerAspectRatio;

    public NanfengJavascriptInterface(IWebView<? extends View> webView, AdPlacementListener adPlacementListener) {
        mWebView = webView;
        mAdPlacementListener = adPlacementListener;
        // Starts the reward preload right away when a reward id is configured and no other
        // instance has started one yet.
        if (!mPreloaded && !TextUtils.isEmpty(getRewardAid())) {
            preloadRewardAd();
            mPreloaded = true;
        }
    }

    /**
     * 设置插屏的冷却时间，默认1秒
     * @param coolDown 冷却时间，毫秒为单位
     */
    public void setInterstitialAdCoolDown(long coolDown) {
        // showInterstitialAd compares with <=, so the bound is inclusive: with 1000 and a last
        // call at t=5000, a call at 6000 is dropped and one at 6001 goes through.
        this.showInterstitialAd_coolDown = coolDown;
    }

    /**
     * 检测广告页面的游戏是否有广告
     *
     * @param adType 广告类型
     */
    @JavascriptInterface
    public void checkAd(int adType) {
        DebugLogUtil.d(TAG, "checkAd: type=" + adType);
        // Replies with a JavaScript boolean (%b) telling whether an ad id is configured; an
        // unknown type gets no reply.
        switch (adType) {
            case AD_VIDEO: {
                boolean hasAd = !TextUtils.isEmpty(getRewardAid());
                // Video and fullscreen both depend on the reward id, so either check can trigger
                // the one-time preload if the constructor did not.
                if (!mPreloaded && hasAd) {
                    preloadRewardAd();
                    mPreloaded = true;
                }
                mWebView.post(() -> mWebView.evaluateJavascript(String.format("javascript:window.dk.checkAd.videoCallback(%b)", hasAd), null));
                break;
            }
            case AD_FULLSCREEN: {
                boolean hasAd = !TextUtils.isEmpty(getRewardAid());
                if (!mPreloaded && hasAd) {
                    preloadRewardAd();
                    mPreloaded = true;
                }
                mWebView.post(() -> mWebView.evaluateJavascript(String.format("javascript:window.dk.checkAd.fullscreenCallback(%b)", hasAd), null));
                break;
            }
            case AD_INTERSTITIAL: {
                // The interstitial check only tests the id and starts no preload.
                boolean hasAd = !TextUtils.isEmpty(getInterAid());
                mWebView.post(() -> mWebView.evaluateJavascript(String.format("javascript:window.dk.checkAd.interstitialCallback(%b)", hasAd), null));
                break;
            }
            default:
                break;
        }
    }

    /**
     * 播放广告
     *
     * @param adType 广告类型
     */
    @JavascriptInterface
    public void playAd(int adType) {
        DebugLogUtil.d(TAG, "playAd: type=" + adType);
        // Video and fullscreen both go to showRewardAd; the type is passed on so the result
        // reaches the matching JavaScript callback. When the id is empty nothing is sent back.
        switch (adType) {
            case AD_VIDEO:
            case AD_FULLSCREEN:
                if (!TextUtils.isEmpty(getRewardAid())) {
                    showRewardAd(adType);
                }
                break;
            case AD_INTERSTITIAL:
                if (!TextUtils.isEmpty(getInterAid())) {
                    showInterstitialAd(adType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 控制关卡进度
     *
     * @param type 1表示关卡开启
     */
    @JavascriptInterface
    public void submitUserAction(int type) {
        DebugLogUtil.d(TAG, "submitUserAction: type=" + type);

        // The type is only logged; the callback receives 0 for every input.
        mWebView.post(() -> mWebView.evaluateJavascript(String.format("javascript:window.dk.submitUserAction.nativeCallback(%d)", 0), null));

    }

    /**
     * 显示banner
     *
     * @param params banner参数json
     */
    @JavascriptInterface
    public void showBannerAd(String params) {
        DebugLogUtil.d(TAG, "showBannerAd: params=" + params);
        NanfengJavascriptInterface.BannerParams sensitiveDataBean = null;
        try {
            // Gson may return null for null or empty input without throwing; the switch below
            // treats a null bean or null y as an empty y.
            sensitiveDataBean = new Gson().fromJson(params, NanfengJavascriptInterface.BannerParams.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON falls back to empty params, which leads to the default type 4.
            sensitiveDataBean = new NanfengJavascriptInterface.BannerParams();
        }
        int type = 4;
        // Maps the y field to the banner type used as the SparseArray key: {"y":"1"} gives 128,
        // {"y":"0.5"} gives 16, and "0", a missing y or any other value gives 4.
        switch (sensitiveDataBean == null || sensitiveDataBean.y == null ? "" : sensitiveDataBean.y) {
            case "0":
                type = 4;
                break;
            case "1":
                type = 128;
                break;
            case "0.5":
                type = 16;
                break;
        }
        showBannerAdInternal(type);
    }

    /**
     * Also callable from JavaScript with a raw type. The type keys the banner bookkeeping, so one
     * banner is kept per type.
     */
    @JavascriptInterface
    public void showBannerAdInternal(int type) {
        DebugLogUtil.d(TAG, "showBannerAdInternal");
        DebugLogUtil.d(TAG, String.valueOf(type));
        String adId = getBannerAid();
        DebugLogUtil.d(TAG, adId);
        int aspectRatio = getBannerAspectRatio();
        // A ratio that is missing or not positive falls back to 4, which also keeps the division
        // below from dividing by zero.
        if (aspectRatio <= 0) {
            aspectRatio = 4;
        }
        DebugLogUtil.d(TAG, String.valueOf(aspectRatio));

        int widthDip = DeviceUtils.px2dp(mWebView.getContext(), mWebView.getWebView().getWidth());
        // Integer division: if px2dp gives 360 dp and the ratio is 4, the requested size is 360x90
        // dp; with ratio 7 the height is 51.
        int heightDip = widthDip / aspectRatio;

        long currentTimeMillis = System.currentTimeMillis();
        // Fixed one-second throttle; abs also drops calls when the clock has moved backwards. The
        // timestamp is updated only after a call passes, so dropped calls do not extend the
        // window.
        if (Math.abs(currentTimeMillis - showBannerOrFeedAd_lastCalledTime) <= 1000L) {
            return;
        }
        showBannerOrFeedAd_lastCalledTime = currentTimeMillis;
        mWebView.post(() -> {
            // Closing the old banner of this type first leaves at most one view per type.
            closeBannerAdInternal(type);

            // The id is recorded before loading so a close during the load clears it, and
            // onAdLoaded then sees no entry and does not store the view.
            type2AidArray.put(type, adId);

            //这里加载banner，首先需要关闭旧的，如果没有旧的则不管
            JJAdManager.getInstance().getBannerAdView(mWebView.getContext(), mPositionId + "/" + mChannelId, adId, new JJAdManager.AdEventListener() {
                @Override
                public void onAdLoaded(AdBaseView view) {
                    // A null view is handled the same way as a load failure.
                    if (view == null) {
                        this.onError();
                    } else {
                        mWebView.post(() -> {
                            //回调给p端

                            //防止在加载时调用了close
                            if (type2AidArray.get(type) != null) {
                                // The view is stored only while the id is still registered. The
                                // success callback to JavaScript is sent in both cases.
                                type2ViewArray.put(type, view);

                                if (mAdPlacementListener != null) {
                                    mAdPlacementListener.onAdResponseSuccess(view, type, 0);
                                }
                            }

                            //回调给j端
                            mWebView.evaluateJavascript(String.format("javascript:window.dk.showBannerAd.bannerCallback(%d)", STATUS_BANNER_AD_SUCCESS), null);
                        });
                    }
                }

                @Override
                public void onAdClose() {
                    mWebView.post(() -> {
                        // The ad's own close is routed through the same cleanup as a close from
                        // JavaScript, which notifies the listener and destroys the view.
                        closeBannerAdInternal(type);
                    });
                }

                @Override
                public void onError() {
                    mWebView.post(() -> {
                        // Removing the id keeps the failed request out of getAidsToDestroy.
                        type2AidArray.remove(type);
                        if (mAdPlacementListener != null) {
                            mAdPlacementListener.onAdResponseFailed(type);
                        }

                        //回调给j端
                        mWebView.evaluateJavascript(String.format("javascript:window.dk.showBannerAd.bannerCallback(%d)", STATUS_BANNER_AD_ERROR), null);
                    });
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onADDismissed() {

                }

                @Override
                public void onADExposure(String adId) {

                }
            }, new AdPosition.Builder().setWidth(widthDip).setHeight(heightDip).build());
        });
    }

    /**
     * 隐藏广告
     */
    @JavascriptInterface
    public void hideBannerAd() {
        // The keys are copied first because closeBannerAdInternal removes entries, and removing
        // while walking the indices would skip entries.
        mWebView.post(() -> {
            List<Integer> adTypes = new ArrayList<>();
            for (int i = 0; i < type2AidArray.size(); i++) {
                adTypes.add(type2AidArray.keyAt(i));
            }
            for (Integer adType : adTypes) {
                closeBannerAdInternal(adType);
            }
        });
    }

    /**
     * 播放插屏广告
     */
    @JavascriptInterface
    public void showInterstitialAd(int type) {
        String adId = getInterAid();
        DebugLogUtil.d(TAG, "showInterstitialAd: adId=" + adId);
        long currentTimeMillis = System.currentTimeMillis();
        // Same throttle pattern as banners, but the window comes from setInterstitialAdCoolDown.
        if (Math.abs(currentTimeMillis - showInterstitialAd_lastCalledTime) <= showInterstitialAd_coolDown) {
            return;
        }
        showInterstitialAd_lastCalledTime = currentTimeMillis;
        mWebView.post(() -> {
            // Any interstitial still shown is destroyed before the new request replaces
            // currentInterId.
            closeInterstitialAdInternal();
            currentInterId = adId;
            JJAdManager.getInstance().getInterstitialAd(mWebView.getContext(), mPositionId + "/" + mChannelId, adId, new JJAdManager.AdEventListener() {
                @Override
                public void onAdLoaded(AdBaseView view) {
                    mWebView.post(() -> {
                        //回调给p端
                        if (!TextUtils.isEmpty(currentInterId)) {
                            // The view is kept only if no close or error has cleared
                            // currentInterId since the request. START is reported to JavaScript
                            // when the ad loads.
                            currentInterView = view;
                        }
                        //回调给j端
                        mWebView.evaluateJavascript(String.format("javascript:window.dk.playAd.interstitialCallback(%d)", STATUS_AD_START), null);
                    });

                }

                @Override
                public void onAdClose() {
                    mWebView.post(() -> {
                        // Destroys the view and records its id, then reports END.
                        closeInterstitialAdInternal();

                        //回调给j端
                        mWebView.evaluateJavascript(String.format("javascript:window.dk.playAd.interstitialCallback(%d)", STATUS_AD_END), null);

                    });
                }

                @Override
                public void onError() {
                    // This runs on the callback's thread, not a posted one; clearing the id makes
                    // a later onAdLoaded drop its view.
                    currentInterId = null;
                    if (mAdPlacementListener != null) {
                        // Failures are reported to the listener under type 16.
                        mAdPlacementListener.onAdResponseFailed(16);
                        mWebView.post(() -> {
                            //回调给j端
                            mWebView.evaluateJavascript(String.format("javascript:window.dk.playAd.interstitialCallback(%d)", STATUS_AD_ERROR), null);
                        });
                    }
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onADDismissed() {

                }

                @Override
                public void onADExposure(String adId) {

                }
            }, new AdPosition.Builder().setWidth(DeviceUtils.px2dp(mWebView.getContext(), mWebView.getWebView().getWidth()) - 120).setHeight(0).build());
        });
    }

    /**
     * 展示排行榜
     */
    @JavascriptInterface
    public void showRanking() {
        DebugLogUtil.d(TAG, "showRanking");
        // Only shows a short toast; no ranking is loaded.
        mWebView.post(() -> {
            Toast.makeText(mWebView.getWebView().getContext(), "开发中，敬请期待", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * 预加载激励视频
     */
    @JavascriptInterface
    public void preloadRewardAd() {
        String adId = getRewardAid();
        DebugLogUtil.d(TAG, "preloadRewardAd: adId=" + adId);

        long currentTimeMillis = System.currentTimeMillis();
        // The timestamp works only as a flag: after the first call, each later call on this
        // instance returns at once.
        if (loadRewardAd_lastCalledTime != 0) {
            return;
        }
        loadRewardAd_lastCalledTime = currentTimeMillis;

        // The id is recorded before loading so getAidsToDestroy reports it even if the load fails.
        rewardAdIds.add(adId);
        mWebView.post(() -> {
            JJAdManager.getInstance().loadRewardAd(mWebView.getContext(), mPositionId + "/" + mChannelId, adId, new JJAdManager.LoadRewardListener() {
                // Preload results are ignored; showRewardAd requests the same id later.
                @Override
                public void onLoaded() {

                }

                @Override
                public void onError(String errorMsg) {

                }

                @Override
                public void onShowed(String adId) {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onClicked() {

                }

                @Override
                public void onClosed() {

                }

                @Override
                public void onRewardedArrived(boolean rewardVerify, String rewardType, RewardBundleModel rewardBundleModel) {

                }

                @Override
                public void onDownloadStarted(String url) {

                }

                @Override
                public void onDownloadFinished(String
                                               apkName, String appName) {

                }

                @Override
                public void onInstalled(String
                                                appName, String appName2) {

                }
            });
        });

    }

    /**
     * 播放激励视频
     */
    @JavascriptInterface
    public void showRewardAd(int type) {
        String adId = getRewardAid();
        DebugLogUtil.d(TAG, "showRewardAd: adId=" + adId);

        long currentTimeMillis = System.currentTimeMillis();
        // One-second throttle, as for banners.
        if (Math.abs(currentTimeMillis - showRewardAd_lastCalledTime) <= 1000L) {
            return;
        }

        // Refuses while a loading view is shown, so a second show cannot start while one is
        // pending. The listener must be an AdWebView, otherwise the cast throws
        // ClassCastException.
        if (mAdPlacementListener == null || ((AdWebView)mAdPlacementListener).isLoadingViewShown()) {
            return;
        }

        // The timestamp is set only after both checks pass, so refused calls do not start a
        // cooldown.
        showRewardAd_lastCalledTime = currentTimeMillis;
        if (!rewardAdIds.contains(adId)) {
            rewardAdIds.add(adId);
        }
        mWebView.post(() -> {
            if (mAdPlacementListener != null) {
                ((AdWebView)mAdPlacementListener).showLoading();
            }
            // Resets the flags so results from an earlier show cannot affect this one's end
            // status.
            rewardAdRewarded = false;
            rewardAdClicked = false;

            String script;
            // Any type other than AD_FULLSCREEN reports through videoCallback.
            if (type == AD_FULLSCREEN) {
                script = "javascript:window.dk.playAd.fullscreenCallback(%d)";
            } else {
                script = "javascript:window.dk.playAd.videoCallback(%d)";
            }
            JJAdManager.getInstance().showRewardAd(mWebView.getContext(), mPositionId + "/" + mChannelId, adId, new JJAdManager.LoadRewardListener() {
                @Override
                public void onLoaded() {

                }

                @Override
                public void onError(String errorMsg) {
                    // On failure the loading view is hidden, ERROR is reported and a retry toast
                    // is shown; the nested post queues the script after this block.
                    mWebView.post(() -> {
                        //回调给j端
                        mWebView.post(() -> mWebView.evaluateJavascript(String.format(script, STATUS_AD_ERROR), null));
                        if (mAdPlacementListener != null) {
                            ((AdWebView)mAdPlacementListener).hideLoading();
                        }
                        Toast.makeText(mWebView.getWebView().getContext(), "获取视频失败，请重试", Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onShowed(String adId) {
                    // The loading view stays up from the request until the ad is actually shown.
                    mWebView.post(() -> {
                        if (mAdPlacementListener != null) {
                            ((AdWebView)mAdPlacementListener).hideLoading();
                        }
                        //回调给j端
                        mWebView.post(() -> mWebView.evaluateJavascript(String.format(script, STATUS_AD_START), null));
                    });
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onClicked() {
                    mWebView.post(() -> {
                        // Set in a posted task so it is ordered with the onClosed task on the same
                        // thread.
                        rewardAdClicked = true;
                    });
                }

                @Override
                public void onClosed() {
                    mWebView.post(() -> {
                        //回调给j端
                        int status;
                        // A click takes precedence over a reward: clicked and rewarded gives
                        // 10003, rewarded only gives 10001, neither gives 10002.
                        if (rewardAdClicked) {
                            status = STATUS_AD_END_WITH_CLICK;
                        } else if (rewardAdRewarded) {
                            status = STATUS_AD_END;
                        } else {
                            status = STATUS_AD_ABORT;
                        }
                        mWebView.evaluateJavascript(String.format(script, status), null);
                    });
                }

                @Override
                public void onRewardedArrived(boolean rewardVerify, String rewardType, RewardBundleModel rewardBundleModel) {
                    //奖励到达
                    mWebView.post(() -> rewardAdRewarded = true);
                }

                @Override
                public void onDownloadStarted(String url) {

                }

                @Override
                public void onDownloadFinished(String
                                               apkName, String appName) {

                }

                @Override
                public void onInstalled(String
                                                appName, String appName2) {

                }
            });
        });

    }

    @JavascriptInterface
    public void getHighScore() {
        // The stored string is inserted raw with %s as a JavaScript number literal, "0" when
        // nothing is stored; the second argument is always 9999.
        DebugLogUtil.d(TAG, "getHighScore");
        //获取本地分数
        String score = WebPlusPrefs.getStringPrefs("nanfeng_score_" + mChannelId, "0");
        mWebView.post(() -> mWebView.evaluateJavascript(String.format("javascript:window.dk.getHighScore.nativeCallback(%s, %d)", score, 9999), null));
    }

    @JavascriptInterface
    public void submitRanking(String score) {
        DebugLogUtil.d(TAG, "submitRanking: score=" + score);
        //保存到本地
        try {
            // Both values are parsed as floats; a null or non-numeric score throws and is answered
            // with -1.
            float localScore = Float.parseFloat(WebPlusPrefs.getStringPrefs("nanfeng_score_" + mChannelId, "0"));
            float newScore = Float.parseFloat(score);
            // Only a strictly higher score is saved, and the submitted string is stored as given:
            // stored "12.5" and submitted "13" saves "13"; submitted "12.5" leaves it and still
            // replies 0.
            if (newScore > localScore) {
                WebPlusPrefs.setStringPrefs("nanfeng_score_" + mChannelId, score);
            }
            mWebView.post(() -> mWebView.evaluateJavascript(String.format("javascript:window.dk.submitRanking.nativeCallback(%d)", 0), null));
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "submitRanking error", e);
            mWebView.post(() -> mWebView.evaluateJavascript(String.format("javascript:window.dk.submitRanking.nativeCallback(%d)", -1), null));

        }

    }

    /**
     * Collects ids of active banners, the current interstitial (null when none), all reward ids
     * and all destroyed ids; the same id can appear more than once.
     */
    public List<String> getAidsToDestroy() {
        List<String> aids = new ArrayList<>();

        for (int i = 0; i < type2AidArray.size(); i++) {
            aids.add(type2AidArray.get(type2AidArray.keyAt(i)));
        }

        aids.add(currentInterId);

        aids.addAll(rewardAdIds);
        aids.addAll(mClosedAds);

        return aids;
    }

    /**
     * A view appears here only after its load succeeds and no close came first.
     */
    final SparseArray<AdBaseView> type2ViewArray = new SparseArray<>();
    /**
     * An id is present from the request until a close or load error for that type.
     */
    final SparseArray<String> type2AidArray = new SparseArray<>();

    /**
     * The id goes into mClosedAds only when a view existed. Both fields are cleared either way, so
     * a pending interstitial load drops its view.
     */
    final void closeInterstitialAdInternal() {
        if (currentInterView != null) {
            currentInterView.onDestroy();
            mClosedAds.add(currentInterId);
        }
        currentInterId = null;
        currentInterView = null;
    }

    /**
     * Both entries are removed before the listener is notified, so it receives null when the
     * banner never loaded. An unknown type only triggers that notification.
     */
    final void closeBannerAdInternal(int type) {
        String aid = type2AidArray.get(type);
        AdBaseView view = type2ViewArray.get(type);

        type2AidArray.remove(type);
        type2ViewArray.remove(type);

        if (mAdPlacementListener != null) {
            mAdPlacementListener.onAdClosed(view, type);
        }

        if (view != null) {
            view.onDestroy();
            mClosedAds.add(aid);
        }
    }

    /**
     * An empty cached id is looked up again on every call, so an id stored in prefs later is
     * picked up.
     */
    public String getInterAid() {
        if (TextUtils.isEmpty(mInterAid)) {
            mInterAid = WebPlusPrefs.getStringPrefs("nanfeng_inter_aid", "");
        }
        return mInterAid;
    }

    public String getRewardAid() {
        if (TextUtils.isEmpty(mRewardAid)) {
            mRewardAid = WebPlusPrefs.getStringPrefs("nanfeng_reward_aid", "");
        }
        return mRewardAid;
    }

    public String getBannerAid() {
        if (TextUtils.isEmpty(mBannerAid)) {
            mBannerAid = WebPlusPrefs.getStringPrefs("nanfeng_banner_aid", "");
        }
        return mBannerAid;
    }

    /**
     * Only a positive ratio is cached; otherwise prefs are read again each call.
     */
    public int getBannerAspectRatio() {
        if (mBannerAspectRatio <= 0) {
            mBannerAspectRatio = WebPlusPrefs.getIntPrefs("nanfeng_banner_aspect_ratio", 0);
        }
        return mBannerAspectRatio;
    }

    /**
     * After this, listener callbacks are skipped and showRewardAd returns before showing anything.
     */
    public void onDestroy() {
        mAdPlacementListener = null;
    }

    public String getmChannelId() {
        return mChannelId;
    }

    /**
     * Read when each request is built, so it must be set before ads load; otherwise the key
     * contains "null".
     */
    public void setmChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public String getmPositionId() {
        return mPositionId;
    }

    public void setmPositionId(String mPositionId) {
        this.mPositionId = mPositionId;
    }

    /**
     * Filled by Gson from the banner JSON by field name; only y is read, and the others default to
     * empty strings.
     */
    public static class BannerParams {
        /**
         * 广告位的宽度，非必填
         */
        private String width = "";

        /**
         * 广告位的高度，非必填
         */
        private String height = "";

        /**
         * 广告位的表现形式
         */
        private String x = "";

        /**
         * 广告位的表现形式 :	1[下方]，0[上方]
         */
        private String y = "";
    }
}
