/*
 * Gates every call into the JJAdManager ad library on a one-time reflective check that its class
 * can be loaded, so the host keeps working when the library is absent. A single shared instance
 * forwards init, interstitial and feed-list loads, resume and destroy to JJAdManager only when
 * that check passed. For loads, it also requires a non-empty position id. Caller callbacks are
 * wrapped in private adapters that null-check them before forwarding each SDK event. A debug load
 * path skips the SDK entirely and posts a locally built ad view on the main thread.
 */
package tibl.app.lib.sdk.news.feed.infostream;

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

import tibl.app.lib.sdk.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.app.lib.sdk.news.feed.infostream.common.thread.UiThreadUtil;

/**
 * 广告sdk封装，广告SDK不存在时不发起请求
 */
@Keep
public class AdSdKWrapper {
    private static final String TAG = "AdSdKWrapper";

    /**
     * Cached result of ADSDKEnable: null means the lookup has not run yet; after that it holds
     * true or false for the life of the instance.
     */
    private Boolean mADSDKEnable;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AdSdKWrapper sInstance;

    /**
     * Builds an ad view with no SDK involved: a black container whose single child is a centred
     * white label filling it, padded 100 px top and bottom. loadListAd_debug returns exactly this
     * view.
     */
    public static AdBaseView createBottomAd(Context context) {
        AdBaseView adBaseView = new AdBaseView(context);
        adBaseView.setBackgroundColor(Color.BLACK);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0,100,0,100);
        textView.setTextColor(Color.WHITE);
        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    private AdSdKWrapper() {
    }

    public static AdSdKWrapper getInstance() {
        // The first null check skips the lock once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (AdSdKWrapper.class) {
                if (sInstance == null) {
                    sInstance = new AdSdKWrapper();
                }
            }
        }
        return sInstance;
    }


    // 通过反射判断广告SDK是否存在，结果只计算一次
    public boolean ADSDKEnable() {
        if (mADSDKEnable == null) {
            Class clazz = null;
            try {
                // A missing class is caught, printed and leaves clazz null, so the cached result
                // becomes false rather than an exception reaching the caller.
                clazz = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            mADSDKEnable = (clazz != null);
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }
        return mADSDKEnable;
    }

    public void init(Context context, boolean requestCsjOrBdAdAppDownPermission) {
        // Without the library init does nothing; the permission flag is passed through unchanged.
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, requestCsjOrBdAdAppDownPermission);
        }
    }

    /**
     * 加载插屏广告
     *
     * @param appName_EN app 英文名字
     * @param positionId 广告位ID
     * @param callback   广告回调
     */
    public void loadInterstitialAd(Context context, String appName_EN, @Nullable String positionId, InterstitialAdCallback callback) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", appName_EN, positionId));
        if (ADSDKEnable()) {
            // A null or empty positionId sends no request and the callback is never invoked, so
            // the caller gets neither a success nor onError.
            if (!TextUtils.isEmpty(positionId)) {
                JJAdManager.getInstance().getInterstitialAd(context, appName_EN, positionId, new InterstitialAdCallbackImpl(callback));
            }
        }
    }

    /**
     * 加载信息流广告列表，默认请求一条
     *
     * @param context    上下文
     * @param appName_EN app 英文名字
     * @param positionId 广告位ID
     * @param callback   广告回调
     */
    public void loadListAd(Context context, String appName_EN, @Nullable String positionId, boolean is_gdt, ListAdCallback callback, AdPosition adPosition) {
        // Single-ad form: delegates with adCount fixed at 1.
        loadListAd(context, appName_EN, positionId, 1, is_gdt, callback, adPosition);
    }

    public void loadListAd(Context context, String appName_EN, @Nullable String positionId, int adCount, boolean is_gdt, ListAdCallback callback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", appName_EN, positionId, adCount));
        if (ADSDKEnable()) {
            if (!TextUtils.isEmpty(positionId)) {
                // The caller's callback may be null; ListAdCallbackImpl checks it before each
                // forward.
                JJAdManager.getInstance().getFeedAdView(context, appName_EN, positionId, adCount, is_gdt, new ListAdCallbackImpl(callback), adPosition);
            }
        }
    }

    /**
     * Like the load methods, this calls JJAdManager only when ADSDKEnable() is true.
     */
    public void destroy(List<String> positionIds) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().onDestroy(positionIds);
        }
    }

    public void resume(String positionId) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", positionId));
        // The SDK lifecycle calls take a list, so the single id is wrapped in a one-element list.
        // The list is built even when the library is absent, and a null positionId becomes a list
        // holding null.
        List<String> positionIds = new ArrayList<>();
        positionIds.add(positionId);
        if (ADSDKEnable()) {
            JJAdManager.getInstance().onResume(positionIds);
        }
    }

    public void destroy(String positionId) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", positionId));
        // Same one-element wrapping as resume, handed to onDestroy.
        List<String> positionIds = new ArrayList<>();
        positionIds.add(positionId);
        if (ADSDKEnable()) {
            JJAdManager.getInstance().onDestroy(positionIds);
        }
    }


    /**
     * Adapts the caller's ListAdCallback to the SDK listener interface, dropping every event when
     * the callback is null.
     */
    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {
        private ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(ListAdCallback listAdCallback) {
            mListAdCallback = listAdCallback;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> adList) {
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(adList);
            }
        }

        @Override
        public void removeView(AdBaseView view) {
            if (mListAdCallback != null) {
                mListAdCallback.removeView(view);
            }
        }

        @Override
        public void loadAdSuccess(List<AdBaseData> dataList, List<AdBaseView> adList) {
            // The two-argument success first re-enters the one-argument overload with adList, then
            // forwards the pair. A ListAdCallback overriding both methods therefore receives two
            // calls for one load, views first.
            loadAdSuccess(adList);
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(dataList, adList);
            }
        }
    }

    /**
     * Concrete class with empty bodies so callers override only the events they need; any method
     * not overridden ignores its event.
     */
    public static class ListAdCallback {
        public void loadAdSuccess(List<AdBaseView> adList) {
        }

        public void removeView(AdBaseView view) {
        }

        public void loadAdSuccess(List<AdBaseData> dataList, List<AdBaseView> adList) {
        }
    }

    /**
     * No-op implementation of the SDK event listener; subclasses override just the events they
     * handle.
     */
    public static class BannerAdCallback implements JJAdManager.AdEventListener {
        @Override
        public void onAdLoaded(AdBaseView view) {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onError() {

        }

        public void onADExposure() {

        }

        @Override
        public void onADDismissed() {

        }
    }

    /**
     * Unlike ListAdCallback this is an interface, so implementers must supply all six events; they
     * arrive through InterstitialAdCallbackImpl.
     */
    public interface InterstitialAdCallback {
        void onAdLoaded(AdBaseView view);

        void onAdClick();

        void onAdClose();

        void onError();

        void onADExposure();

        void onADDismissed();
    }

    /**
     * Forwards each SDK interstitial event one-to-one to the caller's callback, skipping it when
     * the callback is null.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {
        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback interstitialAdCallback) {
            mInterstitialAdCallback = interstitialAdCallback;
        }

        @Override
        public void onAdLoaded(AdBaseView view) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdLoaded(view);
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
        public void onError() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onError();
            }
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
    }

    // 调试用：延迟2秒返回一个本地生成的广告View
    public void loadListAd_debug(Context context, String appName_EN, @Nullable String positionId, int adCount, boolean is_gdt, ListAdCallback callback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", appName_EN, positionId, adCount));
        // Runs on the main handler after 2000 ms, so the callback always fires on the main thread.
        // positionId, adCount, is_gdt and adPosition only reach the log, and the list always holds
        // exactly one view.
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<AdBaseView> adList = new ArrayList<>();
                adList.add(createBottomAd(context));
                callback.loadAdSuccess(adList);
            }
        }, 2000);
    }
}
