/*
 * Wraps the JJAdManager ad library behind a lazily created singleton, so the feed can request,
 * resume and destroy ads without calling the library directly. ADSDKEnable checks once, by class
 * lookup, whether the library is present and caches the answer. Every method that calls the
 * library returns early when it is absent. The load methods also skip a null or empty ad place id,
 * and no callback fires in that case. Library events reach the caller's InterstitialAdCallback or
 * ListAdCallback through private adapter classes, which drop events when no callback was given.
 */
package tibl.f.f.f.f.infostream;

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

import lib.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import lib.news.feed.sdk.core.infostream.common.thread.UiThreadUtil;

@Keep
public class AdSdKWrapper {
    private static final String TAG = "AdSdKWrapper";
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile AdSdKWrapper sInstance = null;

    /**
     * Boxed so that null means not yet checked. Once ADSDKEnable has run, true or false is kept
     * for good.
     */
    private Boolean mADSDKEnable;

    private AdSdKWrapper() {
    }

    /**
     * Builds a placeholder ad view: a black background with a centered white text label filling it
     * and 100px padding above and below. loadListAd_debug delivers it.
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

    public boolean ADSDKEnable() {
        // Class.forName loads JJAdManager by name. ClassNotFoundException leaves mainADSDk null,
        // so the library counts as absent, and that answer is cached rather than retried.
        if (mADSDKEnable == null) {
            Class<?> mainADSDk = null;
            try {
                mainADSDk = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            mADSDKEnable = mainADSDk != null;
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }
        return mADSDKEnable;
    }

    public void destroy(String adPlaceId) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", adPlaceId));
        if (!ADSDKEnable()) return;
        // The library's onDestroy takes a list, so the single id is wrapped in a one-element list;
        // a null id is added as is.
        List<String> list = new ArrayList<>();
        list.add(adPlaceId);
        JJAdManager.getInstance().onDestroy(list);
    }

    /**
     * 初始化 ADSDK
     *
     * @param isDebug 是否调试模式
     */
    public void init(Context appContext, boolean isDebug) {
        // With the library absent this is a no-op, and every later library call is skipped as
        // well.
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(appContext, isDebug);
        }
    }

    public void loadInterstitialAd(Context context, String pageid, @Nullable String ADPlaceId, InterstitialAdCallback interstitialAdCallback) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", pageid, ADPlaceId));
        // Both conditions must hold. Otherwise interstitialAdCallback is never called, so callers
        // must not wait on it.
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            JJAdManager.getInstance().getInterstitialAd(context, pageid, ADPlaceId, new InterstitialAdCallbackImpl(interstitialAdCallback));
        }
    }
    /**
     * Adapter from the library's AdEventListener to InterstitialAdCallback. Each event is
     * forwarded one to one and dropped when the callback is null.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {

        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback interstitialAdCallback) {
            mInterstitialAdCallback = interstitialAdCallback;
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
        public void onADDismissed() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onADDismissed();
            }
        }
    }

    /**
     * Convenience overload that requests a single ad, with adCount 1.
     */
    public void loadListAd(Context context, String pageid, @Nullable String ADPlaceId, boolean isOnScreen, ListAdCallback callBack, AdPosition position) {
        loadListAd(context, pageid, ADPlaceId, 1, isOnScreen, callBack, position);
    }

    public void loadListAd(final Context context, String pageid, @Nullable String ADPlaceId, int adCount, boolean isOnScreen, final ListAdCallback callBack, AdPosition position) {

        DebugLogUtil.d(TAG, String.format(Locale.US,"loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", pageid, ADPlaceId, adCount));
        // Returns silently when the library is absent or the place id is null or empty; callBack
        // receives nothing in that case.
        if (!ADSDKEnable() || TextUtils.isEmpty(ADPlaceId)) {
            return;
        }
        JJAdManager.getInstance().getFeedAdView(context, pageid, ADPlaceId, adCount, isOnScreen, new ListAdCallbackImpl(callBack), position);
    }

    /**
     * Adapter from the library's ADNativeUnifiedListener to ListAdCallback, dropping events when
     * the callback is null.
     */
    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {

        private ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(ListAdCallback listAdCallback) {
            mListAdCallback = listAdCallback;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> data) {
            if(mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(data);
            }
        }

        @Override
        public void removeView(AdBaseView adView) {
            if(mListAdCallback != null) {
                mListAdCallback.removeView(adView);
            }
        }

        @Override
        public void loadAdSuccess(List<AdBaseData> toutiaoAds, List<AdBaseView> channelData) {
            // The two-list event reaches the callback twice: first as loadAdSuccess(channelData),
            // then as the two-list loadAdSuccess. A callback that overrides both methods therefore
            // sees the views in each call.
            loadAdSuccess(channelData);
            if(mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(toutiaoAds, channelData);
            }
        }
    }

    /**
     * Test path that bypasses both the library check and the place id check. After 2000 ms on the
     * main thread it delivers a list holding one createBottomAd view. callBack must not be null,
     * and the runnable keeps a reference to context until it runs.
     */
    public void loadListAd_debug(final Context context, String pageid, @Nullable String ADPlaceId, int adCount, boolean isOnScreen, final ListAdCallback callBack, AdPosition position) {

        DebugLogUtil.d(TAG, String.format(Locale.US,"loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", pageid, ADPlaceId, adCount));
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                List<AdBaseView> adList = new ArrayList<>();
                adList.add(createBottomAd(context));
                callBack.loadAdSuccess(adList);
            }
        }, 2000);
    }

    /**
     * 恢复
     */
    public void resume(String adPlaceId) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", adPlaceId));
        if (!ADSDKEnable()) return;
        // As in destroy(String), the id is wrapped in a one-element list for the library.
        List<String> list = new ArrayList<>();
        list.add(adPlaceId);
        JJAdManager.getInstance().onResume(list);
    }

    /**
     * 销毁
     */
    public void destroy(List<String> adPlaceId) {
        if (!ADSDKEnable()) return;
        // Passes the caller's list straight to the library, without logging.
        JJAdManager.getInstance().onDestroy(adPlaceId);
    }

    /**
     * No-op AdEventListener whose subclasses override only the events they need.
     */
    public static class BannerAdCallback implements JJAdManager.AdEventListener {
        @Override
        public void onAdLoaded(AdBaseView adBaseView) {

        }

        @Override
        public void onError() {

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
        public void onADDismissed() {

        }
    }
    /**
     * Base class with empty methods, so callers override only what they handle. A two-list success
     * event also triggers the one-list method first; see ListAdCallbackImpl.
     */
    public static class ListAdCallback {
        public void loadAdSuccess(List<AdBaseView> views) {
        }

        public void removeView(AdBaseView adView) {
        }

        public void loadAdSuccess(List<AdBaseData> list, List<AdBaseView> unifiedViewAddCallBackList){

        }

    }

    /**
     * Unlike ListAdCallback, all six events must be implemented, and InterstitialAdCallbackImpl
     * forwards each of them.
     */
    public interface InterstitialAdCallback {

        void onAdLoaded(AdBaseView adBaseView);

        void onError();

        void onADExposure();

        void onAdClick();

        void onAdClose();

        void onADDismissed();
    }
}
