/*
 * Wraps an ad SDK that may be absent at runtime, so callers can request feed and interstitial ads
 * without linking to it directly. Every call that reaches JJAdManager first checks ADSDKEnable(),
 * which looks up the SDK class once and caches the answer. Ad requests hand the SDK a private
 * adapter, ListAdCallbackImpl or InterstitialAdCallbackImpl, which forwards SDK events to the
 * caller's callback. Page lifecycle events are passed through by position id. Callers reach the
 * wrapper only through getInstance().
 */
package gg.gg.gg.lflw.gg.infostream;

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

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.thread.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 广告SDK封装
 */
@Keep
public class AdSdKWrapper {
    /**
     * The ad SDK is optional at runtime, so every call into JJAdManager below is guarded by
     * ADSDKEnable().
     */
    private static final String TAG = "AdSdKWrapper";
    /**
     * Volatile so that the double-checked locking in getInstance() never hands another thread a
     * partly built instance.
     */
    private static volatile AdSdKWrapper sInstance = null;
    /**
     * Null means the SDK lookup has not run yet; after the first ADSDKEnable() call it holds the
     * cached result.
     */
    private Boolean mADSDKEnable;

    /**
     * Checks once without the lock for speed, then again inside it so two racing threads still
     * create only one instance.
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

    public boolean ADSDKEnable() {
        if (mADSDKEnable == null) {
            Class<?> aClass = null;
            try {
                //尝试检查是否存在广告SDK，不存在抛出异常
                aClass = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // True only when Class.forName found the class; a ClassNotFoundException leaves aClass
            // null. The result is never looked up again.
            mADSDKEnable = aClass != null;
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }
        return mADSDKEnable;
    }

    public void init(Context context, boolean packed) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, packed);
        }
    }

    /**
     * Requests exactly one ad.
     */
    public void loadListAd(final Context context, String position, @Nullable String ADPlaceId, boolean darkMode, final ListAdCallback callback, AdPosition adPosition) {
        loadListAd(context, position, ADPlaceId, 1, darkMode, callback,adPosition);
    }

    public void loadListAd(final Context context, String position, @Nullable String ADPlaceId, int reqAdCount, boolean darkMode, final ListAdCallback callback,AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", position, ADPlaceId, reqAdCount));
        if (ADSDKEnable()) {
            // With a null or empty place id nothing is requested and the callback is never
            // invoked, so callers must not wait on it.
            if (!TextUtils.isEmpty(ADPlaceId)) {
                // The caller's callback is wrapped so that SDK events reach it through
                // null-checked forwarding.
                JJAdManager.getInstance().getFeedAdView(context, position, ADPlaceId, reqAdCount, darkMode, new ListAdCallbackImpl(callback),adPosition);
            }
        }
    }

    /**
     * Ignores ADPlaceId, reqAdCount, darkMode and adPosition, and never touches the SDK; it always
     * delivers one locally built view.
     */
    public void loadListAd_debug(final Context context, String position, @Nullable String ADPlaceId, int reqAdCount, boolean darkMode, final ListAdCallback callback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", position, ADPlaceId, reqAdCount));
        // Runs on the main thread after 2000 ms, so the callback runs on the UI thread, as a real
        // load would.
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<AdBaseView> adBaseViewList= new ArrayList<>();
                adBaseViewList.add(createBottomAd(context));
                callback.loadAdSuccess(adBaseViewList);
            }
        },2000);
    }

    /**
     * Builds a black container whose centred white text fills it; padding is 100 px above and
     * below, with none at the sides.
     */
    public static AdBaseView createBottomAd(Context context) {
        AdBaseView adBaseView = new AdBaseView(context);
        adBaseView.setBackgroundColor(Color.BLACK);
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv.setText("这是一个广告");
        tv.setPadding(0, 100, 0, 100);
        tv.setTextColor(Color.WHITE);
        adBaseView.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }
    //插屏广告
    public void loadInterstitialAd(Context context, String position, @Nullable String ADPlaceId, InterstitialAdCallback callback) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", position, ADPlaceId));
        if (ADSDKEnable()) {
            // As with list ads, an empty place id means no request and no callback.
            if (!TextUtils.isEmpty(ADPlaceId)) {
                JJAdManager.getInstance().getInterstitialAd(context, position, ADPlaceId, new InterstitialAdCallbackImpl(callback));
            }
        }
    }

    /**
     * Does nothing when ADSDKEnable() is false.
     */
    public void resume(String position) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", position));
        if (!ADSDKEnable()) return;
        List<String> list = new ArrayList<>();
        list.add(position);
        JJAdManager.getInstance().onResume(list);
    }

    /**
     * Guarded like resume; wraps the single position in a list for the SDK.
     */
    public void destroy(String position) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", position));
        if (!ADSDKEnable()) return;
        List<String> list = new ArrayList<>();
        list.add(position);
        JJAdManager.getInstance().onDestroy(list);
    }

    /**
     * Unlike the single-position overload, this one does not log and passes the caller's list to
     * the SDK as it is.
     */
    public void destroy(List<String> list) {
        if (!ADSDKEnable()) return;
        JJAdManager.getInstance().onDestroy(list);
    }

    /**
     * Caller-side interstitial events; InterstitialAdCallbackImpl forwards each SDK event to the
     * method of the same name.
     */
    public interface InterstitialAdCallback {
        void onAdClick();

        void onAdClose();

        void onError();

        void onADExposure();

        void onAdLoaded(AdBaseView adBaseView);

        void onADDismissed();
    }

    /**
     * Empty implementation of the SDK listener, so a caller can extend it and override only the
     * events it needs.
     */
    public static class BannerAdCallback implements JJAdManager.AdEventListener {

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onADExposure() {

        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {

        }

        @Override
        public void onADDismissed() {

        }
    }

    /**
     * Allows a null caller callback: every forwarded event checks for null first and is dropped if
     * there is no callback.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {
        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback callback) {
            this.mInterstitialAdCallback = callback;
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
        public void onAdLoaded(AdBaseView adBaseView) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdLoaded(adBaseView);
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
     * A class rather than an interface, so callers override only the overloads they use; the rest
     * do nothing.
     */
    public static class ListAdCallback {
        public void loadAdSuccess(List<AdBaseView> list) {

        }
        public void loadAdSuccess(List<AdBaseData> datas, List<AdBaseView> list) {

        }
        public void removeView(AdBaseView adBaseView){
        }
    }

    /**
     * Adapts the SDK's native ad listener to ListAdCallback, dropping events when the callback is
     * null.
     */
    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {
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
        public void removeView(AdBaseView adBaseView) {
            if (mListAdCallback != null) {
                mListAdCallback.removeView(adBaseView);
            }
        }

        @Override
        public void loadAdSuccess(List<AdBaseData> datas, List<AdBaseView> list) {
            // The list-only overload is called first, so a caller that overrides only
            // loadAdSuccess(List) still gets the views. A caller that overrides both overloads
            // receives the same views twice, list-only first.
            loadAdSuccess(list);

            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(datas, list);
            }
        }
    }
}
