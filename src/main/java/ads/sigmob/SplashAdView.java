/*
 * Runs a Sigmob splash ad in a given container and starts the caller's close intent when the
 * splash ends. loadSplashAd saves the activity, container, listener and auto-hide choice, builds a
 * WindSplashAdRequest with the configured fetch delay, and loads and shows it at once. Load or
 * present failure, click and dismiss each call startMainActivity, and mainStarted limits it to one
 * started intent per load. destoryLoader and onHostPause work through the shared readyToGoMain
 * flag, which decides whether a return to the screen leaves the splash.
 */
package ads.sigmob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ad.config.AdConfigManager;
import log.AdLog;

/**
 * Sigmob splash loader. The lifecycle overrides act as follows, matching their log text:
 * onHostDestroy clears the listener and container, onHostPause marks a pause, and
 * destroyLoader handles the return.
 */
public class SplashAdView extends BaseAdLoader {
    private static final String TAG = "a";
    private Activity activity;
    private boolean forceGoMain = false;
    private boolean unresponsive = false;//无响应
    private boolean disableAutoHide = true;//禁止广告自动隐藏
    private ViewGroup adContainer;
    private boolean autoShow = true;
    private JJAdManager.LoadSplashListener splashListener;
    /**
     * Public and shared with destroyLoader and goMainOrFinish. While false, the next destroyLoader
     * only sets it to true; while true, destroyLoader starts the close intent.
     */
    public boolean readyToGoMain = false;
    /**
     * Reset by each loadSplashAd and set only once an intent has actually been started, so a null
     * intent lets a later callback try again.
     */
    private boolean mainStarted = false;

    public SplashAdView(Context context) {
    }

    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener loadSplashListener) {
        AdLog.e(TAG, "startMainActivity");
        // Does nothing when either argument is null or an intent has already been started for this
        // load.
        if (loadSplashListener != null && activity != null && !mainStarted) {
            Intent intent = loadSplashListener.getSplashCloseIntent();
            if (intent != null) {
                activity.startActivity(intent);
                mainStarted = true;
            }
        }
    }

    /**
     * Called only from destroyLoader while readyToGoMain is true, so it always takes the first
     * branch. The activity is finished only when auto-hide is disabled.
     */
    private void goMainOrFinish() {
        if (readyToGoMain) {
            startMainActivity(activity, splashListener);
        } else {
            readyToGoMain = true;
        }

        if (activity != null && disableAutoHide) {
            activity.finish();
        }
    }

    /**
     * SDK callbacks use the load method's context, container and listener parameters rather than
     * these fields, so clearing the fields here does not stop later callbacks from starting the
     * intent or touching the container.
     */
    @Override
    public void onHostDestroy() {
        AdLog.e(TAG, "onDestroy -->");
        unresponsive = false;
        if (splashListener != null) {
            splashListener = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    @Override
    public void onHostPause() {
        AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        forceGoMain = true;
        unresponsive = true;
        // Clearing the flag means the following destroyLoader call only sets it again instead of
        // leaving the splash.
        readyToGoMain = false;
        AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", true, unresponsive));
    }

    /**
     * Example: onHostPause sets readyToGoMain to false; the next destroyLoader skips
     * goMainOrFinish and sets it to true; a further destroyLoader starts the close intent and,
     * with auto-hide disabled, finishes the activity.
     */
    @Override
    public void destroyLoader() {
        AdLog.e(TAG, String.format("onResume --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        if (readyToGoMain) {
            goMainOrFinish();
        }
        readyToGoMain = true;
    }

    /**
     * 启动页
     */
    public void loadSplashAd(Activity context, String mFromId, AdConfigData adConfigData,final ViewGroup adContainer,
                             JJAdManager.LoadSplashListener loadSplashListener,
                             boolean disableAutoHide) {
        AdLog.e(TAG, "loadSplashAd ->"+ AdConfigManager.spotLimit);
        this.disableAutoHide = disableAutoHide;
        this.activity = context;
        this.adContainer = adContainer;
        this.splashListener = loadSplashListener;
        // Resetting mainStarted lets each new load start the close intent once more.
        this.mainStarted = false;
        markRequestStart();
        WindSplashAdRequest wind_splash = new WindSplashAdRequest(adConfigData.partnerPosId, null, null);

        // The request follows the caller's auto-hide choice, the same flag that decides whether
        // goMainOrFinish finishes the activity.
        if(disableAutoHide){
            wind_splash.setDisableAutoHideAd(true);
        } else {
            wind_splash.setDisableAutoHideAd(false);
        }
        // The fetch delay is read from AdConfigManager.spotLimit at the moment the request is
        // built.
        wind_splash.setFetchDelay(AdConfigManager.spotLimit);

        WindSplashAD splashAD = new WindSplashAD(context, wind_splash, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessLoad(String s) {
                AdLog.e(TAG, "onSplashAdSuccessLoad ->");
            }

            @Override
            public void onSplashAdFailToLoad(String s, WindAdError windAdError) {
                AdLog.e(TAG, "onSplashAdFailToLoad -> windAdError= " + windAdError.getErrorCode()+",msg="+windAdError.getMessage());

                // Load failure, presentation failure, click and dismiss all start the close
                // intent, at most once per load. Only a successful presentation does so conditionally.
                startMainActivity(context, loadSplashListener);
            }

            @Override
            public void onSplashAdSuccessPresent(String s) {
                AdLog.e(TAG, "onSplashAdSuccessPresent -> ");
                adContainer.setVisibility(View.VISIBLE);
                if(adContainer.getVisibility() == View.GONE){
                    adContainer.setVisibility(View.VISIBLE);
                }
                // With auto-hide disabled, the close intent starts as soon as the ad is presented;
                // later callbacks do not start it again.
                if(disableAutoHide){
                    startMainActivity(context, loadSplashListener);
                }
                // With two or more children, every child that is not already GONE is hidden; a
                // container holding a single child is left unchanged.
                int count = adContainer.getChildCount();
                if (count > 1) {
                    for (int i = 0; i < count; i++) {
                        View view = adContainer.getChildAt(i);
                        if (view != adContainer && view.getVisibility() != View.GONE) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onSplashAdFailToPresent(String s, WindAdError windAdError) {
                AdLog.e(TAG, "onSplashAdFailToPresent -> windAdError= " + windAdError.getErrorCode()+",msg="+windAdError.getMessage());
                startMainActivity(context, loadSplashListener);
            }

            @Override
            public void onSplashAdClicked(String s) {
                AdLog.e(TAG, "onSplashAdClicked -> ");
                startMainActivity(context, loadSplashListener);
            }

            @Override
            public void onSplashAdDismiss(String s, boolean b) {
                AdLog.e(TAG, "onSplashAdDismiss -> ");
                startMainActivity(context, loadSplashListener);
            }
        });

        // autoShow is never changed from true, so every load is followed by loadAdAndShow.
        if(autoShow){
            splashAD.loadAdAndShow(null);
        }
    }
}
