/*
 * Covers the host view with an inflated splash layout, starts a spinning icon and a six-second
 * percentage text, and asks JJAdManager to render a splash ad into the layout's container. The ad
 * listener logs and records a stats event for every ad event it receives. Error, dismiss, timeout,
 * close, skip and global-timeout events tear the cover down and then notify the caller, while
 * exposure, load and click events only record. removeAdView and notifyFinished null their fields
 * after use, so repeated terminal events or a release call do no further teardown and the callback
 * is not called again.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ad;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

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

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.system.advertisement.JJAdManager;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.ViewUtils2;

public class SplashAdWrapper {

    /**
     * The inflated cover and the host view it was added to; removeAdView nulls both, so a second
     * teardown skips them.
     */
    private ViewGroup rootView;
    private ViewGroup parentView;
    private ImageView loadingIcon;
    private TextView progressText;
    /**
     * Set by showAd and cleared by notifyFinished after its first use.
     */
    private SplashAdCallback callback;

    /**
     * Held so teardown can stop them; the rotation repeats forever and would otherwise keep
     * running.
     */
    private Animator iconAnimator;
    private Animator progressAnimator;

    private void cancelAnimators() { //取消动画

        // 停止图标动画
        if (iconAnimator != null) {
            iconAnimator.cancel();
            // Nulling after cancel makes repeat calls to cancelAnimators do nothing.
            iconAnimator = null;
        }

        // 停止进度动画
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    private void notifyFinished(String scene) { //通知回调，只通知一次
        if (callback != null) {
            callback.onSplashFinished(scene);
            // Cleared after the call, so any later terminal ad event finds null and reports
            // nothing.
            callback = null;
        }
    }

    private void removeAdView() {
        // Animators stop first so the progress listener no longer updates text on a cover that is
        // being removed.
        cancelAnimators();

        //从父视图移除 rootView
        if (parentView != null) {
            parentView.removeView(rootView);
            parentView = null;
        }
        //清空 rootView
        if (rootView != null) {
            // Emptying the cover also drops the ad container and whatever was rendered into it.
            rootView.removeAllViews();
            rootView = null;
        }
    }

    /**
     * Fields are stored before the cover is attached and the ad is requested, because every
     * terminal listener event reads them through removeAdView and notifyFinished.
     */
    public void showAd(Activity activity, ViewGroup parentView, String scene, String adId, SplashAdCallback callback) {
        this.callback = callback;
        this.parentView = parentView;
        // Inflated with no parent, so the layout root's own layout attributes are not applied; the
        // MATCH_PARENT params passed when adding it make the cover fill the host.
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.splash_cover_layout, null, false);
        ViewGroup adContainer = rootView.findViewById(R.id.splash_ad_container);

        //广告视图添加到父视图中
        ViewUtils2.addViewAtIndex(parentView, rootView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT), 1000);

        loadingIcon = rootView.findViewById(R.id.loading_icon);
        progressText = rootView.findViewById(R.id.progress_text);

        // Runs after the icon and text lookups because both animators write to those views.
        startAnimations();

        DebugLogUtil.debug("SplashAdWrapper", "showAd:" + scene + ", adId:" + adId);
        StatsAgent2.onEvent(activity, "splash_ad", DataMap.get()
                .append("scene", scene)
                .append("event", "showSplashAd")
        );

        // Events may arrive after release; their teardown then finds null fields and does nothing,
        // and notifyFinished fires only if the callback is still set.
        JJAdManager.getInstance().showSplashAd(activity, scene, adContainer, adId, new JJAdManager.LoadSplashListener() {
            @Override
            public void onError(String errorScene, String errMsg) {
                // errorScene is logged under the code label, while the stats event uses the scene
                // captured from showAd.
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onError:" + errMsg + ", code:" + errorScene);
                StatsAgent2.onEvent(activity, "splash_ad", DataMap.get()
                        .append("scene", scene)
                        .append("event", "onError")
                        .append("err", errMsg)
                );

                // Teardown comes before notification, so the cover is already removed when
                // onSplashFinished runs; dismiss, timeout, close, skip and global timeout follow
                // the same order.
                removeAdView();
                notifyFinished(scene);
            }

            @Override
            public void onADExposure() {
                // Exposure, load and click events only record; the cover stays until a terminal
                // event.
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onADExposure");
                StatsAgent2.onEvent(activity, "splash_ad", DataMap.get()
                        .append("scene", scene)
                        .append("event", "onADExposure")
                );
            }

            @Override
            public void onADDismissed() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onADDismissed");
                StatsAgent2.onEvent(activity, "splash_ad", DataMap.get()
                        .append("scene", scene)
                        .append("event", "onADDismissed")
                );

                removeAdView();
                notifyFinished(scene);
            }

            @Override
            public void onTimeout() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onTimeout");
                StatsAgent2.onEvent(activity, "splash_ad", DataMap.get()
                        .append("scene", scene)
                        .append("event", "onTimeout")
                );

                removeAdView();
                notifyFinished(scene);
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdClick");
                StatsAgent2.onEvent(activity, "splash_ad", DataMap.get()
                        .append("scene", scene)
                        .append("event", "onAdClick")
                );
            }

            @Override
            public void onAdClose() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdClose");
                StatsAgent2.onEvent(activity, "splash_ad", DataMap.get()
                        .append("scene", scene)
                        .append("event", "onAdClose")
                );

                removeAdView();
                notifyFinished(scene);
            }

            @Override
            public void onAdLoaded() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdLoaded");
                StatsAgent2.onEvent(activity, "splash_ad", DataMap.get()
                        .append("scene", scene)
                        .append("event", "onAdLoaded")
                );
            }

            @Override
            public void onAdSkip() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdSkip");
                StatsAgent2.onEvent(activity, "splash_ad", DataMap.get()
                        .append("scene", scene)
                        .append("event", "onAdSkip")
                );

                removeAdView();
                notifyFinished(scene);
            }

            @Override
            public void onGlobalTimeout() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onGlobalTimeout");
                StatsAgent2.onEvent(activity, "splash_ad", DataMap.get()
                        .append("scene", scene)
                        .append("event", "onGlobalTimeout")
                );

                removeAdView();
                notifyFinished(scene);
            }

            @Override
            public void onTTAdClick() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onTTAdClick");
                StatsAgent2.onEvent(activity, "splash_ad", DataMap.get()
                        .append("scene", scene)
                        .append("event", "onTTAdClick")
                );
            }

            @Override
            public Intent getSplashCloseIntent() {
                return null;
            }
        }, false);
    }

    /**
     * The rotation turns once per second with no end until cancelled; the progress text runs once
     * over 6000 ms, so it reaches 100% after six seconds whether or not the ad has finished.
     */
    private void startAnimations() {
        // 转圈动画
        Animator rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, 360)
                .setDuration(1000);//转一圈1s
        ((ObjectAnimator) rotateAnimator).setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
        iconAnimator = rotateAnimator;

        // 文字进度动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // The cast truncates: at 2970 ms the fraction is 0.495, so the text shows 49%, and
            // 100% appears only at the very end.
            progressText.setText("正在获取精彩内容 " + (int) (fraction * 100) + "%");
        });

        valueAnimator.setInterpolator(new LinearInterpolator()); //匀速

        // Linear over 6000 ms, so each percent takes about 60 ms.
        valueAnimator.setDuration(6000);

        valueAnimator.start();
        progressAnimator = valueAnimator;
    }

    /**
     * release itself does not call the finish callback; a terminal ad event that arrives later may
     * still do so.
     */
    public void release() {
        removeAdView();
    }

    /**
     * Receives the scene passed to showAd, after the cover has been removed.
     */
    public interface SplashAdCallback {
        void onSplashFinished(String showReason);
    }
}
