/*
 * Loads a Sigmob rewarded video for one ad slot and relays its events to a RewardAdEventListener
 * and to AdReporter. showRewardAd stores the activity, position id and listener. fetchRewardAd
 * then checks the network, an in-flight flag and the activity state before building a
 * WindRewardedVideoAd and calling loadAd. The SDK listener reads the stored listener field at each
 * callback, so after onHostDestroy clears it, callbacks that still arrive report to AdReporter but
 * no longer reach the caller. A main-thread Handler shows a custom view on message, and
 * removeCustomView cancels pending messages and removes that view.
 */
package ads.sigmob;

import util.NetworkUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ad.stat.AdReporter;
import floatmonk.CustomViewManager;
import log.AdLog;

import java.util.HashMap;
import java.util.Map;

public class RewardAdView extends BaseAdLoader {
    private static final String TAG = "d";
    /**
     * Replaced on every showRewardAd call, so a reused loader reports only to its most recent
     * caller.
     */
    private JJAdManager.RewardAdEventListener rewardListener;//激励广告监听回调
    private WindRewardedVideoAd rewardVideoAd;
    private Context rewardContext;
    private String posId;
    /**
     * Set just before a load starts and cleared only by the load success, preload success and load
     * error callbacks; while it is true, further fetches return without any callback.
     */
    private boolean requesting = false;//正在请求

    /**
     * The context argument is not kept; the activity arrives later through showRewardAd.
     */
    public RewardAdView(Context context) {

    }

    /**
     * Checks run in a fixed order. An offline device gets error code 0 even while a load is in
     * flight. A second request while one is pending is dropped silently. A destroyed activity gets
     * error 0 with the message isDestory.
     */
    private void fetchRewardAd(Activity activity, AdConfigData adConfigData, boolean isShowDownLoadWindow) {
        AdLog.e(TAG, "fetchRewardAd ->");
        boolean isNetConnected = NetworkUtils.isNetworkConnected(activity);
        if (!isNetConnected) {
            AdLog.e(TAG, "fetchRewardAd -> net disconnect");
            if (rewardListener != null) {
                rewardListener.onRewardError(0, "network disconnect!", adConfigData);
            }
            return;
        }
        if (requesting) {
            AdLog.e(TAG, "ad is requesting.");
            return;
        }
        boolean isDestroy = JJAdManager.isDestroy(activity);
        if (isDestroy) {
            if (rewardListener != null) {
                rewardListener.onRewardError(0, "isDestory", adConfigData);
            }
            return;
        }
        // The flag and the request start mark are set only after every check passes, so a rejected
        // call neither blocks later calls nor calls markRequestStart.
        requesting = true;
        markRequestStart();

        Map<String, String> options = new HashMap<String, String>();

        // Every AdReporter call in this loader passes 3 as the same fourth argument, together with
        // the position id stored by showRewardAd.
        AdReporter.reportAdRequest(activity, adConfigData, posId, 3);

        // A new ad object is built on each fetch from the config's partner position id, with null
        // as the second argument and an empty option map.
        rewardVideoAd = new WindRewardedVideoAd(activity, new WindRewardAdRequest(adConfigData.partnerPosId, null, options));

        rewardVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            // Both load success and preload success notify onRewardLoaded and report a response,
            // so either or both may arrive for one load.
            @Override
            public void onVideoAdLoadSuccess(String s) {
                AdLog.e(TAG,"onVideoAdLoadSuccess --");
                if (rewardListener != null) {
                    rewardListener.onRewardLoaded(adConfigData);
                }
                // Clearing requesting lets the next fetch through; the response report then passes
                // getRequestElapsed() for this load.
                requesting = false;
                AdReporter.reportAdRespSuccess(activity, adConfigData, posId, 3,0,getRequestElapsed());
            }

            @Override
            public void onVideoAdPreLoadSuccess(String s) {
                AdLog.e(TAG,"onVideoAdPreLoadSuccess --");
                if (rewardListener != null) {
                    rewardListener.onRewardLoaded(adConfigData);
                }
                requesting = false;
                AdReporter.reportAdRespSuccess(activity, adConfigData, posId, 3,0,getRequestElapsed());
            }

            @Override
            public void onVideoAdLoadError(String s, WindAdError windAdError) {
                // Load errors pass the SDK error code and message both to the caller and to the
                // response error report, and they also release the in-flight flag.
                AdLog.e(TAG,"onVideoAdLoadError --"+windAdError.getErrorCode()+",msg="+windAdError.getMessage());
                if (rewardListener != null) {
                    rewardListener.onRewardError(windAdError.getErrorCode(), windAdError.getMessage(), adConfigData);
                }
                requesting = false;
                AdReporter.reportAdRespError(activity, adConfigData, posId, 3,windAdError.getErrorCode(),
                        windAdError.getMessage(), getRequestElapsed());
            }

            // Playback start counts as the show: the caller's onAdShow, an AdReporter show with
            // code 0 and the base class reportAdShow all fire here.
            @Override
            public void onVideoAdPlayStart(String s) {
                AdLog.e(TAG,"onVideoAdPlayStart --");
                if (rewardListener != null) {
                    rewardListener.onAdShow();
                }
                AdReporter.reportAdShow(activity, adConfigData, posId, 3,0,"");
                reportAdShow();
            }

            // Play errors reach the caller as onRewardError with the SDK code, while the show
            // error report gets 0 and only the message. requesting is not touched here because the
            // load has already finished.
            @Override
            public void onVideoAdPlayError(String s, WindAdError windAdError) {
                AdLog.e(TAG,"onVideoAdPlayError --"+windAdError.toString()+",msg="+windAdError.getMessage());
                if (rewardListener != null) {
                    rewardListener.onRewardError(windAdError.getErrorCode(), windAdError.getMessage(), adConfigData);
                }
                AdReporter.reportAdShowError(activity, adConfigData, posId, 3,0,windAdError.getMessage());
            }

            // A click is recorded three ways: the caller's onAdClick, an AdReporter click and the
            // base class reportAdClick.
            @Override
            public void onVideoAdClicked(String s) {
                AdLog.e(TAG,"onVideoAdClicked --");
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
                AdReporter.reportAdClick(activity, adConfigData, posId, 3,"");
                reportAdClick();
            }

            // The end of playback is forwarded as onVideoComplete, while onVideoAdClosed below
            // sends onAdClose.
            @Override
            public void onVideoAdPlayEnd(String s) {
                AdLog.e(TAG,"onVideoAdPlayEnd --");
                if (rewardListener != null) {
                    rewardListener.onVideoComplete();
                }
            }

            // Skips are only logged. The caller learns that the session ended through
            // onVideoAdClosed.
            @Override
            public void onVideoAdSkipped(String s) {
                AdLog.e(TAG,"onVideoAdSkipped --");
            }

            @Override
            public void onVideoSkippedPlayEnd(String s) {
                AdLog.e(TAG,"onVideoSkippedPlayEnd --");
            }

            @Override
            public void onVideoAdReward(String s) {
                AdLog.e(TAG,"onVideoAdReward --");
                if (rewardListener != null) {
                    rewardListener.onReward();
                }
            }

            // onReward is sent only from onVideoAdReward.
            @Override
            public void onVideoAdClosed(String s) {
                AdLog.e(TAG, "onVideoAdClosed -- " + s);
                if (rewardListener != null) {
                    rewardListener.onAdClose();
                }
            }
        });

        if(rewardVideoAd!=null){
            // The listener was attached above, so it is already in place when the load begins.
            rewardVideoAd.loadAd();
        }

        AdLog.e(TAG," load ->");
    }

    /**
     * 移除自定义视图（如果需要）
     */
    private void removeCustomView() {
        AdLog.e(TAG, "removeCustomViewIfNeed ->");
        // Pending show messages are removed before the view is taken down, so a queued message
        // cannot show it again afterwards.
        mainHandler.removeMessages(MSG_SHOW_CUSTOM_VIEW);
        CustomViewManager.getInstance().removeCustomView(rewardContext);
    }

    private static final int MSG_SHOW_CUSTOM_VIEW = 1000;
    //激励广告 自定义页面 回调
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_SHOW_CUSTOM_VIEW) {
                AdLog.e(TAG, "MSG_SHOW_CUSTOM_VIEW ->");
                CustomViewManager.getInstance().showCustomView(rewardContext);
            }
        }
    };

    /**
     * Destroys and drops the SDK ad, then nulls the listener so that later SDK callbacks skip the
     * caller; the custom view is removed last.
     */
    @Override
    public void onHostDestroy() {
        AdLog.e(TAG, "onDestroy ->");
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        //广告销毁时清空回调
        rewardListener = null;
        removeCustomView();
    }

    /**
     * Only logs; a pause does not stop or change a running load.
     */
    @Override
    public void onHostPause() {
        AdLog.e(TAG, "onPause ->");
    }

    /**
     * Only writes a log line whose text is onResume.
     */
    @Override
    public void destroyLoader() {
        AdLog.e(TAG, "onResume ->");
    }

    /**
     * Stores the activity, position id and listener before fetching, because the fetch and every
     * SDK callback read these fields. The ad is only loaded here; this method calls no show method
     * on the SDK object.
     */
    public void showRewardAd(Activity context,
                             String adId,
                             AdConfigData adConfigData,
                             JJAdManager.RewardAdEventListener rewardListener,
                             boolean isShowDownLoadWindow) {
        AdLog.e(TAG, "showRewardAd ->");
        this.rewardContext = context;
        this.posId = adId;
        this.rewardListener = rewardListener;
        fetchRewardAd(context, adConfigData, isShowDownLoadWindow);
    }
}
