/*
 * Shows a TopOn (AnyThink) splash ad inside a caller-supplied container, forwards its events to a
 * JJAdManager.LoadSplashListener, reports them through AdReporter, and then moves on to the
 * caller's close intent. loadSplashAd sizes the slot, stores its arguments in fields, creates an
 * ATSplashAd with a 5000 ms fetch timeout, and then either shows a cached ad or starts a load
 * whose callback shows it. Leaving the splash is a two-step handshake on forceGoMain. The first
 * skipSplash call only sets the flag, and the second starts the close intent and may finish the
 * activity. onHostPause and destroyLoader also change that flag, so dismissal and the host
 * lifecycle together decide when navigation happens.
 */
package ad.topon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.SplashAdLoader;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.commonlib.DensityUtils;
import app.config.DeviceInfo;
import ad.stat.AdReporter;
import log.AdLog;
import store.AdCountStore;

import java.util.HashMap;
import java.util.Map;

public class TopOnSplashAd extends SplashAdLoader {
    private static final String TAG = "g";
    private Activity activity;
    private ViewGroup container;
    private String placement;
    private boolean adClicked;
    private AdConfigData config;
    private boolean unresponsive = false;
    private boolean forceGoMain = false;
    private boolean finishOnSkip = true;
    private ATSplashAd splashAd;

    public TopOnSplashAd(Context context) {}

    @Override
    public void onHostDestroy() {
        AdLog.e(TAG, "onDestroy -->");
        unresponsive = false;

        if (splashListener != null) {
            splashListener = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }

    @Override
    public void onHostPause() {
        AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        forceGoMain = false;
        unresponsive = true;
        AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", false, unresponsive));
    }

    @Override
    public void destroyLoader() {
        AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        unresponsive = false;

        if (forceGoMain) {
            skipSplash();
        }

        forceGoMain = true;
        AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", true, unresponsive));
    }

    @Override
    public void onRequestTimeout() {
        unresponsive = true;
        AdReporter.reportAdRespErrorSimple(activity, config, placement, false, -101, "timeout_exception",getRequestElapsed());
    }

    /**
     * Does nothing when the listener, the activity or the listener's close intent is null.
     */
    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener listener) {
        AdLog.e(TAG, "startMainActivity");
        if (listener != null && activity != null) {
            Intent intent = listener.getSplashCloseIntent();
            if (intent != null) activity.startActivity(intent);
        }
    }

    /**
     * Example: a dismissal with forceGoMain false only sets it to true. A later destroyLoader then
     * calls back in, starts the close intent, and finishes the activity when finishOnSkip is true.
     */
    private void skipSplash() {
        if (!this.forceGoMain) {
            this.forceGoMain = true;
        } else {
            startMainActivity(activity, splashListener);
            if (null != activity && finishOnSkip) {
                activity.finish();
            }
        }
    }

    public void loadSplashAd(final Activity activity, String placement, AdConfigData config, final ViewGroup container,final JJAdManager.LoadSplashListener listener, boolean finishOnSkip, AdPosition ad_position) {
        // A positive width such as 360 dp is converted to pixels, and zero or less falls back to
        // the device's smaller screen dimension. Height falls back to the larger dimension, giving
        // a full-screen slot.
        int placeWidth = ad_position.getWidth() > 0 ? DensityUtils.dp2px(activity, ad_position.getWidth()) : DeviceInfo.getMinDimension(activity);
        int placeHeight = ad_position.getHeight() > 0 ? DensityUtils.dp2px(activity, ad_position.getHeight()) : DeviceInfo.getMaxDimension(activity);

        this.finishOnSkip = finishOnSkip;
        this.activity=activity;
        this.container=container;
        this.splashListener = listener;
        this.placement = placement;
        this.config = config;
// 创建开屏广告请求类
        splashAd = new ATSplashAd(activity,
                config.partnerPosId,
                new ATSplashExListener() {
                    @Override
                    public void onAdLoaded(boolean isTimeOut) {
                        AdLog.e(TAG, "onSplashAdLoad ->");
                        AdReporter.reportAdRespErrorSimple(activity, TopOnSplashAd.this.config, TopOnSplashAd.this.placement, true, 0, "success",getRequestElapsed());
                        // Success is reported even when the load came back after the timeout, but
                        // in that case the ad is not shown.
                        if (!isTimeOut)
                            splashAd.show(activity, container);
                    }

                    @Override
                    public void onAdClick(ATAdInfo adInfo) {
                        AdLog.e(TAG, "onAdClicked");
                        AdReporter.reportAdClickSimple(activity, TopOnSplashAd.this.config, TopOnSplashAd.this.placement);
                        // These callbacks use the captured listener parameter, not splashListener,
                        // so clearing the field in onHostDestroy does not reach them.
                        listener.onTTAdClick();
                        adClicked = true;

                    }

                    @Override
                    public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                        AdLog.e(TAG, "onAdDismiss");
                        // skipSplash runs before the skip report and the listener call, so the
                        // navigation handshake advances on every dismissal.
                        skipSplash();
                        AdReporter.reportSplashSkipIfStarted(activity, TopOnSplashAd.this.config, TopOnSplashAd.this.placement, 1);
                        listener.onAdSkip();
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        AdReporter.reportAdRespErrorSimple(activity, TopOnSplashAd.this.config, TopOnSplashAd.this.placement, false, 0, "topOn time out",getRequestElapsed());
                        listener.onError("0", "topOn time out");
                    }

                    @Override
                    public void onAdShow(ATAdInfo atAdInfo) {
                        AdLog.e(TAG, "onAdShow");
                        // Exposure cancels the pending message of this id on the inherited
                        // timeoutHandler.
                        timeoutHandler.removeMessages(100000001);
                        AdReporter.markSplashBegin();
                        AdReporter.reportAdExposureNoStyle(activity, TopOnSplashAd.this.config, TopOnSplashAd.this.placement, "templateAd");
                        listener.onADExposure();

                        // The per-adId show count is read, incremented and written back once for
                        // each exposure callback.
                        int count = AdCountStore.getInstance(activity.getApplicationContext()).getShowCount(TopOnSplashAd.this.config.adId );
                        count++;
                        AdCountStore.getInstance(activity.getApplicationContext()).setShowCount(count, TopOnSplashAd.this.config.adId);
                    }


                    @Override
                    public void onNoAdError(AdError adError) {
                        AdReporter.reportAdRespDetailSimple(activity, TopOnSplashAd.this.config, TopOnSplashAd.this.placement, false, adError.getCode(), adError.getFullErrorInfo(),getRequestElapsed(), "unknown");
                        listener.onError(adError.getCode(), adError.getFullErrorInfo());
                    }

                    @Override
                    public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

                    }

                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
                    }
                }, 5000, null);

// 添加本地扩展，用于透传参数给SDK
        Map<String, Object> localMap = new HashMap<>();
        // Passes the pixel sizes computed above and the click-confirm flag to the SDK as local
        // extras before any load or show.
        localMap.put("key_width", placeWidth);
        localMap.put("key_height", placeHeight);
        localMap.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localMap);

        markRequestStart();
        // Splash requests are always reported with value 3.
        AdReporter.reportAdRequest(activity, this.config, this.placement, 3);
        this.splashListener =listener;
// 拉取开屏广告
        if (splashAd.isAdReady()) {
// 广告素材已经缓存，可以立即展示广告
            Log.i(TAG, "SplashAd is ready to show.");
            splashAd.show(activity, container);
        } else {
// 未缓存到开屏广告的素材，SDK内部去缓存
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
    }



}
