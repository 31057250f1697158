/*
 * loadSplashAd sizes and builds the AdSlot, stores the activity, container, listener, scene and
 * config, reports the request, posts a delayed message and asks TTAdNative to load through a
 * SplashAdLoadCallback that points back to this object. SplashAdInteractionListener later reads
 * adConfig, sceneId, timeoutHandler and clicked, and calls jumpToMain when the ad closes.
 * onHostPause sets forceGoMain and unresponsive, onRequestTimeout sets unresponsive, and
 * onHostResume clears unresponsive and jumps only when forceGoMain is set. destroyLoader nulls
 * ttAdNative, so it must come after any loadSplashAd call.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.SplashAdLoader;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.commonlib.DensityUtils;
import app.config.DeviceInfo;
import ad.stat.AdReporter;
import ad.config.AdConfigManager;
import log.AdLog;

/**
 * Loads and shows one splash ad per loadSplashAd call. While paused or after a timeout, closing
 * the ad does not leave the splash screen; the jump is deferred to onHostResume.
 */
public class TTSplashAd extends SplashAdLoader {
    static final String TAG = "b";

    private Activity activity;

    ViewGroup splashContainer;
    boolean clicked = false;
    /**
     * Only onHostPause sets this, and nothing shown clears it, so every resume after a pause calls
     * jumpToMain.
     */
    private boolean forceGoMain = false;
    /**
     * While this is true, jumpToMain returns without jumping. Pause and timeout set it; resume and
     * destroyLoader clear it.
     */
    private boolean unresponsive = false;
    //是否立即finish
    private boolean finishOnJump = true;

    /**
     * Package-visible so that the interaction listener can report with the same config and scene.
     */
    AdConfigData adConfig;
    String sceneId;

    //创建TTAdNative对象，用于调用广告请求接口
    private TTAdNative ttAdNative;


    public TTSplashAd(Context context) {
        ttAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Before the first load, activity is null, so nothing starts and nothing finishes.
     */
    final void jumpToMain() {
        if (unresponsive) {
            AdLog.e(TAG, "shouldJump Unresponsive state");
            return;
        }

        startMainActivity(activity, splashListener);

        if (activity != null && finishOnJump) {
            activity.finish();
        }
    }

    @Override
    public void destroyLoader() {
        AdLog.e(TAG, "onDestroy -->");
        unresponsive = false;
        if (splashListener != null) {
            splashListener = null;
        }

        ttAdNative = null;

        if (splashContainer != null) {
            splashContainer.removeAllViews();
            splashContainer = null;
        }
    }

    @Override
    public void onHostPause() {
        AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        // unresponsive blocks a close that arrives while paused, and forceGoMain makes the next
        // resume carry out the jump instead.
        forceGoMain = true;
        unresponsive = true;
        AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
    }

    @Override
    public void onHostResume() {
        AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        // Cleared before jumpToMain is called, because otherwise jumpToMain would return early.
        unresponsive = false;
        if (forceGoMain) {
            jumpToMain();
        }
        AdLog.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
    }

    @Override
    public void onRequestTimeout() {
        // The elapsed time is measured from markRequestStart in loadSplashAd.
        unresponsive = true;

        AdReporter.reportRequestResult(activity, adConfig, sceneId, false, -101, "timeout_exception", getRequestElapsed());
    }


    public void loadSplashAd(Activity activity, String sceneId, AdConfigData adConfig, ViewGroup splashContainer, JJAdManager.LoadSplashListener
            listener, boolean finishOnJump, AdPosition adPosition) {
        //创建开屏广告请求参数AdSlot

        float width = adPosition.getWidth() > 0 ? adPosition.getWidth() : DensityUtils.pxToDp(activity, DeviceInfo.getMinDimension(activity));
        // The express size is in dp and the image size in px. A positive adPosition value is
        // treated as dp and converted with dpToPx for the image size. A non-positive value falls
        // back to the screen's short side for width and long side for height, so width 0 with
        // height 640 gives the short side by 640 dp.
        float height = adPosition.getHeight() > 0 ? adPosition.getHeight() : DensityUtils.pxToDp(activity, DeviceInfo.getMaxDimension(activity));

        int imageHeight = adPosition.getHeight() > 0 ? DensityUtils.dpToPx(activity, adPosition.getHeight()) : DeviceInfo.getMaxDimension(activity);
        int imageWidth = adPosition.getWidth() > 0 ? DensityUtils.dpToPx(activity, adPosition.getWidth()) : DeviceInfo.getMinDimension(activity);

        // All fields are set before the request so that the callbacks see the values of this load,
        // not the previous one.
        this.finishOnJump = finishOnJump;
        clicked = false;
        this.activity = activity;
        this.splashContainer = splashContainer;

        this.splashListener = listener;
        this.sceneId = sceneId;
        this.adConfig = adConfig;

        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.partnerPosId)
                .setSupportDeepLink(true)
                //模板广告期望的大小,单位dp
                .setExpressViewAcceptedSize(width, height)
                //图片尺寸，单位 px
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build();

        AdLog.e(TAG, "loadSplashAd -> w=" + imageWidth + "" + "h=" + imageHeight);

        markRequestStart();

        AdReporter.reportRequest(activity, adConfig, sceneId, 3);

        this.splashListener = listener;

        // The delay is AdConfigManager.sdkSpotLimit, while the SDK call gets its own 3000 ms
        // limit. onSplashAdShow removes this message by the same code.
        timeoutHandler.sendEmptyMessageDelayed(100000001, AdConfigManager.sdkSpotLimit);
        ttAdNative.loadSplashAd(adSlot, new SplashAdLoadCallback(this, activity, listener), 3000);


    }


    /**
     * The listener supplies the destination. Nothing starts if the listener, the activity or the
     * intent is null.
     */
    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener listener) {
        AdLog.e(TAG, "startMainActivity");
        if (listener != null && activity != null) {
            Intent intent = listener.getSplashCloseIntent();
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }


}
