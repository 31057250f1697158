/*
 * Loads and shows a TopOn (AnyThink) rewarded video, forwards the SDK's events to a
 * JJAdManager.RewardAdEventListener and reports each stage through AdReporter. Callers enter
 * through showRewardAd, which stores the activity, placement, config and listener in fields and
 * then calls loadAd. loadAd refuses the call when offline or destroyed and ignores it while
 * another request is in flight. In quick mode it first tries to show an already cached ad;
 * otherwise it builds a fresh ATRewardVideoAd, attaches event and download listeners, and starts
 * an asynchronous load. The requesting flag is shared by all callbacks, and onHostDestroy detaches
 * the listeners and marks the loader destroyed.
 */
package ad.topon;

import util.NetworkUtils;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.dlopt.api.ATAppDownloadListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.RewardBundleModel;
import com.smart.system.advertisement.config.AdConfigData;
import ad.stat.AdReporter;
import log.AdLog;

public class TopOnRewardAd extends BaseAdLoader {
    /**
     * Cleared by each showRewardAd and set by the play-end callback; the close callback reads it
     * to decide whether to send the skip report.
     */
    private boolean videoCompleted = false;
    private ATRewardVideoAd rewardVideoAd;
    /**
     * Guards against overlapping requests: set in loadAd and cleared by the load result, reward,
     * play start, play end, play failure and close callbacks.
     */
    private boolean requesting = false;
    /**
     * Set on the first download start and never cleared in this class, so only the first download
     * start on this instance is reported and forwarded.
     */
    private boolean downloadShown = false;
    private Context context;
    private String placement;
    private AdConfigData config;
    private JJAdManager.RewardAdEventListener listener;
    /**
     * Set by onHostDestroy and cleared by showRewardAd; both loadAd and showAd refuse to proceed
     * while it is true.
     */
    private boolean destroyed = false;

    public TopOnRewardAd(Context context) {}

    private void loadAd(final Activity activity, AdConfigData config, final boolean isShowQuikcly) {
        AdLog.e("TopOnRewardAd", "fetchRewardAd ->" + isShowQuikcly);
        // The network check runs before the in-flight check, so an offline caller gets an error
        // callback with code 0 even while a request is pending.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AdLog.e("TopOnRewardAd", "fetchRewardAd -> net disconnect");
            if (listener != null) {
                listener.onRewardError(0, "network disconnect!", config);
            }
            return;
        }
        // A second call during a request returns silently, without any listener callback.
        if (requesting) {
            AdLog.e("TopOnRewardAd", "ad is requesting.");
            return;
        }
        if (JJAdManager.isDestroy(activity) || destroyed) {
            if (listener != null) {
                listener.onRewardError(0, "isDestory", config);
            }
            return;
        }
        // Set before the quick-show attempt, so if a cached ad is shown the flag stays true until
        // that ad's play or close callbacks clear it.
        requesting = true;
        // 快速申请，当有广告缓存可用的时候立即显示广告，否则重新拉取广告
        if (isShowQuikcly && showAd(activity)) {
            return;
        }
        // 重新请求广告
        markRequestStart();
        if (!isShowQuikcly) {
            // The request report passes 1 for a normal request and 3 for a quick-show request.
            AdReporter.reportAdRequest(activity, config, placement, 1);
        } else {
            AdReporter.reportAdRequest(activity, config, placement, 3);
        }

        // Each load replaces any earlier ad object, and the listener set below is bound to this
        // new instance.
        rewardVideoAd = new ATRewardVideoAd(activity, config.partnerPosId);
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onAgainReward(ATAdInfo adInfo) { // 不用处理，
                AdLog.e("TopOnRewardAd", "onAgainReward:\n" + adInfo.toString());
            }

            @Override
            public void onAgainRewardFailed(ATAdInfo adInfo) {
                AdLog.e("TopOnRewardAd", "onAgainRewardFailed:" + adInfo);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                AdLog.e("TopOnRewardAd", "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                // The reward callback sends an empty RewardBundleModel with success true and an
                // empty message.
                requesting = false;
                AdLog.e("TopOnRewardAd", "onReward:\n" + adInfo.toString());
                RewardBundleModel rewardBundleModel = new RewardBundleModel();
                if (listener != null) {
                    listener.onRewardedArrived(true, "", rewardBundleModel);
                }
            }

            @Override
            public void onRewardFailed(ATAdInfo adInfo) {
                AdLog.e("TopOnRewardAd", "onRewardFailed:" + adInfo);
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdAgainPlayClicked: " + adInfo.toString());
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdAgainPlayEnd:\n" + adInfo.toString());
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo adInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdAgainPlayStart:\n" + adInfo.toString());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdClosed:\n" + adInfo.toString());
                AdLog.e("TopOnRewardAd", "onAdClose ->");
                // Closing clears the request flag before notifying the listener, so a new
                // showRewardAd can start from inside onClosed.
                requesting = false;
                if (listener != null) {
                    listener.onClosed();
                }
                //同时播放完成成功时不会统计广告结束
                if (videoCompleted == true) {
                    AdLog.e("TopOnRewardAd", "no statistical 1");
                    return;
                }
                AdReporter.reportSplashSkipIfStarted(context, TopOnRewardAd.this.config, placement, 2);
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdLoaded");
                // Normal loading success

                if (!isShowQuikcly) {
                    AdReporter.reportAdRespDetailCached(context, TopOnRewardAd.this.config, placement, true, "0", "success", getRequestElapsed(), true, 1, "templateAd");
                } else {
                    AdReporter.reportAdRespErrorSimple(context, TopOnRewardAd.this.config, placement, true, 0, "success", getRequestElapsed());
                }

                if (listener != null) {
                    // This uses the config captured from loadAd's parameter, which matches the
                    // field set by showRewardAd for the same call.
                    listener.onRewardLoaded(config);
                }

                // Cleared before the automatic show below; showAd itself never touches the flag.
                requesting = false;

                // Only quick mode shows right after loading. A normal load just caches the ad, and
                // a later showRewardAd with isShowQuikcly true finds it ready in showAd and plays
                // it without a new request.
                if (isShowQuikcly) {
                    AdLog.e("TopOnRewardAd", "onRewardVideoCached ->showAd");
                    showAd(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdFailed error:" + adError.getFullErrorInfo());
                requesting = false;
                if (listener != null) {
                    // Falls back to -1 when the SDK code is not numeric; a code of "4001" is
                    // passed on as 4001.
                    int errCode = -1;
                    try {
                        errCode = Integer.parseInt(adError.getCode());
                    } catch (NumberFormatException e) {
                        /* IGNORE */
                    }
                    listener.onRewardError(errCode, adError.getFullErrorInfo(), TopOnRewardAd.this.config);
                }
                // The failure report again splits by mode: the detailed cached report for normal
                // loads and the simple report for quick loads, both tagged unknown.
                if (!isShowQuikcly) {
                    AdReporter.reportAdRespDetailCached(activity, config, placement, false, String.valueOf(adError.getCode()),
                            adError.getFullErrorInfo(), getRequestElapsed(), true, 1, "unknown");
                } else {
                    AdReporter.reportAdRespDetailSimple(activity, config, placement, false, String.valueOf(adError.getCode()),
                            adError.getFullErrorInfo(), getRequestElapsed(), "unknown");
                }
                removeCustomViewIfNeed(context);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdPlayClicked:\n" + adInfo.toString());
                AdLog.e("TopOnRewardAd", "onAdVideoBarClick ->");
                AdReporter.reportAdClickSimple(context, TopOnRewardAd.this.config, placement);

                if (listener != null) {
                    listener.onClicked();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdPlayEnd:\n" + adInfo.toString());
                // Recorded before the listener is told, so the close callback that follows sees
                // the video as completed and skips the skip report.
                videoCompleted = true;
                if (listener != null) {
                    listener.onVideoComplete();
                }
                removeCustomViewIfNeed(context);
                requesting = false;
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdPlayFailed:\n" + adInfo.toString());
                requesting = false;
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                AdLog.e("TopOnRewardAd", "onRewardedVideoAdPlayStart:\n" + adInfo.toString());
                AdLog.e("TopOnRewardAd", "onAdShow ->");
                // The splash-begin mark is set right before the exposure report for each play
                // start.
                AdReporter.markSplashBegin();
                AdReporter.reportAdExposureNoStyle(context, TopOnRewardAd.this.config, placement, "templateAd");

                if (listener != null) {
                    listener.onShowed("");
                }
                removeCustomViewIfNeed(context);
                requesting = false;
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {

            }
        });

        rewardVideoAd.setAdDownloadListener(new ATAppDownloadListener() {
            @Override
            public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName,
                                        String appName) {
                AdLog.e("TopOnRewardAd", "mHasShowDownloadActive= " + downloadShown);
                // Download reports use stage 1 for start, 2 for finish and 3 for install; finish
                // and install are reported every time, start only once.
                if (!downloadShown) {
                    downloadShown = true;
                    AdReporter.reportAdDownload(context, TopOnRewardAd.this.config, placement, 1, appName);
                    if (listener != null) {
                        listener.onDownloadStarted(appName);
                    }
                }
            }

            @Override
            public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {
                AdReporter.reportAdDownload(context, TopOnRewardAd.this.config, placement, 2, appName);
                if (listener != null) {
                    listener.onDownloadFinished(appName, fileName);
                }
            }

            @Override
            public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName,
                                       String appName) {
            }

            @Override
            public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName,
                                         String appName) {
            }

            @Override
            public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName,
                                        String appName) {
            }

            @Override
            public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {
                AdReporter.reportAdDownload(context, TopOnRewardAd.this.config, placement, 3, appName);
                if (listener != null) {
                    listener.onInstalled(appName, fileName);
                }
            }
        });

        // Loading is asynchronous; the outcome arrives through onRewardedVideoAdLoaded or
        // onRewardedVideoAdFailed above.
        rewardVideoAd.load();
        AdLog.e("TopOnRewardAd", "tt load ->");
    }

    @Override
    public void onHostDestroy() {
        AdLog.e("TopOnRewardAd", "onDestroy ->");
        destroyed = true;
        if (rewardVideoAd != null) {
            rewardVideoAd.setAdSourceStatusListener(null);
            rewardVideoAd.setAdDownloadListener(null);
            rewardVideoAd.setAdListener(null);
            rewardVideoAd = null;
        }
        listener = null;
        removeCustomViewIfNeed(context);
    }

    @Override
    public void onHostPause() {
        AdLog.e("TopOnRewardAd", "onPause ->");
    }

    @Override
    public void destroyLoader() {
        AdLog.e("TopOnRewardAd", "onResume ->");
    }

    /**
     * Must run before any callback fires, because the callbacks read context, placement, config
     * and listener from the fields set here.
     */
    public void showRewardAd(final Activity activity, String placement, AdConfigData config, JJAdManager.RewardAdEventListener listener, boolean isShowQuikcly) {
        AdLog.e("TopOnRewardAd", "showRewardAd ->isShowQuikcly" + isShowQuikcly);
        this.context = activity;
        this.placement = placement;
        this.config = config;
        this.listener = listener;
        videoCompleted = false;

        // Clearing the flag lets a loader that was destroyed be used again, though loadAd still
        // refuses when JJAdManager reports the activity as destroyed.
        destroyed = false;
        loadAd(activity, config, isShowQuikcly);
    }

    /**
     * Returns true only when the loader is not destroyed and the current ad object has a ready ad;
     * the custom view is shown right after the SDK show call.
     */
    private boolean showAd(Activity activity) {
        AdLog.e("TopOnRewardAd", "showAd ->" + destroyed);
        if (destroyed) {
            return false;
        }
        if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
            showCustomViewIfNeed(context);
            return true;
        }

        return false;
    }
}
