/*
 * Shows a splash ad by trying configured sources in order of a score based on request counts,
 * within two time limits. onPrepare stamps the start time and arms a main-thread timeout of
 * AdConfigManager.sdkSpotLimit milliseconds. startAd refuses a source once the time since
 * onPrepare exceeds that source's priority time; otherwise it records the request and asks
 * BaseAdManager to show the ad in the container. The inner SplashMixListener relays events to the
 * caller, cancels the armed timeout on most terminal events, and sends source errors to
 * onNewRound. Both time limits end in onFailed, which opens the caller's close intent, may finish
 * the activity, and then reports onError.
 */
package app.ad.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adapter.BaseAdManager;
import ad.config.AdConfigManager;
import ad.stat.AdReporter;
import log.AdLog;
import preferences.AdCacheManager;

/**
 * 开屏广告任务（按权重排序依次请求，带请求超时）
 */
public class SplashMixSerialTask extends BaseSerialAdTask {
    /**
     * Set only in onPrepare, so startAd measures elapsed time from preparation, not from the
     * previous source's request. It stays 0 if onPrepare never ran, which makes the elapsed time
     * the full current clock value.
     */
    private long lastRequestTime;
    private final Activity activity;
    private final ViewGroup container;

    private final SplashMixListener splashListener;
    /**
     * When true, jump finishes the activity after starting the close intent.
     */
    private final boolean finishOnJump;
 /*************************splash超时处理 开始**************************/

    protected Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 100000001:
                    AdLog.e(logTag, "splash request time out");
                    // Uses getCurrentAd()'s adId, or the literal fallback when no current ad is
                    // set, so the report never dereferences null.
                    AdReporter.reportGroupAdResp(activity,getCurrentAd()!=null?getCurrentAd().adId:"1111",null,scene,false,"0", "splash request time out", AdConfigManager.sdkSpotLimit,false);
                    onFailed("splash request time out");
                    break;
            }
        }
    };


    public SplashMixSerialTask(Activity activity, String scene, ViewGroup container, String bundleId, JJAdManager.LoadSplashListener listener, boolean finishOnJump, AdPosition adPosition) {
        super(activity, scene, bundleId, 1, false, adPosition, false, "splash");
        this.logTag = "GroupSplashAdMixSerialTask-" + bundleId + "-" + Integer.toHexString(this.hashCode());
        this.activity = activity;
        this.container = container;
        this.splashListener = new SplashMixListener(listener);
        this.finishOnJump = finishOnJump;
    }

    /**
     * 打开开屏关闭后要进入的页面
     */
    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener listener) {
        AdLog.e(logTag, "startMainActivity -->");
        if (listener == null || activity == null) {
            AdLog.e(logTag, "startMainActivity Illegal params.");
        } else {
            // jump passes splashListener here, so the intent comes from the caller's listener
            // through that wrapper. A null result starts nothing.
            Intent intent = listener.getSplashCloseIntent();
            if (intent != null) {
                AdLog.e(logTag, "startMainActivity --> intent=" + intent);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 关闭开屏页
     */
    private void jump() {
        AdLog.e(logTag, "jump");

        startMainActivity(this.activity, splashListener);
        // The close intent has already been started. Finishing is skipped if the activity is
        // already finishing or finishOnJump is false.
        if (this.activity != null && !this.activity.isFinishing() && finishOnJump) {
            this.activity.finish();
            AdLog.e(logTag, "jump -> finish");
        }
    }

    /*************************splash超时处理 结束**************************/
    @Override
    public void startAd(Context context, String scene, AdConfigData current, BaseAdManager manager) {
        long now = System.currentTimeMillis();
        // Example: onPrepare at 0 ms, a source priority time of 3000 ms and startAd at 3500 ms
        // gives 3500 > 3000. That source is not tried and the task fails. Exactly 3000 ms still
        // proceeds.
        if (now - lastRequestTime > current.getPriorityTime()) {
            AdLog.e(logTag, "splash request time out,did not load next ad");
            AdReporter.reportGroupAdResp(activity,getCurrentAd()!=null?getCurrentAd().adId:"1111",null,this.scene,false,"0", "splash request time out,did not load next ad", AdConfigManager.sdkSpotLimit,false);
            onFailed("splash request time out");
            return;
        }
        //记录请求
        AdCacheManager.getInstance(context.getApplicationContext()).recordRequest(current.adId, current.partnerPosId);

        // The request recorded above is keyed by (adId, partnerPosId), the same key the comparator
        // reads counts by. The ad is shown in the activity and container fixed at construction.
        manager.showSplashAd(activity, scene, container, current, splashListener, finishOnJump, adPosition);
    }

    @Override
    public void onAdListLoaded(List<AdConfigData> adConfigDataList) {
        //按权重从大到小排序
        Collections.sort(adConfigDataList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                // Score is weight × mod^count. Example: A with weight 60, mod 0.5, count 1 scores
                // 30; B with weight 50, mod 1, count 3 scores 50, so B sorts first. Counts are
                // read through activity, so activity must be non-null here.
                int o1Count = AdCacheManager.getInstance(activity.getApplicationContext()).getRequestCount(o1.adId, o1.partnerPosId);
                int o2Count = AdCacheManager.getInstance(activity.getApplicationContext()).getRequestCount(o2.adId, o2.partnerPosId);
                AdLog.e(logTag, "ascSort.." + o1.partnerName + (o1.getmAdWeight() * Math.pow(o1.getmAdMod(), o1Count)) + "o2=" + o2.partnerName + (o2.getmAdWeight() * Math.pow(o2.getmAdMod(), o2Count)));
                //权重相等时前者排在前面
                if (o1.getmAdWeight() * Math.pow(o1.getmAdMod(), o1Count) >= o2.getmAdWeight() * Math.pow(o2.getmAdMod(), o2Count)) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public void onFailed(String errMsg) {
        // jump runs before the caller's onError, so the close intent starts, and the activity may
        // finish, before the caller hears of the failure. notifyError also removes the pending
        // timeout, so it cannot call onFailed a second time.
        jump();
        splashListener.notifyError("group", errMsg);
    }

    @Override
    public void onPrepare() {
        lastRequestTime = System.currentTimeMillis();
        // sdkSpotLimit is used as a millisecond delay. The timeout handler reports the same value
        // with the timeout.
        timeoutHandler.sendEmptyMessageDelayed(100000001, AdConfigManager.sdkSpotLimit);
    }

    /**
     * Relays splash events to the caller's listener when present. notifyError is the only path to
     * the caller's onError.
     */
    private class SplashMixListener implements JJAdManager.LoadSplashListener {
        private final JJAdManager.LoadSplashListener listener;

        public SplashMixListener(JJAdManager.LoadSplashListener listener) {
            this.listener = listener;
        }

        public void notifyError(String errCode, String msg) {
            timeoutHandler.removeMessages(100000001);
            if (listener != null) {
                listener.onError(errCode, msg);
            }
        }

        /**
         * onAdLoaded leaves the timeout armed. Success is reported for getCurrentAd() because this
         * callback carries no config.
         */
        @Override
        public void onAdLoaded() {
            if (listener != null) {
                AdLog.e(logTag, "onAdLoaded");
                listener.onAdLoaded();
            }
            //上报广告加载成功
            reportEvent(getCurrentAd(), scene, true, String.valueOf(0), "success", false, "unsave_cache");
            reportCurrentSuccess();
        }

        @Override
        public void onADExposure() {
            // Exposure cancels the timeout and raises the global exposure total, informing the
            // global callback when one is registered.
            timeoutHandler.removeMessages(100000001);
            if (listener != null) {
                AdLog.e(logTag, "onADExposure");
                listener.onADExposure();
            }
            JJAdManager.getInstance().autoincreamentTotalExposureCount();
            if (JJAdManager.getInstance().getCallBack() != null) {
                JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
            }
        }

        @Override
        public void onAdClick() {
            timeoutHandler.removeMessages(100000001);
            if (listener != null) {
                AdLog.e(logTag, "onAdClick");
                listener.onAdClick();
            }
        }

        @Override
        public void onTTAdClick() {
            timeoutHandler.removeMessages(100000001);
            if (listener != null) {
                AdLog.e(logTag, "onTTAdClick");
                listener.onTTAdClick();
            }
        }

        @Override
        public void onAdSkip() {
            timeoutHandler.removeMessages(100000001);
            if (listener != null) {
                AdLog.e(logTag, "onAdSkip");
                listener.onAdSkip();
            }
        }

        @Override
        public void onAdClose() {
            timeoutHandler.removeMessages(100000001);
            if (listener != null) {
                AdLog.e(logTag, "onAdClose");
                listener.onAdClose();
            }
        }

        @Override
        public void onADDismissed() {
            timeoutHandler.removeMessages(100000001);
            if (listener != null) {
                AdLog.e(logTag, "onADDismissed");
                listener.onADDismissed();
            }
        }

        @Override
        public Intent getSplashCloseIntent() {
            // Returns null without a caller listener, which makes startMainActivity start nothing.
            if (listener != null) {
                AdLog.e(logTag, "getSplashCloseIntent");
                return listener.getSplashCloseIntent();
            } else {
                return null;
            }
        }

        @Override
        public void onError(String errCode, String errMsg) {
            // Source errors do not cancel the timeout or reach the caller. They are reported and
            // passed to onNewRound as "code : message".
            AdLog.e(logTag, "onError");
            reportEvent(getCurrentAd(), scene, false, errCode, errMsg, false, "unsave_cache");
            onNewRound(errCode + " : " + errMsg);
        }

        @Override
        public void onGlobalTimeout() {
            // Only relayed; the armed timeout is not removed here.
            if (listener != null) {
                AdLog.e(logTag, "onGlobalTimeout");
                listener.onGlobalTimeout();
            }
        }

        @Override
        public void onTimeout() {
            timeoutHandler.removeMessages(100000001);
            // The timeout is reported before the caller's onTimeout, and onNewRound is not called.
            reportEvent(getCurrentAd(), scene, false, String.valueOf(0), "onTimeout", false, "unsave_cache");
            if (listener != null) {
                AdLog.e(logTag, "onTimeout");
                listener.onTimeout();
            }
        }
    }
}
