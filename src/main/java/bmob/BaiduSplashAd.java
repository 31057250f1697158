/*
 * Shows a full-screen splash ad through SplashAd and decides when the host may move on to its main
 * screen. showSplashAdView stores the Activity, config, listener and finish flag. fetchSplashAd
 * then checks the network, arms the timeout message, reports the request and calls loadAndShow.
 * The SDK callbacks cancel the timeout, forward to splashListener and report. canJump, changed by
 * dismissal, pause, resume and timeout, decides when startMainActivity fires. onHostDestroy
 * releases the SplashAd and drops the listener, so it has to come after any jump.
 */
package bmob;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.SplashAdLoader;
import com.smart.system.advertisement.config.AdConfigData;
import ad.config.AdConfigManager;
import ad.stat.AdReporter;
import com.smart.system.commonlib.DensityUtils;
import util.NetworkUtils;
import app.config.DeviceInfo;
import log.AdLog;
import store.AdCountStore;

/**
 * 开屏广告
 */
public class BaiduSplashAd extends SplashAdLoader {
    /**
     * The caller's slot key, used in reports; the ad request itself uses adConfig.partnerPosId.
     */
    private String slotId;
    private AdConfigData adConfig;
    private Activity activity;
    /**
     * Gate for leaving the splash. It starts false, so the first shouldJump call only arms it;
     * onHostPause and onRequestTimeout disarm it again.
     */
    private boolean canJump = false;
    private SplashAd splashAd;
    /**
     * When true, the splash Activity is finished right after the close intent is started.
     */
    private boolean finishOnJump = true;

    public BaiduSplashAd() {
    }

    /**
     * 开屏广告需要用来展示广告资源
     */
    private void fetchSplashAd(final Activity activity, AdConfigData adConfig, ViewGroup container, AdPosition position) {
        AdLog.error("BMobSplashAd", "fetchSplashAd ->");
        // With no network, the listener gets onError at once, and neither the timeout message nor
        // the request report is started.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AdLog.error("BMobSplashAd", "fetchSplashAd -> net disconnect");
            //直接回调
            if (splashListener != null) {
                splashListener.onError("-1", "network disconnect!");
            }
            return;
        }

        // 建议广告请求设置超时时间
        timeoutHandler.sendEmptyMessageDelayed(100000001, AdConfigManager.sdkSpotLimit);
        AdReporter.reportAdRequest(activity, this.adConfig, slotId, 3);

        // Every callback that ends the wait (loaded, present, click, dismiss or fail) removes the
        // pending timeout message.
        SplashInteractionListener ofSplashAdListener = new SplashInteractionListener() {

            @Override
            public void onAdDismissed() {
                AdLog.error("BMobSplashAd", "onAdDismissed ->");
                timeoutHandler.removeMessages(100000001);
                // Navigation and the dismiss callback must run before onHostDestroy, which nulls
                // splashListener; after it, startMainActivity would have no listener to ask for
                // the close intent. When the jump is only armed, the listener is kept for the
                // deferred jump and teardown is left to the host's destroy.
                boolean jumpNow = canJump;
                shouldJump();

                if (splashListener != null) {
                    splashListener.onADDismissed();
                }

                AdReporter.reportSplashSkipIfStarted(BaiduSplashAd.this.activity, BaiduSplashAd.this.adConfig, slotId, 1);

                if (jumpNow) {
                    onHostDestroy();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                AdLog.error("BMobSplashAd", "onAdFailed -> reason= " + reason);
                timeoutHandler.removeMessages(100000001);
                if (splashListener != null) {
                    splashListener.onError("-1", reason);
                }
                AdReporter.reportAdRespErrorSimple(BaiduSplashAd.this.activity, BaiduSplashAd.this.adConfig, slotId, false, 0, reason, getRequestElapsed());
                onHostDestroy();
            }

            @Override
            public void onAdPresent() {
                AdLog.error("BMobSplashAd", "onAdPresent ->");
                timeoutHandler.removeMessages(100000001);
                if (splashListener != null) {
                    splashListener.onADExposure();
                }

                AdReporter.reportAdExposureNoStyle(BaiduSplashAd.this.activity, BaiduSplashAd.this.adConfig, slotId, "templateAd");
                AdReporter.markSplashBegin();

                AdCountStore.getInstance(activity.getApplicationContext()).setLastExposureTime(System.currentTimeMillis());
                AdCountStore.getInstance(activity.getApplicationContext()).setExposureCount(AdCountStore.getInstance(activity.getApplicationContext()).getExposureCount(BaiduSplashAd.this.adConfig.adId) + 1, BaiduSplashAd.this.adConfig.adId);
            }

            @Override
            public void onLpClosed() {
                AdLog.error("BMobSplashAd", "onLpClosed ->");
            }

            @Override
            public void onAdClick() {
                AdLog.error("BMobSplashAd", "onAdClick ->");
                timeoutHandler.removeMessages(100000001);
                if (splashListener != null) {
                    splashListener.onAdClick();
                }

                AdReporter.reportAdClickSimple(BaiduSplashAd.this.activity, BaiduSplashAd.this.adConfig, slotId);
            }

            @Override
            public void onAdCacheSuccess() {
                AdLog.error("BMobSplashAd", "onAdCacheSuccess ->");
            }

            @Override
            public void onAdCacheFailed() {
                AdLog.error("BMobSplashAd", "onAdCacheFailed ->");
            }

            @Override
            public void onAdExposed() {
                AdLog.error("BMobSplashAd", "onAdExposed ->");
            }

            @Override
            public void onAdSkip() {
                AdLog.error("BMobSplashAd", "onAdSkip ->");
            }

            @Override
            public void onADLoaded() {
                AdLog.error("BMobSplashAd", "onADLoaded ->");
                timeoutHandler.removeMessages(100000001);
                if (splashListener != null) {
                    splashListener.onAdLoaded();
                }
                AdReporter.reportAdRespErrorSimple(BaiduSplashAd.this.activity, BaiduSplashAd.this.adConfig, slotId, true, 0, "success", getRequestElapsed());
            }
        };

        float width;
        if (position.getWidth() > 0) {
            width = position.getWidth();
        } else {
            width = DensityUtils.dpToPx(activity, DeviceInfo.getMinDimension(activity));
        }
        float height;
        if (position.getHeight() > 0) {
            height = position.getHeight();
        } else {
            height = DensityUtils.dpToPx(activity, DeviceInfo.getMaxDimension(activity));
        }

        // Marked before SplashAd is created, so getRequestElapsed in the callbacks counts from the
        // request.
        markRequestStart();
        // This local shadows the field: the SDK gets partnerPosId, while reports keep the caller's
        // key.
        String slotId = adConfig.partnerPosId;
        // The SDK's timeout extra uses spotLimit, while the local timeout message uses
        // sdkSpotLimit.
        RequestParameters requestParameters = new RequestParameters.Builder().addExtra("fetchAd", "true").addExtra("timeout", String.valueOf(AdConfigManager.spotLimit)).build();
        splashAd = new SplashAd(activity, slotId, requestParameters, ofSplashAdListener);
        splashAd.setAppSid(adConfig.partnerAppId);
        // Fetches and renders into the container; every result arrives through the listener above.
        splashAd.loadAndShow(container);
        AdLog.error("BMobSplashAd", "fetchSplashAd -> end");
    }

    /**
     * Navigation needs two events, dismissal and destroyLoader, in either order. The first only
     * arms canJump and the second starts the close intent. For example, if the ad is dismissed
     * after onHostPause, canJump goes from false to true, and the next destroyLoader sees true
     * and jumps.
     */
    private void shouldJump() {
        AdLog.error("BMobSplashAd", "shouldJump --> mCanJump = " + this.canJump);
        if (canJump) {
            startMainActivity(activity, splashListener);
            if (activity != null && finishOnJump) {
                activity.finish();
            }
        } else {
            canJump = true;
        }
        AdLog.error("BMobSplashAd", "shouldJump --> mCanJump = " + this.canJump);
    }

    /**
     * Fills the fields that the callbacks and shouldJump read, then starts the fetch.
     */
    public void showSplashAdView(Activity activity, String slotId, AdConfigData adConfig, ViewGroup container, JJAdManager.LoadSplashListener splashListener, boolean finishOnJump, AdPosition position) {
        AdLog.error("BMobSplashAd", "showSplashAdView ->");
        this.finishOnJump = finishOnJump;
        this.activity = activity;
        this.slotId = slotId;
        this.adConfig = adConfig;
        this.splashListener = splashListener;
        fetchSplashAd(activity, adConfig, container, position);
    }

    /**
     * Once the listener is null, startMainActivity returns early, so an armed jump no longer
     * navigates.
     */
    @Override
    public void onHostDestroy() {
        AdLog.error("BMobSplashAd", "onDestroy -->");
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        splashListener = null;
    }

    /**
     * Clears canJump after the base pause, so a dismissal seen while paused cannot navigate at
     * once.
     */
    @Override
    public void onHostPause() {
        super.onHostPause();
        this.canJump = false;
        AdLog.error("BMobSplashAd", "onPause end--> mCanJump = " + this.canJump);
    }

    /**
     * Acts as the resume step: if the jump was armed it navigates now, and either way canJump ends
     * true. Example: resumed with canJump false, it becomes true; a later onAdDismissed sees true,
     * jumps and tears down.
     */
    @Override
    public void destroyLoader() {
        AdLog.error("BMobSplashAd", "onResume --> mCanJump = " + this.canJump);
        if (this.canJump) {
            shouldJump();
        }
        this.canJump = true;
        AdLog.error("BMobSplashAd", "onResume end--> mCanJump = " + this.canJump);
    }

    /**
     * Disarms the jump and reports a -101 timeout failure. It neither destroys the SplashAd nor
     * calls the listener.
     */
    @Override
    public void onRequestTimeout() {
        this.canJump = false;
        AdReporter.reportAdRespErrorSimple(activity, this.adConfig, this.slotId, false, -101, "timeout_exception", getRequestElapsed());
    }

    /**
     * Does nothing without a listener or Activity, or when the listener returns a null intent.
     */
    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener splashAdListener) {
        AdLog.error("BMobSplashAd", "startMainActivity -->");
        if (splashAdListener == null || activity == null) {
            AdLog.error("BMobSplashAd", "startMainActivity Illegal params.");
            return;
        }
        Intent intent = splashAdListener.getSplashCloseIntent();
        if (intent != null) {
            AdLog.error("BMobSplashAd", "startMainActivity --> intent=" + intent);
            activity.startActivity(intent);
        }
    }
}
