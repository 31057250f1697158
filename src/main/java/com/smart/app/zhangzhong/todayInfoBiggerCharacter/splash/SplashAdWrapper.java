/*
 * Shows a full-screen loading overlay with a spinning icon and a percentage counter, then asks
 * JJAdManager to show a splash ad inside that overlay. Each ad event is logged and recorded as a
 * "splash_ad" stats event carrying the scene. The events that end the ad (dismissed, close, skip,
 * error, timeout, global timeout) tear the overlay down and then tell the caller's
 * SplashAdCallback that the scene is finished. The fields hold the views and animators of the
 * current showing, so one instance handles one ad at a time; a second showAd call before teardown
 * replaces the references to the first overlay.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.splash;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DisplayUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ViewUtils2;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.common.data.DataCache;

public class SplashAdWrapper {

    private static final String TAG = "SplashAdWrapper";

    /**
     * Container the overlay was added to; it is kept so teardown can remove the overlay from it,
     * and is null once teardown has run.
     */
    private ViewGroup parentView;
    private ViewGroup adContainer;
    private ImageView rotateIcon;
    private TextView loadingText;
    private Animator rotateAnimator;
    private Animator progressAnimator;
    /**
     * Set by showAd and cleared by notifyCallback, so onFinished fires at most once per showAd
     * even if the ad SDK reports more than one ending event.
     */
    private SplashAdCallback callback;

    /**
     * Each animator is cancelled and then nulled, so calling this again does nothing.
     */
    private void cancelAnimators() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /**
     * Clears the callback after calling it, so a later ending event, such as onAdClose after
     * onADDismissed, does not notify the caller a second time.
     */
    private void notifyCallback(String scene) {
        if (callback != null) {
            callback.onFinished(scene);
            callback = null;
        }
    }

    /**
     * Safe to call more than once: each step is guarded by a null check and nulls its field.
     * dismiss and every ending event share it.
     */
    private void removeAdViews() {
        // Animators are stopped before the views go, so the progress listener stops writing into
        // the loading text of a detached overlay.
        cancelAnimators();

        // The overlay is removed from the parent before adContainer is nulled, because removeView
        // needs the reference.
        if (parentView != null) {
            parentView.removeView(adContainer);
            parentView = null;
        }

        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    /**
     * The icon turns one full circle per second, linearly and without end, while the text counts
     * from 0 to 100 percent over six seconds, independent of how long the ad actually takes.
     */
    private void startAnimations() {
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(rotateIcon, "rotation", 0f, 360f).setDuration(1000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
        this.rotateAnimator = rotateAnimator;

        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // The fraction is truncated, not rounded: 0.999 becomes 99, and 100 shows only
                // when the animation reaches its end.
                loadingText.setText("正在获取精彩内容 " + (int) (fraction * 100) + "%");
            }
        });
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(6000);
        progressAnimator.start();
        this.progressAnimator = progressAnimator;
    }

    /**
     * Removes the overlay but does not notify or clear the callback, so a later ending event from
     * the ad SDK can still call onFinished.
     */
    public void dismiss() {
        removeAdViews();
    }

    /**
     * Stores the callback and parent first so the teardown in the ad listener can reach them,
     * builds and attaches the overlay, starts the animations, and only then asks JJAdManager to
     * show the ad.
     */
    public void showAd(Activity activity, ViewGroup parentView, String scene, String slotId, SplashAdCallback callback) {
        this.callback = callback;
        this.parentView = parentView;
        // Inflated without a parent; the match-parent layout params are given when the view is
        // added below.
        adContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.widget_loading_layout, null, false);
        // This inner container, not the whole overlay, is what JJAdManager receives to place the
        // ad in.
        ViewGroup subView = adContainer.findViewById(R.id.fl_loadingContainer);

        // The overlay fills the parent and is passed index 1000 through ViewUtils2.addViewAtIndex.
        ViewUtils2.addViewAtIndex(parentView, adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 1000);

        rotateIcon = adContainer.findViewById(R.id.iv_icon);
        loadingText = adContainer.findViewById(R.id.tv_loading);
        startAnimations();



        //show ad
        if (AppLogger.DEBUG) {
            AppLogger.print(TAG, "showAd:" + scene + ", adId:" + slotId);
        }
        DataMap dataMap = DataMap.create();
        dataMap.putString("scene", scene);
        dataMap.putString("event", "showSplashAd");
        StatsAgent2.onEvent(activity, "splash_ad", dataMap);

        // Width is the full screen width and height is 85 percent of the screen height without the
        // virtual key bar; for a 2000 height that is 1700 before DisplayUtils.scale is applied to
        // both.
        int width = DisplayUtils.scale(activity, DataCache.getScreenWidth(activity));
        int height = (int) (DataCache.getScreenHeightExcludeVirtualKeyHeight(activity) * 0.85F);
        height = DisplayUtils.scale(activity, height);
        AdPosition adPosition = new AdPosition.Builder().setWidth(width).setHeight(height).build();
        // The listener closes over scene, slotId and activity, so every event is logged and
        // recorded against the scene and slot given to this call.
        JJAdManager.getInstance().showSplashAd(activity, scene, subView, slotId, new JJAdManager.LoadSplashListener() {
            @Override
            public void onADDismissed() {
                AppLogger.print(TAG, "scene:" + scene + ", adId:" + slotId + ", onADDismissed");
                DataMap dataMap = DataMap.create();
                dataMap.putString("scene", scene);
                dataMap.putString("event", "onADDismissed");
                StatsAgent2.onEvent(activity, "splash_ad", dataMap);
                // Teardown runs before the caller is notified, so the overlay is already gone when
                // onFinished runs.
                removeAdViews();
                notifyCallback(scene);

            }

            // Exposure, click, loaded and onTTAdClick only record stats and leave the overlay in
            // place.
            @Override
            public void onADExposure() {
                AppLogger.print(TAG, "scene:" + scene + ", adId:" + slotId + ", onADExposure");
                DataMap dataMap = DataMap.create();
                dataMap.putString("scene", scene);
                dataMap.putString("event", "onADExposure");
                StatsAgent2.onEvent(activity, "splash_ad", dataMap);

            }

            // Returns no intent to JJAdManager.
            @Override
            public Intent getSplashCloseIntent() {
                return null;
            }

            @Override
            public void onAdClick() {
                AppLogger.print(TAG, "scene:" + scene + ", adId:" + slotId + ", onAdClick");
                DataMap dataMap = DataMap.create();
                dataMap.putString("scene", scene);
                dataMap.putString("event", "onAdClick");
                StatsAgent2.onEvent(activity, "splash_ad", dataMap);

            }

            @Override
            public void onAdClose() {
                AppLogger.print(TAG, "scene:" + scene + ", adId:" + slotId + ", onAdClose");
                DataMap dataMap = DataMap.create();
                dataMap.putString("scene", scene);
                dataMap.putString("event", "onAdClose");
                StatsAgent2.onEvent(activity, "splash_ad", dataMap);
                removeAdViews();
                notifyCallback(scene);

            }

            @Override
            public void onAdLoaded() {
                AppLogger.print(TAG, "scene:" + scene + ", adId:" + slotId + ", onAdLoaded");
                DataMap dataMap = DataMap.create();
                dataMap.putString("scene", scene);
                dataMap.putString("event", "onAdLoaded");
                StatsAgent2.onEvent(activity, "splash_ad", dataMap);
            }

            @Override
            public void onAdSkip() {
                AppLogger.print(TAG, "scene:" + scene + ", adId:" + slotId + ", onAdSkip");
                DataMap dataMap = DataMap.create();
                dataMap.putString("scene", scene);
                dataMap.putString("event", "onAdSkip");
                StatsAgent2.onEvent(activity, "splash_ad", dataMap);
                removeAdViews();
                notifyCallback(scene);

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                AppLogger.print(TAG, "scene:" + scene + ", adId:" + slotId + ", onError:" + errorMessage + ", code:" + errorCode);
                DataMap dataMap = DataMap.create();
                dataMap.putString("scene", scene);
                dataMap.putString("event", "onError");
                // Only the message is recorded under "err"; the error code appears just in the log
                // line.
                dataMap.putString("err", errorMessage);
                StatsAgent2.onEvent(activity, "splash_ad", dataMap);
                removeAdViews();
                notifyCallback(scene);
            }

            // Both timeout events end the ad in the same way as an error or a skip.
            @Override
            public void onGlobalTimeout() {
                AppLogger.print(TAG, "scene:" + scene + ", adId:" + slotId + ", onGlobalTimeout");
                DataMap dataMap = DataMap.create();
                dataMap.putString("scene", scene);
                dataMap.putString("event", "onGlobalTimeout");
                StatsAgent2.onEvent(activity, "splash_ad", dataMap);
                removeAdViews();
                notifyCallback(scene);
            }

            @Override
            public void onTTAdClick() {
                AppLogger.print(TAG, "scene:" + scene + ", adId:" + slotId + ", onTTAdClick");
                DataMap dataMap = DataMap.create();
                dataMap.putString("scene", scene);
                dataMap.putString("event", "onTTAdClick");
                StatsAgent2.onEvent(activity, "splash_ad", dataMap);
            }

            @Override
            public void onTimeout() {
                AppLogger.print(TAG, "scene:" + scene + ", adId:" + slotId + ", onTimeout");
                DataMap dataMap = DataMap.create();
                dataMap.putString("scene", scene);
                dataMap.putString("event", "onTimeout");
                StatsAgent2.onEvent(activity, "splash_ad", dataMap);
                removeAdViews();
                notifyCallback(scene);
            }
        }, false, adPosition);
    }

    /**
     * Called once per showAd, with the scene that showAd was given, after the overlay has been
     * removed.
     */
    public interface SplashAdCallback {
        void onFinished(String scene);
    }

}
