/*
 * Wraps the JJAdManager ad SDK so the feed can ask for list (feed) ads and interstitial ads, and
 * release or resume ad places, without depending on the SDK being present. ADSDKEnable() checks
 * once, by reflection, whether the SDK class can be loaded and caches the answer; every SDK call
 * is made only when that answer is true. Results come back through private adapter classes that
 * forward each SDK event to the caller's ListAdCallback or InterstitialAdCallback, skipping it
 * when the callback is null. A debug path skips the SDK and posts a locally built placeholder view
 * after a delay.
 */
package tibl.app.sdk.news.feed.core.infostream;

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

import tibl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.news.feed.core.infostream.common.thread.UiThreadUtil;

/**
 * 广告SDK调用包装
 */
@Keep
public class AdSdKWrapper {
    private static final String TAG = "AdSdKWrapper";
    /**
     * Boxed on purpose: null means "not checked yet", and after the first ADSDKEnable() call it
     * holds the cached true/false result.
     */
    private Boolean mADSDKEnable;

    /**
     * volatile is needed for the double-checked locking in getInstance(), so that another thread
     * never sees a reference to a half-built instance.
     */
    private static volatile AdSdKWrapper sInstance;

    private AdSdKWrapper() {
    }

    /**
     * Builds a stand-alone placeholder ad without touching the SDK: a black container whose child
     * TextView fills it, centres white text and adds 100 px of padding above and below.
     * loadListAd_debug delivers this view.
     */
    public static AdBaseView createBottomAd(Context context) {
        AdBaseView bottomAdView = new AdBaseView(context);
        bottomAdView.setBackgroundColor(Color.BLACK);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0,100,0,100);
        textView.setTextColor(Color.WHITE);
        bottomAdView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return bottomAdView;
    }

    /**
     * Lazy singleton with double-checked locking: the unsynchronized first check avoids locking
     * once the instance exists, and the second check inside the lock stops two racing threads from
     * each creating one.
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
     * Class.forName either returns a non-null Class or throws, so the result is true exactly when
     * JJAdManager can be loaded and false on ClassNotFoundException. Only the first call does the
     * lookup; later calls return the cached field.
     */
    public boolean ADSDKEnable() {
        if (mADSDKEnable == null) {
            try {
                Class<?> clazz = Class.forName("com.smart.system.advertisement.JJAdManager");
                mADSDKEnable = (clazz != null);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                mADSDKEnable = false;
            }
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }
        return mADSDKEnable;
    }

    /**
     * Wraps a single id in a list and forwards it. Like init and the load methods, destroy and
     * resume check ADSDKEnable() first.
     */
    public void destroy(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", ADPlaceId));
        List<String> ADPlaceIdList = new ArrayList<>();
        ADPlaceIdList.add(ADPlaceId);
        destroy(ADPlaceIdList);
    }

    /**
     * Does nothing when the SDK class is absent, so hosts without the SDK can call it
     * unconditionally.
     */
    public void init(Context context, boolean enableLog) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, enableLog);
        }
    }

    /**
     * Returns silently without ever calling the callback when the SDK is absent or ADPlaceId is
     * null or empty (TextUtils.isEmpty treats both alike). The callback is wrapped in
     * InterstitialAdCallbackImpl, so a null interstitialAdCallback is tolerated.
     */
    public void loadInterstitialAd(Context context, final String positionId, @Nullable String ADPlaceId, InterstitialAdCallback interstitialAdCallback) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", positionId, ADPlaceId));
        if (ADSDKEnable()) {
            if (!TextUtils.isEmpty(ADPlaceId)) {
                JJAdManager.getInstance().getInterstitialAd(context, positionId, ADPlaceId, new InterstitialAdCallbackImpl(interstitialAdCallback));
            }
        }
    }

    /**
     * Convenience overload that requests exactly one ad (reqAdCount = 1).
     */
    public void loadListAd(Context context, final String positionId, @Nullable String ADPlaceId, boolean hasSdkLogo, ListAdCallback listAdCallback, AdPosition position) {
        loadListAd(context, positionId, ADPlaceId, 1, hasSdkLogo, listAdCallback, position);
    }

    /**
     * Same gating as loadInterstitialAd: no SDK or an empty ADPlaceId means no request and no
     * callback. reqAdCount, hasSdkLogo and position are passed to getFeedAdView unchanged.
     */
    public void loadListAd(Context context, final String positionId, @Nullable final String ADPlaceId, int reqAdCount, boolean hasSdkLogo, ListAdCallback listAdCallback, AdPosition position) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqAdCount));
        if (ADSDKEnable()) {
            if (!TextUtils.isEmpty(ADPlaceId)) {
                JJAdManager.getInstance().getFeedAdView(context, positionId, ADPlaceId, reqAdCount, hasSdkLogo, new ListAdCallbackImpl(listAdCallback), position);
            }
        }
    }

    /**
     * 發送一個廣告
     */
    public void loadListAd_debug(final Context context, final String positionId, @Nullable final String ADPlaceId, int reqAdCount, boolean hasSdkLogo, final ListAdCallback listAdCallback, AdPosition position) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqAdCount));
        // Ignores the SDK and every request parameter except context: after 2000 ms on the main
        // handler it always delivers a one-element list from createBottomAd, whatever reqAdCount
        // says. listAdCallback is called directly, not through ListAdCallbackImpl, so it must be
        // non-null here.
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<AdBaseView> list = new ArrayList<>();
                AdBaseView view = createBottomAd(context);
                list.add(view);
                listAdCallback.loadAdSuccess(list);
            }
        }, 2000);
    }

    /**
     * Forwards the whole list in one onDestroy call, and only when the SDK is present.
     */
    public void destroy(List<String> ADPlaceIdList) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().onDestroy(ADPlaceIdList);
        }
    }

    /**
     * Calls the ad SDK only when ADSDKEnable() is true.
     */
    public void resume(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", ADPlaceId));
        List<String> ADPlaceIdList = new ArrayList<>();
        ADPlaceIdList.add(ADPlaceId);

        if (ADSDKEnable()) {
            JJAdManager.getInstance().onResume(ADPlaceIdList);
        }
    }

    /**
     * Adapter from the SDK's ADNativeUnifiedListener to ListAdCallback; every method checks the
     * wrapped callback for null, so a request may pass none.
     */
    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {
        private ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(ListAdCallback listAdCallback) {
            this.mListAdCallback = listAdCallback;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> mNativeAdViewList) {
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(mNativeAdViewList);
            }
        }

        @Override
        public void removeView(AdBaseView pAdView) {
            if (mListAdCallback != null) {
                mListAdCallback.removeView(pAdView);
            }
        }

        @Override
        public void loadAdSuccess(List<AdBaseData> pAdBaseDataList, List<AdBaseView> mNativeAdViewList) {
            // Calling the single-argument overload first means one two-argument success event
            // reaches the caller's ListAdCallback twice: first loadAdSuccess(views), then
            // loadAdSuccess(data, views).
            loadAdSuccess(mNativeAdViewList);
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(pAdBaseDataList, mNativeAdViewList);
            }
        }
    }

    /**
     * A class with empty bodies rather than an interface, so callers override only the events they
     * care about.
     */
    public static class ListAdCallback {

        /***
         * 信息流统一广告加载成功
         *
         * @param mNativeAdViewList 返回广告View
         */
        public void loadAdSuccess(List<com.smart.system.advertisement.AdBaseView> mNativeAdViewList) {
        }

        public void removeView(AdBaseView pAdView) {

        }
        public void loadAdSuccess(List<AdBaseData> pAdBaseDataList, List<AdBaseView> mNativeAdViewList) {
        }

    }

    /**
     * Adapter from the SDK's AdEventListener to InterstitialAdCallback; each of the six events is
     * forwarded one to one, and only when the wrapped callback is non-null.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {
        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback interstitialAdCallback) {
            this.mInterstitialAdCallback = interstitialAdCallback;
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
        public void onAdLoaded(AdBaseView p0) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdLoaded(p0);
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
     * Unlike ListAdCallback this is an interface, so an implementer must supply all six methods,
     * even those it ignores.
     */
    public interface InterstitialAdCallback {
        /**
         * 插屏关闭时触发
         * 插屏弹出到关闭时触发
         */
        void onADDismissed();

        /**
         * 插屏出现被看到时触发
         * 但不代表点击，当被点击后，onAdClick触发
         */
        void onADExposure();

        /**
         * 插屏点击时触发
         */
        void onAdClick();

        /**
         * 广告关闭按钮被点击
         */
        void onAdClose();

        /**
         * 广告加载成功，拿到返回的广告view
         */
        void onAdLoaded(AdBaseView adview);

        /**
         * 广告出错时触发
         */
        void onError();
    }

    /**
     * Implements the SDK listener directly with empty bodies, so it can be handed to the SDK as is
     * and subclassed to override single events.
     */
    public static class BannerAdCallback implements JJAdManager.AdEventListener {
        /***
         * 插屏关闭时触发
         */
        @Override
        public void onADDismissed() {

        }

        /***
         * banner被点击
         */
        @Override
        public void onAdClick() {

        }

        /***
         * 广告关闭按钮被点击
         */
        @Override
        public void onAdClose() {

        }

        /***
         * 出错时触发
         */
        @Override
        public void onError() {

        }

        /***
         * 插屏出现被看到时触发
         */
        public void onADExposure() {

        }

        /***
         * 广告加载完成
         */
        @Override
        public void onAdLoaded(AdBaseView p0) {

        }
    }
}
