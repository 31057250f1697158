/*
 * Wraps the JJAdManager ad library behind a lazily created singleton, so callers can request and
 * manage ads whether or not that library is present at runtime. Every call that reaches
 * JJAdManager first passes through ADSDKEnable, which probes for the class once and caches the
 * answer. Load requests are also dropped when the place id is empty. The private Impl classes
 * adapt caller callbacks to the library's listener types, forward each event, and tolerate a null
 * callback. loadListAd_debug skips the library and delivers a locally built view after a delay.
 */
package ticl.h.h.h.h.infostream;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.thread.UiThreadUtil;

@Keep
public class AdSdKWrapper {
    private static final String TAG = "AdSdKWrapper";
    private static volatile AdSdKWrapper sInstance;

    /**
     * Result of the library probe: null until ADSDKEnable first runs, then true or false for the
     * life of the object.
     */
    private Boolean mADSDKEnable;

    private AdSdKWrapper() {

    }

    /**
     * Builds an ad-shaped view locally: a black background with a centered white text child that
     * fills it, padded 100 px above and below. loadListAd_debug delivers this view instead of
     * library results.
     */
    public static AdBaseView createBottomAd(Context context) {
        AdBaseView adBaseView = new AdBaseView<>(context);
        adBaseView.setBackgroundColor(Color.BLACK);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        textView.setTextColor(Color.WHITE);
        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Double-checked locking. The unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * an instance. Because sInstance is volatile, a reader sees a fully constructed object.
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

    /**
     * Probes once by loading the JJAdManager class by name. A ClassNotFoundException is printed
     * and makes the cached answer false, so later calls skip the lookup.
     */
    public boolean ADSDKEnable() {
        if (mADSDKEnable == null) {
            Class clazz = null;
            try {
                clazz = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            mADSDKEnable = (clazz != null);
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }
        return mADSDKEnable;
    }

    /**
     * Does nothing when the ad library is absent.
     */
    public void destroy(String ADPlaceId) {
        // Logs before the availability check, so the id is logged even when nothing is destroyed.
        // The id is not checked for empty and is passed on in a one-element list.
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        List<String> ADPlaceIds = new ArrayList<>();
        ADPlaceIds.add(ADPlaceId);
        JJAdManager.getInstance().onDestroy(ADPlaceIds);
    }

    /**
     * Without the library this returns silently, just as the load and lifecycle calls do.
     */
    public void init(Context context, boolean debug) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, debug);
        }
    }

    public void loadInterstitialAd(Context context, String positionId, @Nullable String ADPlaceId, final InterstitialAdCallback interstitialAdCallback) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", positionId, ADPlaceId));
        // If the library is absent or ADPlaceId is null or empty, no request is made and
        // interstitialAdCallback is never called, so callers cannot rely on any callback in those
        // cases.
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            JJAdManager.getInstance().getInterstitialAd(context, positionId, ADPlaceId, new InterstitialAdCallbackImpl(interstitialAdCallback));
        }
    }

    public void loadListAd(Context context, String positionId, @Nullable String ADPlaceId, boolean loadImg, final ListAdCallback listAdCallback, AdPosition adPosition) {
        // Convenience overload that requests a single ad (reqNum 1).
        loadListAd(context, positionId, ADPlaceId, 1, loadImg, listAdCallback, adPosition);
    }

    public void loadListAd(Context context, String positionId, @Nullable String ADPlaceId, int reqNum, boolean loadImg, final ListAdCallback listAdCallback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqNum));
        // Uses the same gate as loadInterstitialAd: a missing library or an empty ADPlaceId means
        // no request and no callback at all.
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            JJAdManager.getInstance().getFeedAdView(context, positionId, ADPlaceId, reqNum, loadImg, new ListAdCallbackImpl(listAdCallback), adPosition);
        }
    }

    /**
     * Ignores positionId, ADPlaceId, reqNum, loadImg and adPosition, and never touches
     * JJAdManager. After 2000 ms on the main handler, it hands listAdCallback a one-item list
     * built by createBottomAd. listAdCallback must be non-null.
     */
    public void loadListAd_debug(Context context, String positionId, @Nullable String ADPlaceId, int reqNum, boolean loadImg, final ListAdCallback listAdCallback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqNum));
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<AdBaseView> adBaseViews = new ArrayList<>();
                adBaseViews.add(createBottomAd(context));
                listAdCallback.loadAdSuccess(adBaseViews);
            }
        }, 2000L);
    }

    /**
     * Mirrors destroy(String): it logs, then forwards the id as a one-element list only when the
     * library is present.
     */
    public void resume(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        List<String> ADPlaceIds = new ArrayList<>();
        ADPlaceIds.add(ADPlaceId);
        JJAdManager.getInstance().onResume(ADPlaceIds);
    }

    /**
     * Does nothing when the ad library is absent, same as the single-id destroy.
     */
    public void destroy(List<String> adPlaceIds) {
        // Passes the list through as given, with no logging and no per-id checks.
        if (!ADSDKEnable()) return;
        JJAdManager.getInstance().onDestroy(adPlaceIds);
    }

    /**
     * Empty implementation of the library's event listener, so a subclass overrides only the
     * events it needs.
     */
    public static class BannerAdCallback implements JJAdManager.AdEventListener {

        @Override
        public void onADDismissed() {

        }

        public void onADExposure() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {

        }

        @Override
        public void onError() {

        }
    }

    /**
     * Caller-side list-ad callback with empty defaults. When the library reports data and views
     * together, both loadAdSuccess overloads are called on it, the views-only one first.
     */
    public static class ListAdCallback {
        public void loadAdSuccess(List<AdBaseView> adViewList) {
        }

        public void loadAdSuccess(List<AdBaseData> adDataList, List<AdBaseView> adViewList) {
        }

        public void removeView(AdBaseView adBaseView) {
        }
    }

    /**
     * Caller-facing copy of the ad event methods, so callers do not implement the library's
     * listener type directly.
     */
    public interface InterstitialAdCallback {
        void onADDismissed();

        void onADExposure();

        void onAdClick();

        void onAdClose();

        void onAdLoaded(AdBaseView adBaseView);

        void onError();
    }

    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {
        /**
         * May be null, in which case every event is dropped.
         */
        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback interstitialAdCallback) {
            mInterstitialAdCallback = interstitialAdCallback;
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
        public void onAdLoaded(AdBaseView adBaseView) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdLoaded(adBaseView);
            }
        }

        @Override
        public void onError() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onError();
            }
        }
    }

    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {
        private ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(ListAdCallback listAdCallback) {
            mListAdCallback = listAdCallback;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> adBaseViews) {
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(adBaseViews);
            }
        }

        @Override
        public void removeView(AdBaseView adBaseView) {
            if (null != mListAdCallback) {
                mListAdCallback.removeView(adBaseView);
            }
        }

        /**
         * Calls the one-argument overload first, so for a single library delivery the caller's
         * ListAdCallback receives loadAdSuccess(views) and then loadAdSuccess(data, views). A
         * callback that overrides both overloads sees the same views twice.
         */
        @Override
        public void loadAdSuccess(List<AdBaseData> adDataList, List<AdBaseView> adBaseViews) {
            loadAdSuccess(adBaseViews);
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(adDataList, adBaseViews);
            }
        }
    }
}
