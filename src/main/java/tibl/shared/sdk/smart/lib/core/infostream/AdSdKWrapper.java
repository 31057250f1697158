/*
 * Gates each call into the JJAdManager ad SDK behind a reflection check, so init, list and
 * interstitial loading, resume and destroy do nothing when that SDK class cannot be found.
 * ADSDKEnable does the lookup once and caches the answer, and the other instance methods consult
 * it before touching JJAdManager. Loads are also skipped when the ad place id is null or empty.
 * Caller callbacks are wrapped in private adapters that forward SDK listener events and tolerate a
 * null callback.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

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

import tibl.shared.sdk.smart.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.thread.UiThreadUtil;

/**
 * 广告SDK包装类，隔离第三方广告SDK的代码，即使第三方广告SDK不存在时也不会导致加载异常：NoClassDefFoundError或者ClassNotFoundException
 * 只有当第三方广告SDK存在是， 使用第三方广告SDK来请求广告。
 * mADSDKEnable = true, 启用广告SDK
 * mADSDKEnable = false, 不启用广告SDK
 */
@Keep
public class AdSdKWrapper {

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to threads that skip the synchronized block.
     */
    private static volatile AdSdKWrapper sInstance = null;
    private static final String TAG = "AdSdKWrapper";

    /**
     * Tri-state cache of the SDK lookup: null until ADSDKEnable first runs, then true or false for
     * the rest of the process, since nothing resets it.
     */
    private Boolean mADSDKEnable;

    private AdSdKWrapper() {
    }

    /**
     * Builds a new black AdBaseView holding a TextView that fills it, with centred white text and
     * 100 pixels of top and bottom padding. loadListAd_debug delivers this view through the list
     * callback, and each call creates fresh views bound to the given context.
     */
    public static AdBaseView createBottomAd(Context context) {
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
     * 广告SDK是否可用
     */
    public boolean ADSDKEnable() {
        if (mADSDKEnable == null) {

            Class<?> clazz = null;
            try {
                // Looking the class up by name lets this check run without the SDK present: a
                // missing class throws ClassNotFoundException, which is caught here and leaves
                // clazz null, so the cached answer becomes false.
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
     * Does nothing when ADSDKEnable is false.
     */
    public void destroy(String adPlaceId) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", adPlaceId));
        if (!ADSDKEnable()) return;
        // JJAdManager.onDestroy takes a list of place ids, so the single id is wrapped in a
        // one-element list; resume does the same for onResume.
        List<String> list = new ArrayList<>();
        list.add(adPlaceId);
        JJAdManager.getInstance().onDestroy(list);
    }

    public void init(Context context, boolean debug) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, debug);
        }

    }

    public void loadInterstitialAd(Context context, String positionId, @Nullable String ADPlaceId,
        InterstitialAdCallback callback) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", positionId, ADPlaceId));
        // Skipped when the SDK is absent or ADPlaceId is null or zero-length; then no callback
        // method is ever invoked, so callers get no onError telling them the request was not made.
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            JJAdManager.getInstance().getInterstitialAd(context, positionId, ADPlaceId, new InterstitialAdCallbackImpl(callback));
        }
    }

    public void loadListAd(Context context, String positionId, @Nullable String ADPlaceId, boolean support,
        ListAdCallback callback, AdPosition adPosition) {
        // Requests a single ad by passing reqAdCount = 1 to the full loadListAd.
        loadListAd(context, positionId, ADPlaceId, 1, support, callback, adPosition);
    }

    /**
     * Logs like loadListAd but never consults ADSDKEnable or the SDK: positionId, ADPlaceId and
     * reqAdCount reach only the log line, and support and adPosition are unused. It always answers
     * with one view from createBottomAd.
     */
    public void loadListAd_debug(Context context, String positionId, @Nullable String ADPlaceId, int reqAdCount,
        boolean support, ListAdCallback callback, AdPosition adPosition) {
        DebugLogUtil
            .d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqAdCount));
        // The Runnable runs on the main thread 2000 ms later and calls
        // callback.loadAdSuccess(list) directly with no null check, so callback must be non-null;
        // the two-list loadAdSuccess is not called.
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<AdBaseView> adBaseViews = new ArrayList<>();
                AdBaseView adBaseView = AdSdKWrapper.createBottomAd(context);
                adBaseViews.add(adBaseView);
                callback.loadAdSuccess(adBaseViews);
            }
        }, 2000);

    }

    /**
     * Like destroy(String), this does nothing when ADSDKEnable is false.
     */
    public void resume(String adPlaceId) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", adPlaceId));
        if (!ADSDKEnable()) return;
        List<String> list = new ArrayList<>();
        list.add(adPlaceId);
        JJAdManager.getInstance().onResume(list);
    }

    public void loadListAd(Context context, String positionId, @Nullable String ADPlaceId, int reqAdCount,
        boolean support, ListAdCallback callback, AdPosition adPosition) {
        DebugLogUtil
            .d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqAdCount));
        // Same skip rule as loadInterstitialAd. Otherwise reqAdCount, support and adPosition pass
        // to getFeedAdView unchanged, with callback wrapped in ListAdCallbackImpl.
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            JJAdManager.getInstance()
                .getFeedAdView(context, positionId, ADPlaceId, reqAdCount, support,
                    new ListAdCallbackImpl(callback), adPosition);
        }
    }

    /**
     * Passes the list through as given, with no logging; nothing happens without the SDK.
     */
    public void destroy(List<String> adPlaceIdList) {
        if (!ADSDKEnable()) return;
        JJAdManager.getInstance().onDestroy(adPlaceIdList);
    }

    /**
     * ListAdCallback 的实现类, 负责将 Listener 事件传递给 ListAdCallback
     */
    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {

        /**
         * May be null; each forwarding method checks it first, so SDK events are dropped instead
         * of throwing.
         */
        private ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(ListAdCallback callback) {
            mListAdCallback = callback;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> list) {
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(list);
            }
        }

        @Override
        public void removeView(AdBaseView adView) {
            if (mListAdCallback != null) {
                mListAdCallback.removeView(adView);
            }
        }

        @Override
        public void loadAdSuccess(List<AdBaseData> adList, List<AdBaseView> adView) {
            // Forwards adView through the one-list loadAdSuccess first and then the two-list form,
            // so one SDK event reaches a ListAdCallback twice; a subclass handling views in both
            // overrides will see the same views twice.
            loadAdSuccess(adView);
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(adList, adView);
            }
        }

    }

    /**
     * InterstitialAdCallback 的实现类, 负责将 Listener 事件传递给 InterstitialAdCallback
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {

        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback callback) {
            mInterstitialAdCallback = callback;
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

    /**
     * Empty implementation of the SDK's AdEventListener, so callers subclass it and override only
     * the events they need. Because it implements an SDK interface directly, loading it needs the
     * SDK classes present, unlike the gated methods above.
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
        public void onAdLoaded(AdBaseView adBaseView) {
        }

        @Override
        public void onError() {
        }
    }

    /**
     * A class with empty bodies rather than an interface, so callers override only the callbacks
     * they use.
     */
    public static class ListAdCallback {

        public void loadAdSuccess(List<AdBaseView> list) {
        }

        public void removeView(AdBaseView adBaseView) {
        }

        public void loadAdSuccess(List<AdBaseData> adList, List<AdBaseView> adView) {
        }
    }

    /**
     * Unlike ListAdCallback, implementors must supply all six methods; InterstitialAdCallbackImpl
     * forwards to these same-named methods.
     */
    public interface InterstitialAdCallback {

        void onADDismissed();

        void onADExposure();

        void onAdClick();

        void onAdClose();

        void onAdLoaded(AdBaseView adBaseView);

        void onError();
    }
}
