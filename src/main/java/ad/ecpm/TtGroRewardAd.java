/*
 * Loads and plays a rewarded video through the mediation SDK, passing each ad event to a
 * JJAdManager.RewardAdEventListener and recording it through AdReporter. showRewardAd stores the
 * scene, config, listener and user data in fields. fetchRewardAd then either plays an ad that is
 * already cached or starts a request, and the load callbacks store the ad; in quick mode they play
 * it once it is cached. showAd attaches interaction and download listeners that read the same
 * fields and flags, so showRewardAd must run before any ad is shown. A main-thread Handler shows
 * an extra view ten seconds after playback is requested, unless onAdShow, a load error or
 * onDestroy cancels it first.
 */
package ad.ecpm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.Locale;

import floatmonk.CustomViewManager;
import log.AdLog;
import util.NetworkUtils;
import ad.stat.AdReporter;

/**
 * Gromore激励视频广告
 */
public class TtGroRewardAd extends BaseAdLoader {

    private static final String TAG = "TTGroRewardAd";
    /**
     * Message code the handler acts on; removeCustomView removes pending messages with this code
     * before hiding the view.
     */
    private static final int MSG_SHOW_CUSTOM_VIEW = 1000;
    // 展示广告后延迟显示自定义视图的时间
    private static final long CUSTOM_VIEW_DELAY_MS = 10000L;

    /**
     * Created in the constructor, set to null by onDestroy, and created again by showRewardAd when
     * it is null.
     */
    private TTAdNative adNative;
    /**
     * Last ad from the load or cache callbacks. It is cleared after a reward arrives, after a
     * close that comes before completion, and by onDestroy.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Together with videoCompleted, this decides which single play-state report is sent. Whichever
     * of close and completion comes first reports, and the later one stays silent. showRewardAd
     * resets both flags.
     */
    private boolean closed = false;// 用户是否点击了关闭按钮
    private boolean videoCompleted = false; // 视频是否播放完成了
    /**
     * Set just before a request, and cleared by the error, load, cache, show, close and completion
     * callbacks. While it is true, fetchRewardAd ignores new requests without telling the
     * listener.
     */
    private boolean loading = false;
    /**
     * showAd requires this flag, so an ad that is loaded but not yet cached cannot be played. A
     * new load result sets it back to false until a cache callback arrives.
     */
    private boolean cached = false;
    /**
     * onIdle resets this, so the next download cycle is reported once more.
     */
    private boolean downloadActiveShown = false; // 下载中的回调只需要回调一次
    /**
     * Set by onDestroy and cleared by showRewardAd; while it is true, showAd refuses to play.
     */
    private boolean destroyed = false;

    /**
     * Sent with every request as a mediation extra object under the same key.
     */
    private String gromoreExtra = "";
    private String userId = "";

    /**
     * onDestroy sets this to null, so later SDK callbacks still send reports but skip the listener
     * calls.
     */
    private JJAdManager.RewardAdEventListener adListener;
    private AdConfigData adConfig;
    private String sceneId;
    /**
     * Only showRewardAd sets this, to the activity it receives. Reports and the custom view use
     * it, so it is null before the first call.
     */
    private Context context;

    /**
     * The context argument is used only to create the ad loader; the context field is not set
     * here.
     */
    public TtGroRewardAd(Context context) {
        adNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Checks run in a fixed order: no network, a request already in flight, then a destroyed
     * activity. The network and destroyed exits report error code 0 to the listener, while the
     * in-flight exit only logs.
     */
    private void fetchRewardAd(final Activity activity, final AdConfigData adConfig, final boolean showQuickly) {
        AdLog.e(TAG, "fetchRewardAd ->" + showQuickly);

        if (!NetworkUtils.isConnected(activity)) {
            AdLog.e(TAG, "fetchRewardAd -> net disconnect");
            if (adListener != null) {
                adListener.onRewardError(0, "network disconnect!", adConfig);
            }
            return;
        }

        if (loading) {
            AdLog.e(TAG, "ad is requesting.");
            return;
        }

        if (JJAdManager.isDestroy(activity)) {
            if (adListener != null) {
                adListener.onRewardError(0, "isDestory", adConfig);
            }
            return;
        }
        // Example: with showQuickly true and an ad still cached from an earlier load, showAd plays
        // it and no request is made. With nothing cached it returns false, and the fresh load
        // below is played by onRewardVideoCached.
        if (showQuickly) { // 先显示缓存
            boolean isShow = showAd(activity);
            if (isShow) {   // 有能显示的缓存，显示成功就返回
                return;
            }
        }

        // Set before the slot is built, so any call made during this request returns at the
        // loading check.
        loading = true;

        // setUserID gets an empty string instead of null.
        if (userId == null) {
            userId = "";
        }

        final String partnerPosId = adConfig.partnerPosId;

        // Uses a fixed 500 by 500 express size and vertical orientation. The mediation slot
        // carries the extras below, including the gromoreExtra given to showRewardAd, and has bid
        // notification turned on.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(partnerPosId) //广告id
                .setUserID(userId) //用户id
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_baidu_appsid", "")
                        .setExtraObject("key_baidu_show_dialog_on_skip", Boolean.TRUE)
                        .setExtraObject("key_baidu_use_reward_countdown", Boolean.FALSE)
                        .setExtraObject("gromoreExtra", this.gromoreExtra)
                        .setUseSurfaceView(false)
                        .setBidNotify(true)
                        .build())
                .build();

        // Starts the timer that getRequestElapsed reads in the load callbacks. The request report
        // uses type 1 for a normal load and type 3 for a quick-show load, and each callback
        // likewise chooses the normal or the quick report.
        markRequestStart();
        // 请求
        if(!showQuickly) {
            AdReporter.reportRequest(activity, adConfig, sceneId, 1);
        } else {
            AdReporter.reportRequest(activity, adConfig, sceneId, 3);
        }
        // Callbacks arrive asynchronously. They capture showQuickly and activity, so each one
        // knows which report to send and where to show the ad.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                AdLog.e(TAG, String.format("onError -> code= %d, msg= %s", code, message));
                loading = false;
                if (adListener != null) {
                    adListener.onRewardError(code, message, TtGroRewardAd.this.adConfig);
                }
                if(!showQuickly) {
                    AdReporter.reportLoadResult(activity, adConfig, sceneId, false, String.valueOf(code), message, getRequestElapsed(), true, 1, "unknown");
                } else {
                    AdReporter.reportQuickLoadError(activity, adConfig, sceneId, false, String.valueOf(code), message, getRequestElapsed(), "unknown");
                }
                // A failed load cancels any pending custom view and hides one that is already
                // showing.
                removeCustomView();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                loading = false;
                // A newly loaded ad cannot be played until a cache callback sets cached again.
                cached = false;
                AdLog.e(TAG, "onRewardVideoAdLoad -> 广告类型：" + describeRewardType(ad.getRewardVideoAdType()));
                rewardVideoAd = ad;
                if(!showQuickly) {
                    // context holds the activity that showRewardAd stored, so these reports go to
                    // the same activity the error branch uses.
                    AdReporter.reportLoadResult(context, TtGroRewardAd.this.adConfig, sceneId, true, "0", "success", getRequestElapsed(), true, 1, "templateAd");
                } else {
                    AdReporter.reportQuickLoadResult(context, TtGroRewardAd.this.adConfig, sceneId, true, 0, "success", getRequestElapsed());
                }
                if (adListener != null) {
                    adListener.onRewardLoaded(adConfig);
                }
            }

            @Override
            public void onRewardVideoCached() {
                AdLog.e(TAG, "onRewardVideoCached ->" + showQuickly);
                // This cache callback carries no ad and relies on the one stored by
                // onRewardVideoAdLoad. In quick mode it plays the ad straight away.
                cached = true;
                loading = false;
                if (showQuickly) {
                    AdLog.e(TAG, "onRewardVideoCached ->showAd");
                    showAd(activity);
                }
            }

            // This variant also replaces rewardVideoAd with the ad it receives before playing it
            // in quick mode.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                AdLog.e(TAG, "onRewardVideoCached ->" + showQuickly);
                cached = true;
                loading = false;
                rewardVideoAd = ad;
                if (showQuickly) {
                    AdLog.e(TAG, "onRewardVideoCached ->showAd");
                    showAd(activity);
                }
            }
        });
        AdLog.e(TAG, "tt load ->");
    }

    /**
     * Bound to the main looper, so the custom view is shown on the UI thread. It acts only on
     * MSG_SHOW_CUSTOM_VIEW, which scheduleCustomView posts.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_SHOW_CUSTOM_VIEW) {
                AdLog.e(TAG, "MSG_SHOW_CUSTOM_VIEW ->");
                CustomViewManager.getInstance().show(context);
            }
        }
    };

    /**
     * Called on a load error, on onAdShow and on onDestroy. It first removes any pending delayed
     * show, so the view cannot reappear after being hidden.
     */
    private void removeCustomView() {
        AdLog.e(TAG, "removeCustomViewIfNeed ->");
        handler.removeMessages(MSG_SHOW_CUSTOM_VIEW);
        CustomViewManager.getInstance().hide(context);
    }

    private void scheduleCustomView() {
        AdLog.e(TAG, "showCustomViewIfNeed ->");
        // Example: playback requested at t=0 posts the message for t=10s. If onAdShow arrives at
        // t=2s, the message is removed and the view never appears; if onAdShow never comes, the
        // view is shown at t=10s.
        handler.sendEmptyMessageDelayed(MSG_SHOW_CUSTOM_VIEW, CUSTOM_VIEW_DELAY_MS);
    }

    /**
     * Marks the loader as destroyed so showAd refuses to play, drops the ad, the loader and the
     * listener, and cancels the custom view. showRewardAd clears the flag and creates the loader
     * again, so the object can be reused.
     */
    @Override
    public void onDestroy() {
        AdLog.e(TAG, "onDestroy ->");
        destroyed = true;
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        adNative = null;
        adListener = null;
        removeCustomView();
    }

    @Override
    public void onPause() {
        AdLog.e(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLog.e(TAG, "onResume ->");
    }

    /**
     * Entry point for each play. The callbacks read the fields it sets, and it resets the close,
     * completion and destroyed flags so the new play reports afresh.
     */
    public void showRewardAd(final Activity activity, String sceneId, AdConfigData adConfig, String gromoreExtra, String userId,
                             JJAdManager.RewardAdEventListener adListener, boolean isShowQuikcly) {
        AdLog.e(TAG, "showRewardAd ->isShowQuikcly" + isShowQuikcly);
        this.context = activity;
        this.sceneId = sceneId;
        this.adConfig = adConfig;
        this.adListener = adListener;
        this.closed = false;
        this.videoCompleted = false;
        this.destroyed = false;
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(activity);
        }
        this.gromoreExtra = gromoreExtra;
        this.userId = userId;

        // 先加载广告，再展示
        fetchRewardAd(activity, adConfig, isShowQuikcly);
    }

    /**
     * Returns true only when the loader is not destroyed and a cached ad exists. It then attaches
     * both listeners, starts playback and schedules the custom view. Otherwise it returns false,
     * which lets fetchRewardAd go on to a new load.
     */
    private boolean showAd(Activity activity) {
        AdLog.e(TAG, "showAd ->" + destroyed);
        if (destroyed) {
            return false;
        }
        if (rewardVideoAd != null && cached) {
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    AdLog.e(TAG, "onAdShow ->");
                    loading = false;
                    AdReporter.markAdShown();
                    AdReporter.reportShow(context, adConfig, sceneId, "templateAd");
                    if (adListener != null) {
                        String ecpm = "";
                        try {
                            // Each step of the chain is checked for null and any exception is
                            // ignored, so the ecpm stays an empty string on failure and is still
                            // passed to onShowed.
                            if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null && rewardVideoAd.getMediationManager().getShowEcpm() != null) {
                                ecpm = rewardVideoAd.getMediationManager().getShowEcpm().getEcpm();
                            }
                        } catch (Exception ignored) {
                        }
                        adListener.onShowed(ecpm);
                    }
                    // The ad is now visible, so the pending custom view is cancelled.
                    TtGroRewardAd.this.removeCustomView();
                }

                @Override
                public void onAdVideoBarClick() {
                    AdLog.e(TAG, "onAdVideoBarClick ->");
                    AdReporter.reportClick(context, adConfig, sceneId);
                    if (adListener != null) {
                        adListener.onClicked();
                    }
                }

                @Override
                public void onAdClose() {
                    AdLog.e(TAG, "onAdClose ->");
                    // If the video had already completed, the close neither reports nor clears the
                    // ad. Otherwise the ad is dropped and play state 2 is reported.
                    closed = true;
                    loading = false;
                    if (adListener != null) {
                        adListener.onClosed();
                    }
                    if (videoCompleted) {
                        AdLog.e(TAG, "no statistical 1");
                        return;
                    }
                    rewardVideoAd = null;
                    AdReporter.reportPlayState(context, adConfig, sceneId, 2);
                }

                @Override
                public void onVideoComplete() {
                    AdLog.e(TAG, "onVideoComplete ->");
                    // Play state 1 is reported only if the user has not already closed the ad.
                    videoCompleted = true;
                    loading = false;
                    if (adListener != null) {
                        adListener.onVideoComplete();
                    }
                    if (closed) {
                        AdLog.e(TAG, "no statistical 2");
                        return;
                    }
                    AdReporter.reportPlayState(context, adConfig, sceneId, 1);
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    AdLog.e(TAG, "onRewardVerify -> rewardVerify= " + rewardVerify);
                }

                @Override
                public void onSkippedVideo() {
                    AdLog.e(TAG, "onSkippedVideo ->");
                }

                @Override
                public void onVideoError() {
                    AdLog.e(TAG, "onVideoError ->");
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    RewardBundleModel rewardBundleModel = new RewardBundleModel();
                    // The verification fields are read only when the bundle sets this flag.
                    // Otherwise the model carries only the flag.
                    boolean mGMAdSlotGroMoreServerSideVerify = extraInfo.getBoolean("isGroMoreServerSideVerify");
                    rewardBundleModel.setServerSideVerify(mGMAdSlotGroMoreServerSideVerify);
                    if (mGMAdSlotGroMoreServerSideVerify) {
                        Integer rewardReason = extraInfo.getInt("reason");
                        if (rewardReason != null) {
                            rewardBundleModel.setRewardReason(rewardReason);
                            AdLog.e(TAG, "onRewardArrived，开发者服务器回传的reason，开发者不传时为空");
                        }
                        // errorCode and errorMsg are read as objects, so a missing key gives null
                        // and leaves the server error fields unset.
                        Integer errorCode = (Integer) (extraInfo.get("errorCode"));
                        if (errorCode != null) {
                            String errorMsg = (String) (extraInfo.get("errorMsg"));
                            rewardBundleModel.setServerErrorCode(errorCode);
                            rewardBundleModel.setServerErrorMsg(errorMsg);
                            AdLog.e(TAG, "onRewardArrived, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + errorCode + ", errMsg: " + errorMsg);
                        }
                        String extra = (String) (extraInfo.get("gromoreExtra"));
                        AdLog.e(TAG, "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + extra);
                        String transId = (String) (extraInfo.get("transId"));
                        AdLog.e(TAG, "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + transId);
                        rewardBundleModel.setExtraInfo(extra);
                        rewardBundleModel.setTransId(transId);
                    }
                    AdLog.e(TAG, "onRewardArrived -> 奖励是否有效：" + isRewardValid + ", 奖励类型：" + rewardType + "rewardBundleModel:" + rewardBundleModel);

                    // Read the same way as in onAdShow: a null step or an exception leaves an
                    // empty ecpm.
                    String ecpm = "";
                    try {
                        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null && rewardVideoAd.getMediationManager().getShowEcpm() != null) {
                            ecpm = rewardVideoAd.getMediationManager().getShowEcpm().getEcpm();
                        }
                    } catch (Exception ignored) {
                    }
                    if (adListener != null) {
                        adListener.onRewardedArrived(isRewardValid, ecpm, rewardBundleModel);
                    }
                    // The ad is cleared after the reward, so a later quick show cannot replay it
                    // and must load again.
                    rewardVideoAd = null;
                }
            });
            // Download events report through AdReporter with type 1 for active, 2 for finished and
            // 3 for installed, and each one also calls the matching listener method.
            rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    downloadActiveShown = false;
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.e(TAG, String.format(Locale.US, "onDownloadActive -> total= %d, cur= %d, fileName= %s, appName= %s", totalBytes, currBytes, fileName, appName));
                    AdLog.e(TAG, "mHasShowDownloadActive= " + downloadActiveShown);
                    // Example: several active callbacks during one download give one type-1 report
                    // and one onDownloadStarted. After onIdle, the next active callback reports
                    // again.
                    if (!downloadActiveShown) {
                        downloadActiveShown = true;
                        AdReporter.reportDownload(context, adConfig, sceneId, 1, appName);
                        if (adListener != null) {
                            adListener.onDownloadStarted(appName);
                        }
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.e(TAG, String.format(Locale.US, "onDownloadFailed -> total= %d, cur= %d, fileName= %s, appName= %s", totalBytes, currBytes, fileName, appName));
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    AdLog.e(TAG, String.format(Locale.US, "onDownloadPaused -> total= %d, cur= %d, fileName= %s, appName= %s", totalBytes, currBytes, fileName, appName));
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    AdLog.e(TAG, String.format(Locale.US, "onDownloadFinished -> total= %d, fileName= %s, appName= %s", totalBytes, fileName, appName));
                    AdReporter.reportDownload(context, adConfig, sceneId, 2, appName);
                    if (adListener != null) {
                        adListener.onDownloadFinished(appName, fileName);
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    AdLog.e(TAG, String.format(Locale.US, "onInstalled -> fileName= %s, appName= %s", fileName, appName));
                    AdReporter.reportDownload(context, adConfig, sceneId, 3, appName);
                    if (adListener != null) {
                        adListener.onInstalled(appName, fileName);
                    }
                }
            });
            // Playback is requested before the ten-second timer starts, and a true return stops
            // fetchRewardAd from loading.
            rewardVideoAd.showRewardVideoAd(activity);
            scheduleCustomView();
            return true;
        }

        return false;
    }

    /**
     * 广告类型说明信息
     *
     * @param rewardVideoAdType 获取到的广告类型
     * @return 广告类型说明信息
     */
    private String describeRewardType(int rewardVideoAdType) {
        // Maps the type codes 0, 1 and 2 to log labels; any other value gets the unknown label
        // followed by its number.
        switch (rewardVideoAdType) {
            case 0:
                return "普通激励视频，type=" + rewardVideoAdType;
            case 1:
                return "Playable激励视频，type=" + rewardVideoAdType;
            case 2:
                return "纯Playable，type=" + rewardVideoAdType;
            default:
                return "未知类型+type=" + rewardVideoAdType;
        }
    }

}
