/*
 * Shows a splash ad from the SplashAD SDK class inside a container the caller supplies. It reports
 * request, load, click, exposure and dismiss events and forwards them to a LoadSplashListener.
 * fetchSplashAd stores the activity, listener and start time, then builds the SplashAD whose
 * callbacks drive the rest of the flow. A load failure is passed on only after timeoutMillis has
 * passed since the fetch. Leaving the page is coordinated through pendingClose, shared by onPause,
 * onResume, the dismiss callback and finishSplash, so the exit normally happens on whichever of
 * dismiss or resume arrives second.
 */
package splashad;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.SplashAdBase;
import com.smart.system.advertisement.config.AdConfigData;

import adconfig.SensitiveWords;
import logging.AdLogger;
import ad.stat.AdReporter;

import java.util.HashMap;
import java.util.Map;

public class GdtSplashAd extends SplashAdBase {
    private static final String TAG = "GDTSplashAd";

    private Activity activity;
    private JJAdManager.LoadSplashListener splashListener;

    private SplashAD splashAd;
    /**
     * Minimum time, in milliseconds from the fetch start, before a load failure is handed to the
     * listener.
     */
    private int timeoutMillis = 2000;
    private long fetchStartTime = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    // once true, the next dismiss or resume leaves the splash page
    private boolean pendingClose = false;
    /**
     * When false, leaving the splash still starts the close intent but keeps this activity open.
     */
    private boolean finishOnClose = true;

    @Override
    public void onDestroy() {
        AdLogger.e(TAG, "onDestroy ->");
        splashAd = null;
        splashListener = null;
    }

    @Override
    public void onPause() {
        AdLogger.e(TAG, "onPause ->");
        // Clearing the flag while in the background means a dismiss that arrives now only arms it,
        // and the actual exit waits for onResume.
        pendingClose = false;
    }

    @Override
    public void onResume() {
        AdLogger.e(TAG, "onResume ->");
        if(pendingClose){
            finishSplash();
        }
        // Set after the check, so the first resume only arms the flag and a later dismiss then
        // leaves at once.
        pendingClose = true;
    }

    /**
     * Stores the activity, listener and close option in fields that finishSplash reads later, and
     * records fetchStartTime for the error delay in onNoAD.
     */
    public void fetchSplashAd(Activity activity, String reportId, ViewGroup container, AdConfigData adConfig, JJAdManager.LoadSplashListener listener, boolean finishOnClose) {
        AdLogger.e(TAG, "fetchSplashAD appid= " + adConfig.getPartnerAppId() + ", posid= " + adConfig.getPartnerPosId());
        this.finishOnClose = finishOnClose;
        this.activity = activity;
        this.splashListener = listener;
        fetchStartTime = System.currentTimeMillis();
        prepareFetch();

        AdReporter adReporter = null;

        adReporter.reportRequest(activity, adConfig, reportId, 3);

        // Empties the container before the ad is shown into it.
        container.removeAllViews();

        Map<String, String> localMap = new HashMap<String, String>();
        localMap.put("tag_s1", "value_s1");
        localMap.put("tag_s2", "value_s2");

        splashAd = new SplashAD(activity, adConfig.partnerPosId, new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                AdLogger.e(TAG, "onADLoaded");
                AdReporter adReporter = null;
                adReporter.reportLoadResult(activity, adConfig, reportId, true
                        , 0, "success", getReportExtra());
                listener.onAdLoaded();
            }

            @Override
            public void onNoAD(AdError adError) {
                AdLogger.e(TAG, String.format("onNoAD, eCode=%d, errorMsg=%s",
                        adError.getErrorCode(),
                        adError.getErrorMsg()));
                AdReporter adReporter = null;
                adReporter.reportLoadResult(activity, adConfig, reportId, false
                        , adError.getErrorCode(), adError.getErrorMsg(), getReportExtra());

                //这里根据外部设置的超时间，决定多间隔，应该发生多长时间结束出错再回调
                long hasPassTime = System.currentTimeMillis() - fetchStartTime;
                // Remaining wait before reporting the error, floored at zero. Example: 500 ms
                // elapsed with a 2000 ms timeout gives a 1500 ms delay; 2500 ms elapsed gives 0,
                // so it runs on the next main-loop turn.
                long outTime = (hasPassTime > timeoutMillis) ? 0 : timeoutMillis - hasPassTime;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(adError.getErrorCode() + "", adError.getErrorMsg());
                    }
                }, outTime); //发生错误回调
            }

            @Override
            public void onADPresent() {
                AdLogger.e(TAG, "onADPresent");
                adReporter.reportPresent();
            }

            @Override
            public void onADClicked() {
                AdLogger.e(TAG, "onADClicked clickUrl: ");
                AdReporter adReporter = null;
                adReporter.reportClick(activity, adConfig, reportId);

                listener.onAdClick();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                AdLogger.e(TAG, "onADTick " + millisUntilFinished + "ms");
            }

            @Override
            public void onADDismissed() {
                AdLogger.e(TAG, "onADDismissed");
                AdReporter adReporter = null;
                adReporter.reportDismiss(activity, adConfig, reportId, 1);

                listener.onADDismissed();
                // The listener is told first, so the caller learns of the dismiss even when the
                // page stays open until onResume.
                finishSplash();
            }

            @Override
            public void onADExposure() {
                AdLogger.e(TAG, "onADExposure");
                mainHandler.removeMessages(100000001);//曝光后超时时间不再关心

                AdReporter.reportExposure(activity, adConfig, reportId);

                listener.onADExposure();
            }

        }, SensitiveWords.splashFetchDelay);
        prepareFetch();

        LoadAdParams loadAdParams = new LoadAdParams();
        splashAd.setLoadAdParams(loadAdParams);
        // Starts the load; the callbacks above handle everything that follows.
        splashAd.fetchAndShowIn(container);
    }

    /**
     * Does nothing when either argument is null or the listener supplies no intent; this activity
     * is not finished here.
     */
    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener listener) {
        if (listener == null || activity == null) {
            return;
        }
        Intent intent = listener.getSplashCloseIntent();
        if (intent != null) {
            activity.startActivity(intent);
            AdLogger.e(TAG, "startMainActivity");
        }
    }

    /**
     * The first call only arms pendingClose; the next call, from dismiss or resume, starts the
     * next page and finishes this one if finishOnClose is set. Example: the user taps the ad,
     * onPause clears the flag, the dismiss arrives and arms it, and returning triggers onResume,
     * which leaves.
     */
    private void finishSplash(){
        if(pendingClose){
            startMainActivity(activity, splashListener);
            if (activity != null && finishOnClose) {
                activity.finish();
            }
        }else{
            pendingClose = true;
        }
    }
}
