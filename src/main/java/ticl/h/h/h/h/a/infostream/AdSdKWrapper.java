/*
 * Wraps an optional ad library so the host can call it even when that library is not on the
 * classpath. Presence is tested once by loading the manager class by name. Each request, resume
 * and destroy call is forwarded only when that test passed and, for loads, only when the ad place
 * id is non-empty. Private adapter classes turn the library's listener interfaces into this
 * wrapper's callbacks, checking for a null target before each call. A debug loader returns a
 * locally built view after a delay without touching the library.
 */
package ticl.h.h.h.h.a.infostream;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.app.infostream.common.thread.UiThreadUtil;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class AdSdKWrapper {
    private static final String TAG = "AdSdKWrapper";


    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AdSdKWrapper sInstance;
    /**
     * Null means presence has not been checked yet; after the first ADSDKEnable call it holds the
     * cached result.
     */
    private Boolean mADSDKEnable;

    private AdSdKWrapper() {

    }

    /**
     * Builds a black, full-size ad container holding a centered white text label with 100 px of
     * vertical padding; the debug loader uses it.
     */
    public static AdBaseView createBottomAd(Context context) {
        AdBaseView adV = new AdBaseView<>(context);
        adV.setBackgroundColor(Color.BLACK);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText("这是一个广告");
        view.setPadding(0, 100, 0, 100);
        view.setTextColor(Color.WHITE);
        adV.addView(view, params);
        return adV;
    }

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

    //广告是否可以启动
    public boolean ADSDKEnable() {
        // The result is cached, so reflection runs only on the first call. For example, a first
        // call without the library prints a stack trace and stores false, and every later call
        // returns false with no lookup.
        if (mADSDKEnable == null) {
            Class cls = null;
            try {
                cls = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            mADSDKEnable = cls != null;
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }

        return mADSDKEnable;
    }

    public void init(Context context, boolean testMode) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, testMode);
        }
    }

    /**
     * 加载插屏广告
     *
     * @param context         context
     * @param positionId      广告位id
     */
    public void loadInterstitialAd(Context context, String positionId, @Nullable String ADPlaceId, InterstitialAdCallback ADEventListener) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", positionId, ADPlaceId));
        // A null or empty place id skips the request, and the listener then receives no callback
        // at all.
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            JJAdManager.getInstance().getInterstitialAd(
                    context,
                    positionId, ADPlaceId,
                    new InterstitialAdCallbackImpl(ADEventListener)
            );
        }
    }

    /**
     * 请求一个信息流广告
     *
     * @param posId    广告位id
     */
    public void loadListAd(Context context, String posId, @Nullable String ADPlaceId, boolean isAsQQListAd, ListAdCallback callback, AdPosition position) {
        // Requests exactly one ad.
        loadListAd(context, posId, ADPlaceId, 1, isAsQQListAd, callback, position);
    }

    /**
     * 调试用: 2秒后返回一个模拟广告
     *
     * @param posId      广告位id
     * @param reqAdCount 请求广告数量
     */

    public void loadListAd_debug(final Context context, String posId, @Nullable String ADPlaceId, int reqAdCount,
                                 boolean isAsQQ, final ListAdCallback callback, AdPosition position) {

        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", posId, ADPlaceId, reqAdCount));
        // Calls back once, after 2000 ms on the main thread, with a one-item list, whatever the
        // library state or place id; a null callback throws inside run().
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<AdBaseView> list = new ArrayList<>();
                list.add(createBottomAd(context));
                callback.loadAdSuccess(list);
            }
        }, 2000L);
    }

    public void loadListAd(Context context, String posId, @Nullable String ADPlaceId, int reqAdCount,
                           boolean isAsQQ, ListAdCallback callback, AdPosition position) {

        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", posId, ADPlaceId, reqAdCount));
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            // The callback is wrapped so that a null ListAdCallback is tolerated when results
            // arrive.
            JJAdManager.getInstance().getFeedAdView(context, posId, ADPlaceId, reqAdCount, isAsQQ, new ListAdCallbackImpl(callback), position);
        }
    }

    /**
     * Does nothing when ADSDKEnable() is false.
     */
    public void resume(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        // The manager's resume takes a list, so the single id is wrapped in a one-element list.
        List<String> list = new ArrayList<>();
        list.add(ADPlaceId);
        JJAdManager.getInstance().onResume(list);
    }

    /**
     * Passes the list on unchanged and logs nothing.
     */
    public void destroy(List<String> list) {
        if (!ADSDKEnable()) return;
        JJAdManager.getInstance().onDestroy(list);
    }

    public void destroy(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        List<String> list = new ArrayList<>();
        list.add(ADPlaceId);
        JJAdManager.getInstance().onDestroy(list);
    }

    /**
     * Mirrors the library's ad event listener, so callers depend on this interface rather than on
     * the library's.
     */
    public static interface InterstitialAdCallback {
        public void onAdLoaded(AdBaseView adBaseView);

        public void onADDismissed();

        public void onADExposure();

        public void onError();

        public void onAdClick();

        public void onAdClose();
    }

    /**
     * A concrete class with empty methods, so callers override only the results they need.
     */
    public static class ListAdCallback {

        public void loadAdSuccess(List<AdBaseView> adBaseViews) {

        }

        public void removeView(AdBaseView adBaseViews) {
        }


        public void loadAdSuccess(List<AdBaseData> adBaseDatas, List<AdBaseView> adBaseViews) {

        }
    }

    /**
     * A no-op implementation of the library listener, for callers that want to override only a few
     * events.
     */
    public static class BannerAdCallback implements JJAdManager.AdEventListener {

        @Override
        public void onAdLoaded(AdBaseView adBaseData) {

        }

        @Override
        public void onADDismissed() {

        }

        public void onADExposure() {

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
    }

    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {

        private ListAdCallback mListAdCallback;


        public ListAdCallbackImpl(ListAdCallback listAdCallback) {
            mListAdCallback = listAdCallback;

        }

        @Override
        public void loadAdSuccess(List<AdBaseData> adBaseData, List<AdBaseView> adBaseView) {
            // One library result reaches the callback twice: first the views-only overload, then
            // the data-plus-views one. A callback overriding both must therefore expect two calls
            // for the same ads.
            loadAdSuccess(adBaseView);
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(adBaseData, adBaseView);
            }
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> adBaseViews) {
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(adBaseViews);
            }
        }

        @Override
        public void removeView(AdBaseView adBaseViews) {
            if (mListAdCallback != null) {
                mListAdCallback.removeView(adBaseViews);
            }
        }
    }

    /**
     * Forwards each interstitial event one-to-one and drops events when no callback was given.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {
        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback adEventListener) {
            mInterstitialAdCallback = adEventListener;
        }

        @Override
        public void onAdLoaded(AdBaseView adBaseData) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdLoaded(adBaseData);
            }
        }

        @Override
        public void onADDismissed() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onADDismissed();
            }
        }

        public void onADExposure() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onADExposure();
            }
        }

        @Override
        public void onError() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onError();
            }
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
    }


}
