/*
 * Shows a splash ad through the inherited serial flow with one overall time limit. onPrepare arms
 * a main-thread message delayed by AdConfigManager.sdkSpotLimit milliseconds; if it fires, the
 * task reports the timeout and calls onFailed. startAd hands each source straight to
 * BaseAdManager.showSplashAd with no reordering, request counting or per-source deadline. The
 * inner SplashListener relays events to the caller, cancels the pending timeout on exposure,
 * click, skip, close, dismissal, timeout and error notification, and sends source errors to
 * onNewRound. onFailed starts the caller's close intent, may finish the activity, then reports
 * onError.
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

import adapter.BaseAdManager;
import ad.config.AdConfigManager;
import ad.stat.AdReporter;
import log.AdLog;

public class SplashTask extends BaseSerialAdTask {
    private final Activity activity;
    private final ViewGroup container;

    private final SplashListener splashListener;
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
                    // Falls back to the literal id when no current ad is set, so the report never
                    // dereferences null.
                    AdReporter.reportGroupAdResp(activity,getCurrentAd()!=null?getCurrentAd().adId:"1111",null,scene,false,"0", "splash request time out", AdConfigManager.sdkSpotLimit,false);
                    onFailed("splash request time out");
                    break;
            }
        }
    };

    public SplashTask(Activity activity, String scene, ViewGroup container, String bundleId, JJAdManager.LoadSplashListener listener, boolean finishOnJump, AdPosition adPosition) {
        super(activity, scene, bundleId, 1, false, adPosition, false, "splash");
        this.logTag = "GroupSplashAdTask-" + bundleId + "-" + Integer.toHexString(this.hashCode());
        this.activity = activity;
        this.container = container;
        this.splashListener = new SplashListener(listener);
        this.finishOnJump = finishOnJump;
    }

    /*************************splash超时处理 结束**************************/

    /**
     * 打开开屏关闭后要进入的页面
     */
    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener listener) {
        AdLog.e(logTag, "startMainActivity -->");
        if (listener == null || activity == null) {
            AdLog.e(logTag, "startMainActivity Illegal params.");
        } else {
            // The listener is splashListener when called from jump, so the intent comes from the
            // caller's listener or is null without one.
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
        // The close intent is started first either way. Finishing is skipped if the activity is
        // already finishing or finishOnJump is false.
        if (this.activity != null && !this.activity.isFinishing() && finishOnJump) {
            this.activity.finish();
            AdLog.e(logTag, "jump -> finish");
        }
    }


    @Override
    public void startAd(Context context, String scene, AdConfigData current, BaseAdManager manager) {
        // Uses the activity and container fixed at construction. The context parameter is not
        // used.
        manager.showSplashAd(activity, scene, container, current, splashListener, finishOnJump, adPosition);
    }

    @Override
    public void onFailed(String errMsg) {
        // jump runs before onError reaches the caller. notifyError removes the pending timeout so
        // it cannot call onFailed again.
        jump();
        splashListener.notifyError("group", errMsg);
    }

    @Override
    public void onPrepare() {
        // Without this call no timeout is ever armed, and a source that never calls back leaves
        // the task waiting.
        timeoutHandler.sendEmptyMessageDelayed(100000001, AdConfigManager.sdkSpotLimit);
    }

    /**
     * Relays splash events to the caller's listener when present. notifyError is the only path to
     * the caller's onError.
     */
    private class SplashListener implements JJAdManager.LoadSplashListener {
        private final JJAdManager.LoadSplashListener listener;

        public SplashListener(JJAdManager.LoadSplashListener listener) {
            this.listener = listener;
        }

        public void notifyError(String errCode, String msg) {
            timeoutHandler.removeMessages(100000001);
            if (listener != null) {
                listener.onError(errCode, msg);
            }
        }

        /**
         * A successful load leaves the timeout armed. Success is reported for getCurrentAd()
         * because the callback carries no config.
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
            // Exposure cancels the timeout and raises the global exposure total, telling the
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
            // Returns null without a caller listener, so startMainActivity starts nothing.
            if (listener != null) {
                AdLog.e(logTag, "getSplashCloseIntent");
                return listener.getSplashCloseIntent();
            } else {
                return null;
            }
        }

        @Override
        public void onError(String errCode, String errMsg) {
            // String.valueOf turns a null code into the text "null". The error is not forwarded to
            // the caller or cancelling the timeout; onNewRound gets "code : message".
            AdLog.e(logTag, "onError");
            reportEvent(getCurrentAd(), scene, false, String.valueOf(errCode), errMsg, false, "unsave_cache");
            onNewRound(errCode + " : " + errMsg);
        }

        @Override
        public void onGlobalTimeout() {
            // Only relayed; the pending timeout stays armed.
            if (listener != null) {
                AdLog.e(logTag, "onGlobalTimeout");
                listener.onGlobalTimeout();
            }
        }

        @Override
        public void onTimeout() {
            // The caller's onTimeout runs before the timeout is reported, and onNewRound is not
            // called.
            timeoutHandler.removeMessages(100000001);
            if (listener != null) {
                AdLog.e(logTag, "onTimeout");
                listener.onTimeout();
            }
            reportEvent(getCurrentAd(), scene, false, String.valueOf(0), "onTimeout", false, "unsave_cache");
        }
    }
}
