/*
 * Loads a Sigmob interstitial for one activity and passes its results to the caller's
 * InterstitialAdEventListener. Both load success and load failure arrive through onAdReady, while
 * show, click and close have their own callbacks. A requesting flag lets one load run at a time:
 * loadExpressInterAd sets it, and the load callbacks or onHostDestroy clear it. Show and click
 * also go to the base loader's reports, and load failures go to AdReporter.
 */
package ads.sigmob;

import android.app.Activity;
import android.content.Context;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ad.stat.AdReporter;
import log.AdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one Sigmob interstitial per instance. onHostDestroy destroys it and drops the reference.
 */
public class InterstitialAdView extends BaseAdLoader {
    private static final String TAG = "c";
    /**
     * Cleared only by a load failure, a load success or onHostDestroy, so a load that never calls
     * back blocks every later load until the host is destroyed.
     */
    private boolean requesting = false;//正在请求
    /**
     * 插屏广告
     */
    private WindInterstitialAd interstitialAd;

    /**
     * The context is not kept; the ad object is built later from the activity passed to
     * loadExpressInterAd.
     */
    public InterstitialAdView(Context context) {
        AdLog.e(TAG, "TTExpressInterAd");
    }

    @Override
    public void onHostDestroy() {
        AdLog.e(TAG, "onDestroy ->");
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Resetting here lets the next loadExpressInterAd start a fresh request even if the
        // destroyed ad never reported a result.
        requesting = false;
    }

    @Override
    public void onHostPause() {
        // Pausing the host changes no state.
        AdLog.e(TAG, "onPause ->");
    }

    @Override
    public void destroyLoader() {
        // Only logs; it neither destroys the ad nor clears requesting.
        AdLog.e(TAG, "onResume ->");
    }

    public void loadExpressInterAd(Activity activity, String mFromId, AdConfigData adConfigData,
                                   JJAdManager.InterstitialAdEventListener interstitialAdEventListener,
                                   AdPosition adPosition) {
        AdLog.e(TAG, "loadExpressInterAd ->");
        // Only one load runs at a time. A call made while loading is dropped without any listener
        // callback.
        if (requesting) {
            AdLog.e(TAG, "ad is requesting.");
            return;
        }
        // A destroyed activity is reported through onAdReady with code "0" and message
        // "isDestory". Success also uses "0", so only the message tells the two apart.
        boolean isDestroy = JJAdManager.isDestroy(activity);
        if (isDestroy) {
            AdReporter.reportAdRespErrorSimple(activity, adConfigData, mFromId, false, 0, "isDestory", getRequestElapsed());
            if (interstitialAdEventListener != null) {
                interstitialAdEventListener.onAdReady(adConfigData, "0", "isDestory");
            }
            return;
        }
        requesting = true;
        // Sets the start point that getRequestElapsed measures from in the failure report below.
        markRequestStart();

        Map<String, String> options = new HashMap<>();

        // partnerPosId is the only id sent; the options map is empty.
        interstitialAd = new WindInterstitialAd(activity,new WindInterstitialAdRequest(adConfigData.partnerPosId,null,options));
        interstitialAd.setWindInterstitialAdListener(new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdShow(String s) {
                AdLog.e(TAG,"onInterstitialAdShow -");
                // The base loader's report runs even when no listener was given.
                reportAdShow();
                if (interstitialAdEventListener != null) {
                    //插屏广告位展示成功）
                    interstitialAdEventListener.onAdShow();
                }
            }

            @Override
            public void onInterstitialAdClick(String s) {
                AdLog.e(TAG,"onInterstitialAdClick -");
                reportAdClick();
                if (interstitialAdEventListener != null) {
                    //广告位点击
                    interstitialAdEventListener.onAdClick();
                }
            }

            @Override
            public void onInterstitialAdClose(String s) {
                AdLog.e(TAG,"onInterstitialAdClose -");
                // A close sends no report and leaves requesting unchanged.
                if (interstitialAdEventListener != null) {
                    //广告位关闭
                    interstitialAdEventListener.onAdClose();
                }
            }

            @Override
            public void onInterstitialLoadFail(String s, WindAdError windAdError) {
                AdLog.e(TAG,"onInterstitialLoadFail ->"+windAdError.toString()+",msg="+windAdError.getMessage());
                // Clearing the flag lets the next call start a new load after a failure.
                requesting = false;
                //广告位加载失败
                AdReporter.reportAdRespError(activity, adConfigData, mFromId, false,
                        windAdError.getErrorCode(), windAdError.getMessage(), getRequestElapsed());
                if (interstitialAdEventListener != null) {
                    // The integer error code is passed as text through String.valueOf, so a
                    // listener tells failure from success only by these two strings.
                    interstitialAdEventListener.onAdReady(adConfigData,String.valueOf(windAdError.getErrorCode()),windAdError.getMessage());
                }
            }

            @Override
            public void onInterstitialLoadSuccess(String s) {
                AdLog.e(TAG,"onInterstitialLoadSuccess -");
                //广告位加载成功
                if (interstitialAdEventListener != null) {
                    // requesting is cleared only after the listener returns, so a load started
                    // from inside onAdReady is dropped.
                    interstitialAdEventListener.onAdReady(adConfigData, "0", "success");
                }
                requesting = false;
            }

        });

        // interstitialAd was just assigned, so this check always passes, and loadAd starts the
        // request whose outcome arrives through the listener set above.
        if(interstitialAd!=null){
            interstitialAd.loadAd();

        }
    }
}
