package com.smart.system.infostream2;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Wraps an optional ad SDK; every load call first checks that the SDK class exists so hosts built
 * without it do not crash.
 */
@Keep
public class AdSdKWrapper {
    private static final String TAG = "AdSdKWrapper";

    private volatile static AdSdKWrapper sInstance = null;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static AdSdKWrapper getInstance() {
        if (sInstance == null) {
            synchronized (AdSdKWrapper.class) {
                if (sInstance == null) {
                    sInstance = new AdSdKWrapper();
                }
            }
        }
        return sInstance;
    }

    private AdSdKWrapper() {
    }

    /**
     * 广告SDK是否存在（通过反射查找 JJAdManager 类）
     */
    public boolean ADSDKEnable() {
        // The lookup result is cached after the first call; the unsynchronized check may run twice
        // concurrently, which only repeats the same lookup.
        if (mADSDKEnable == null) {
            Class cla = null;
            try {
                cla = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // A missing class leaves cla null, so the flag becomes false and every later ad call
            // returns early.
            mADSDKEnable = cla != null;
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }
        return mADSDKEnable;
    }

    private Boolean mADSDKEnable;

    public void init(Context context, boolean showWhenLocked) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, showWhenLocked);
        }
    }

    /**
     * Convenience overload that requests a single ad.
     */
    public void loadListAd(Context mContext, String positionId, @Nullable String ADPlaceId, boolean isDarkMode, final ListAdCallback callback, AdPosition adPosition) {
        loadListAd(mContext, positionId, ADPlaceId, 1, isDarkMode, callback, adPosition);
    }

    /**
     * @param ADPlaceId  代码位置id
     * @param reqAdCount 请求的条数
     * @param isDarkMode 是否为深色模式
     * @param callback   广告回调
     */
    public void loadListAd(Context mContext, String positionId, @Nullable String ADPlaceId, int reqAdCount, boolean isDarkMode, final ListAdCallback callback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqAdCount));
        // An empty or null place id ends the call silently; the callback is never invoked, so
        // callers must not wait on it.
        if (!ADSDKEnable() || TextUtils.isEmpty(ADPlaceId)) {
            return;
        }
        JJAdManager.getInstance().getFeedAdView(mContext, positionId, ADPlaceId, reqAdCount, isDarkMode, new ListAdCallbackImpl(callback), adPosition);
    }

    /**
     * Skips the SDK and delivers one placeholder view on the main thread after 2000 ms, whether or
     * not the SDK is present.
     */
    public void loadListAd_debug(final Context context, String positionId, @Nullable String ADPlaceId, int reqAdCount, boolean isDarkMode, final ListAdCallback callback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqAdCount));
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List list = new ArrayList();
                list.add(createBottomAd(context));
                callback.loadAdSuccess(list);
            }
        }, 2000);
    }

    /**
     * Builds a black placeholder with centered white text; -1 is MATCH_PARENT for both width and
     * height.
     */
    public static AdBaseView createBottomAd(Context context) {
        AdBaseView view = new AdBaseView(context);
        view.setBackgroundColor(Color.BLACK);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        textView.setTextColor(Color.WHITE);
        view.addView(textView, new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    /**
     * 拉取插屏广告
     */
    public void loadInterstitialAd(final Context mContext, String positionId, @Nullable String ADPlaceId,
            final InterstitialAdCallback callback) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", positionId, ADPlaceId));
        if (!ADSDKEnable() || TextUtils.isEmpty(ADPlaceId)) {
            return;
        }
        JJAdManager.getInstance().getInterstitialAd(mContext, positionId, ADPlaceId, new InterstitialAdCallbackImpl(callback));
    }

    /**
     * Like the load methods, resume and destroy do nothing when ADSDKEnable is false.
     */
    public void resume(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        List<String> ADPlaceIds = new ArrayList<String>();
        ADPlaceIds.add(ADPlaceId);
        JJAdManager.getInstance().onResume(ADPlaceIds);
    }


    public void destroy(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        List<String> ADPlaceIds = new ArrayList<String>();
        ADPlaceIds.add(ADPlaceId);
        JJAdManager.getInstance().onDestroy(ADPlaceIds);
    }

    public void destroy(List<String> ADPlaceIds) {
        if (!ADSDKEnable()) return;
        JJAdManager.getInstance().onDestroy(ADPlaceIds);
    }


    /**
     * Empty base class so callers override only the callbacks they need.
     */
    public static class ListAdCallback {

        public void loadAdSuccess(List<AdBaseData> adViews, final List<AdBaseView> views) {
        }

        public void loadAdSuccess(final List<AdBaseView> views) {
        }

        public void removeView(AdBaseView view) {
        }
    }

    public interface InterstitialAdCallback {
        void onAdClick();

        void onAdClose();

        void onError();

        void onADExposure();

        void onAdLoaded(AdBaseView view);

        void onADDismissed();
    }


    public static class BannerAdCallback implements JJAdManager.AdEventListener {

        @Override
        public void onAdLoaded(AdBaseView adView) {

        }

        @Override
        public void onError() {

        }


        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
        }


        @Override
        public void onADExposure() {
        }

        @Override
        public void onADDismissed() {

        }


    }

    /**
     * Forwards SDK events to the caller's callback; a null callback turns every event into a
     * no-op.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {
        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback callback) {
            mInterstitialAdCallback = callback;
        }

        @Override
        public void onAdClick() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdClose();
            }
        }

        @Override
        public void onError() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onError();
            }
        }

        @Override
        public void onADExposure() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onADExposure();
            }
        }

        @Override
        public void onAdLoaded(AdBaseView adView) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdLoaded(adView);
            }
        }

        @Override
        public void onADDismissed() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onADDismissed();
            }
        }
    }

    /**
     * Adapts the SDK's native listener to ListAdCallback, ignoring events when the callback is
     * null.
     */
    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {
        private ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(ListAdCallback callback) {
            mListAdCallback = callback;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> adViews) {
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(adViews);
            }
        }

        @Override
        public void removeView(AdBaseView view) {
            if (mListAdCallback != null) {
                mListAdCallback.removeView(view);
            }
        }

        /**
         * Calls the single-list overload first, so a callback that overrides both variants
         * receives views twice for one load.
         */
        @Override
        public void loadAdSuccess(List<AdBaseData> adViews, List<AdBaseView> views) {
            loadAdSuccess(views);
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(adViews, views);
            }
        }
    }
}
