/*
 * Requests a Baidu express interstitial for an activity and shows it the moment it loads, passing
 * load, exposure, click and close events on to the caller's listener and to AdReporter. The
 * request start is marked before the request report, so every elapsed time reported in the
 * callbacks is measured from that point. Load failures, like a destroyed activity, reach the
 * caller through onAdReady with code "0", not through a separate failure call.
 */
package bmob;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import ad.stat.AdReporter;
import log.AdLog;

/**
 * 插屏广告
 */
public class BaiduInterstitialAd extends BaseAdLoader {
  /**
   * The hash suffix separates log lines of different instances.
   */
  private final String TAG = "BmobInteractionExpressAd-" + Integer.toHexString(hashCode());

  /**
   * The context argument is not kept here; each load uses the activity passed to
   * loadInterstitialAd.
   */
  public BaiduInterstitialAd(Context context) {
    AdLog.error(TAG, "TTExpressInterAd");
  }

  /**
   * Lifecycle hooks only log; the SDK ad lives in a local and is not released here.
   */
  @Override
  public void onHostDestroy() {
    AdLog.error(TAG, "onDestroy ->");
  }

  @Override
  public void onHostPause() {
    AdLog.error(TAG, "onPause ->");
  }

  @Override
  public void destroyLoader() {
    AdLog.error(TAG, "onResume ->");
  }

  public void loadInterstitialAd(final Activity activity, final String adId, final AdConfigData adConfig, final JJAdManager.InterstitialAdEventListener listener, AdPosition position) {
    // A destroyed activity is reported through onAdReady with code "0", the same call used for
    // load failures below.
    if (activity instanceof Activity && JJAdManager.isDestroy(activity)) {
      if (null != listener)
        listener.onAdReady(adConfig, "0", "isDestory");
      return;
    }
    AdLog.error(TAG, "loadExpressInterAd ->w=");
    // This must run before any callback can fire, because getRequestElapsed in the success and
    // failure reports reads this start time.
    markRequestStart();
    // Source 3 is the value the feed loader uses for a direct load, one that is neither a preload
    // nor an internal preload.
    AdReporter.reportAdRequest(activity, adConfig, adId, 3);
    // Each call builds a new SDK ad that is held only by this local and the listener closure
    // below, so no field tracks it between calls.
    final ExpressInterstitialAd interstitialAd = new ExpressInterstitialAd(activity, adConfig.partnerPosId);
    interstitialAd.setAppSid(adConfig.partnerAppId);
    interstitialAd.setLoadListener(new ExpressInterstitialListener() {
      @Override
      public void onADLoaded() {
        AdLog.error(TAG, "onADLoaded");
        AdReporter.reportAdRespErrorSimple(activity, adConfig, adId, true, 0, "success", getRequestElapsed());
        // The ad is shown as soon as it loads, before onAdLoaded, which receives null rather than
        // an ad object.
        interstitialAd.show(activity);
        if (null != listener) {
          listener.onAdLoaded(null);
        }
      }

      @Override
      public void onNoAd(int i, String s) {

      }

      @Override
      public void onAdFailed(int errorCode, String errorMsg) {
        AdLog.error(TAG, "onAdFailed -> s " + errorMsg);
        AdReporter.reportAdRespDetailSimple(activity, adConfig, adId, false, "0", errorMsg, getRequestElapsed(), "unknown");
        if (null != listener) {
          listener.onAdReady(adConfig, "0", errorMsg);
        }
      }

      @Override
      public void onAdCacheFailed() {
      }

      @Override
      public void onAdCacheSuccess() {

      }

      @Override
      public void onADExposed() {
        AdLog.error(TAG, "onADExposed");
        AdReporter.reportAdExposureNoStyle(activity, adConfig, adId, "templateAd");
        if (null != listener) {
          // The listener gets an empty string here, not an ad identifier.
          listener.onADExposure("");
        }
      }

      @Override
      public void onADExposureFailed() {

      }

      @Override
      public void onAdClick() {
        AdLog.error(TAG, "onAdClick");
        AdReporter.reportAdClickSimple(activity, adConfig, adId);
        if (listener != null) {
          listener.onAdClick();
        }
      }

      @Override
      public void onAdClose() {
        AdLog.error(TAG, "onAdClose");
        // Closing fires both onADDismissed and onAdClose, in that order.
        if (listener != null) {
          listener.onADDismissed();
          listener.onAdClose();
        }
      }


      @Override
      public void onLpClosed() {
      }
    });

    // The load starts only after the listener is set, so no SDK callback can arrive before its
    // handler is in place.
    interstitialAd.load();
  }
}
