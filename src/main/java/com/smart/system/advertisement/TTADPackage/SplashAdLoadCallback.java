/*
 * Receives the splash SDK's load and render outcome for a TTSplashAd request. On load or render
 * failure it logs the error, reports a failed request result with the elapsed time, passes the
 * error to the listener and removes the pending timeout message. On render success it removes the
 * timeout, checks the ad, its view, the container and the activity, reports success and puts the
 * ad view into the container. It then attaches a SplashAdInteractionListener that reaches the same
 * three fields through this object.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.smart.system.advertisement.JJAdManager;
import log.AdLog;
import ad.stat.AdReporter;

/**
 * Reports the load or render outcome and puts the ad view into the container. Each path cancels
 * the pending timeout message.
 */
class SplashAdLoadCallback implements TTAdNative.CSJSplashAdListener {

    /**
     * Supplies the ad config, scene id, timeout handler and container used by both this callback
     * and the interaction listener.
     */
    final TTSplashAd splashAd;
    final Activity activity;

    final JJAdManager.LoadSplashListener listener;

    SplashAdLoadCallback(TTSplashAd splashAd, Activity activity, JJAdManager.LoadSplashListener listener) {
        this.splashAd = splashAd;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Nothing is shown here; display waits for onSplashRenderSuccess.
     */
    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        AdLog.e(TTSplashAd.TAG, String.format("onError -> code= %d, msg= %s", csjAdError.getCode(), csjAdError.getMsg()));


        AdReporter.reportRequestResult(activity, splashAd.adConfig, splashAd.sceneId, false, csjAdError.getCode(), csjAdError.getMsg(), splashAd.getRequestElapsed());

        // The numeric code becomes a string by concatenation, so code 20001 is passed as "20001".
        listener.onError("" + csjAdError.getCode(), csjAdError.getMsg());
        splashAd.timeoutHandler.removeMessages(100000001);
    }

    /**
     * Reported exactly like a load failure, so the reporter and listener see both failures the
     * same way.
     */
    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        AdLog.e(TTSplashAd.TAG, String.format("onError -> code= %d, msg= %s", csjAdError.getCode(), csjAdError.getMsg()));


        AdReporter.reportRequestResult(activity, splashAd.adConfig, splashAd.sceneId, false, csjAdError.getCode(), csjAdError.getMsg(), splashAd.getRequestElapsed());

        listener.onError("" + csjAdError.getCode(), csjAdError.getMsg());
        splashAd.timeoutHandler.removeMessages(100000001);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        AdLog.e(TTSplashAd.TAG, "onSplashAdLoad ->");
        // Removed first so the timeout cannot fire while the ad is being shown.
        splashAd.timeoutHandler.removeMessages(100000001);

        if (csjSplashAd == null) {
            // A null ad is reported as a failure with code 0.
            AdReporter.reportRequestResult(activity, splashAd.adConfig, splashAd.sceneId, false, 0, "no data", splashAd.getRequestElapsed());
            listener.onError("无广告", "wuguanggao");
            return;
        }

        //获取SplashView并添加到开屏容器中
        if (csjSplashAd.getSplashView() != null && splashAd.splashContainer != null && !activity.isFinishing()) {
            AdReporter.reportRequestResult(activity, splashAd.adConfig, splashAd.sceneId, true, 0, "success", splashAd.getRequestElapsed());

            // Clears earlier content so only this ad's view stays in the container.
            splashAd.splashContainer.removeAllViews();
            csjSplashAd.showSplashView(splashAd.splashContainer);

            // Called before the interaction listener is set.
            listener.onAdLoaded();

            //设置SplashView的交互监听器
            csjSplashAd.setSplashAdListener(new SplashAdInteractionListener(this));

        } else {
            // Reached when any one of the three checks fails; all cases share code -101 and the
            // same message.
            AdLog.e(TTSplashAd.TAG, String.format("onError -view = null && splashContainer = null && activity.isFinishing()"));
            AdReporter.reportRequestResult(activity, splashAd.adConfig, splashAd.sceneId, false, -101, "other", splashAd.getRequestElapsed());
            listener.onError("-101", "onError -view = null && splashContainer = null && activity.isFinishing()");
        }
    }
}
