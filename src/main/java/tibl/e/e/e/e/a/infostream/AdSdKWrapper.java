/*
 * Wraps an optional ad SDK behind one lazily created singleton. Every SDK-facing call first checks
 * whether the SDK's manager class can be loaded, and returns quietly when it cannot. List and
 * interstitial loads also return when the placement id is empty. In both cases the caller's
 * callback is never invoked. Otherwise the call goes to the SDK manager, with the caller's
 * callback wrapped in a private adapter that forwards each SDK event and ignores a null target. A
 * debug load skips the SDK and, after two seconds on the main thread, delivers a locally built
 * view.
 */
package tibl.e.e.e.e.a.infostream;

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

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.thread.UiThreadUtil;

/**
 * androidx Keep marks the class so code shrinking does not remove or rename it.
 */
@Keep
public class AdSdKWrapper {

    private static final String TAG = "AdSdKWrapper";
    /**
     * volatile is required for the double-checked locking in getInstance, so a thread never sees a
     * partly constructed instance.
     */
    private static volatile AdSdKWrapper sInstance = null;
    /**
     * Boxed on purpose: null means the SDK has not been probed yet, and the probe's result is
     * cached here after the first call.
     */
    private Boolean mADSDKEnable;

    private AdSdKWrapper() {

    }

    /**
     * Builds a black container filling its parent, with centered white text and 100 px of vertical
     * padding. It needs no SDK, which lets the debug loader use it.
     */
    public static AdBaseView createBottomAd(final Context context) {
        AdBaseView adBaseView = new AdBaseView(context);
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
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each creating one.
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
     * Probes with Class.forName rather than referring to the class directly, so a missing SDK
     * gives false instead of a linkage error. On a miss the stack trace is printed once and false
     * is cached, so later calls skip the probe.
     */
    public boolean ADSDKEnable() {
        if (mADSDKEnable == null) {
            Class<?> c = null;
            try {
                c = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            mADSDKEnable = (c != null);
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }
        return mADSDKEnable;
    }

    /**
     * Does nothing without the SDK. isArk is passed straight through to the SDK manager's init.
     */
    public void init(Context context, final boolean isArk) {
        if (!ADSDKEnable()) {
            return;
        }
        JJAdManager.getInstance().init(context, isArk);
    }

    /**
     * Caller-side interstitial events, fed by InterstitialAdCallbackImpl from the SDK listener.
     */
    public interface InterstitialAdCallback {

        /**
         * 广告曝光
         */
        void onADExposure();

        /**
         * 广告点击
         */
        void onAdClick();

        /**
         * 广告关闭
         */
        void onAdClose();

        /**
         * 广告加载
         */
        void onAdLoaded(AdBaseView interstitialAdView);

        /**
         * 广告消失
         */
        void onADDismissed();

        /**
         * 广告错误
         */
        void onError();
    }

    /**
     * An absent SDK or an empty platformId ends the call silently, and onError is not called, so
     * callers must not wait on a callback in those cases.
     */
    public void loadInterstitialAd(final Context context, String locationId, @Nullable String platformId, final InterstitialAdCallback callback) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", locationId, platformId));
        if (!ADSDKEnable()) {
            return;
        }
        if (TextUtils.isEmpty(platformId)) {
            return;
        }
        JJAdManager.getInstance().getInterstitialAd(context, locationId, platformId, new InterstitialAdCallbackImpl(callback));
    }

    /**
     * Convenience overload that requests exactly one ad.
     */
    public void loadListAd(Context context, String positionId, @Nullable String ADPlaceId,
                           boolean staggered, final ListAdCallback callback, AdPosition adPosition) {
        loadListAd(context, positionId, ADPlaceId, 1, staggered, callback, adPosition);
    }

    public void loadListAd(Context context, String positionId, @Nullable String ADPlaceId, int reqAdCount,
                              boolean staggered, final ListAdCallback callback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqAdCount));
        if (!ADSDKEnable()) {
            return;
        }
        if (TextUtils.isEmpty(ADPlaceId)) {
            return;
        }
        // The adapter lets callers subclass ListAdCallback instead of implementing the SDK
        // listener interface.
        JJAdManager.getInstance().getFeedAdView(context, positionId, ADPlaceId, reqAdCount, staggered, new ListAdCallbackImpl(callback), adPosition);
    }

    /**
     * Ignores the ids, the count, staggered and adPosition, and never checks for the SDK. After
     * 2000 ms it posts a one-element list through the one-argument loadAdSuccess only. callback
     * must be non-null, since it is not checked.
     */
    public void loadListAd_debug(final Context context, String positionId, @Nullable String ADPlaceId, int reqAdCount,
                           boolean staggered, final ListAdCallback callback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqAdCount));
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<AdBaseView> adBaseViewList = new ArrayList<>();
                adBaseViewList.add(createBottomAd(context));
                callback.loadAdSuccess(adBaseViewList);
            }
        }, 2000);
    }

    /**
     * A concrete class with empty methods, so subclasses override only the events they need.
     */
    public static class ListAdCallback {

        public void loadAdSuccess(List<AdBaseData> adBaseDataList, List<AdBaseView> adBaseViewList) { }

        public void loadAdSuccess(List<AdBaseView> adBaseViewList) { }

        public void removeView(AdBaseView adView) { }
    }

    /**
     * No-op implementation of the SDK listener, meant to be subclassed for banner events.
     */
    public static class BannerAdCallback implements JJAdManager.AdEventListener {
        public void onADExposure() {

        }

        @Override
        public void onADDismissed() {

        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdLoaded(AdBaseView view) {

        }

        @Override
        public void onError() {

        }
    }

    /**
     * Wraps the single id in a one-element list, because the SDK's resume takes a list.
     */
    public void resume(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        List<String> adPlaceIds = new ArrayList<>();
        adPlaceIds.add(ADPlaceId);
        JJAdManager.getInstance().onResume(adPlaceIds);
    }

    public void destroy(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        List<String> adPlaceIds = new ArrayList<>();
        adPlaceIds.add(ADPlaceId);
        JJAdManager.getInstance().onDestroy(adPlaceIds);
    }

    /**
     * Passes the caller's list straight through, without logging.
     */
    public void destroy(List<String> adPlaceIds) {
        if (!ADSDKEnable()) return;
        JJAdManager.getInstance().onDestroy(adPlaceIds);
    }

    /**
     * Forwards each SDK event to the caller's callback of the same name; a null callback turns
     * every event into a no-op.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {
        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback interstitialAdCallback) {
            mInterstitialAdCallback = interstitialAdCallback;
        }

        public void onADExposure() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onADExposure();
            }
        }

        @Override
        public void onADDismissed() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onADDismissed();
            }
        }

        @Override
        public void onAdClose() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdClose();
            }
        }

        @Override
        public void onAdClick() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdClick();
            }
        }

        @Override
        public void onAdLoaded(AdBaseView view) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdLoaded(view);
            }
        }

        @Override
        public void onError() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onError();
            }
        }
    }

    /**
     * Adapts the SDK's native-ad listener to ListAdCallback, forwarding only when a callback was
     * given.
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
        public void removeView(AdBaseView adView) {
            if (mListAdCallback != null) {
                mListAdCallback.removeView(adView);
            }
        }

        @Override
        public void loadAdSuccess(List<AdBaseData> adDatas, List<AdBaseView> adViews) {
            // The two-argument result first goes through the one-argument path, so the caller
            // receives the views via loadAdSuccess(views) and then again via loadAdSuccess(datas,
            // views). A subclass overriding both sees the same views twice.
            loadAdSuccess(adViews);
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(adDatas, adViews);
            }
        }
    }
}
