/*
 * Wraps an optional ad SDK behind a lazily created singleton. Each method that reaches JJAdManager
 * first calls ADSDKEnable, which probes for the SDK class by reflection once and caches the
 * answer. Without the SDK, those methods only log and return. The load methods also skip the SDK
 * when the place id is null or empty, and hand it private adapters that forward events to the
 * caller's callback only when that callback is non-null. createBottomAd and loadListAd_debug
 * produce a placeholder ad without calling JJAdManager.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import android.content.Context;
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

import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.module.infostream.common.thread.UiThreadUtil;

@Keep
public class AdSdKWrapper {
    private static final String TAG = "AdSdKWrapper";

    private static volatile AdSdKWrapper sInstance;
    /**
     * Null means not yet probed; after the first ADSDKEnable call it holds the cached result for
     * the life of the singleton.
     */
    private Boolean mADSDKEnable;

    private AdSdKWrapper() {
    }

    /**
     * Builds a placeholder ad: a black AdBaseView filled by a centred white label with 100 px top
     * and bottom padding (setPadding takes pixels). loadListAd_debug delivers it in place of a
     * real ad.
     */
    public static AdBaseView createBottomAd(Context context) {
        AdBaseView adBaseView = new AdBaseView(context);

        adBaseView.setBackgroundColor(0xff000000);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        textView.setTextColor(0xffffffff);
        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Double-checked locking: the unsynchronised first check keeps later calls lock-free, and
     * sInstance is volatile so another thread never sees a half-built instance.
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
     * If loading the SDK manager class by name throws, the exception is printed and the result is
     * false. Either way the answer is stored in mADSDKEnable, and later calls return it without
     * another lookup.
     */
    public boolean ADSDKEnable() {
        if (mADSDKEnable == null) {
            Class adClass = null;
            try {
                adClass = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            mADSDKEnable = (adClass != null);
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }
        return mADSDKEnable;
    }

    /**
     * Wraps the single id in a list because the SDK's onDestroy takes a list. Like the load
     * methods, this does nothing when ADSDKEnable is false.
     */
    public void destroy(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        List<String> placeIdList = new ArrayList<>();
        placeIdList.add(ADPlaceId);
        JJAdManager.getInstance().onDestroy(placeIdList);
    }

    public void init(Context appContext, boolean debugEnable) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(appContext, debugEnable);
        }
    }

    /**
     * The SDK is asked only when it is present and ADPlaceId is neither null nor empty; otherwise
     * nothing is requested and the callback is never invoked, so callers must not wait on it.
     */
    public void loadInterstitialAd(Context context, String positionId, @Nullable String ADPlaceId, InterstitialAdCallback interstitialAdCallback) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", positionId, ADPlaceId));
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            JJAdManager.getInstance().getInterstitialAd(context,
                    positionId,
                    ADPlaceId,
                    new InterstitialAdCallbackImpl(interstitialAdCallback));
        }
    }

    /**
     * Convenience overload that asks for exactly one ad (reqAdCount = 1).
     */
    public void loadListAd(Context context, String positionId, @Nullable String ADPlaceId, boolean isAddClearCache, ListAdCallback listAdCallback, AdPosition position) {
        loadListAd(context, positionId, ADPlaceId, 1, isAddClearCache, listAdCallback, position);
    }

    /**
     * Debug variant of loadListAd that ignores positionId, ADPlaceId, reqAdCount, isAddClearCache
     * and position, and skips the SDK check. After 2000 ms on the main thread it passes a
     * one-element list holding createBottomAd's view to the single-list loadAdSuccess. callback is
     * used without a null check, so it must be non-null.
     */
    public void loadListAd_debug(final Context context, String positionId, @Nullable String ADPlaceId, int reqAdCount, boolean isAddClearCache, final ListAdCallback callback, AdPosition position) {
        String msg = String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqAdCount);
        DebugLogUtil.d(TAG, msg);
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<AdBaseView> list = new ArrayList<>();
                AdBaseView adBaseView = AdSdKWrapper.createBottomAd(context);
                list.add(adBaseView);
                callback.loadAdSuccess(list);
            }
        }, 2000);
    }

    /**
     * Same gate as the interstitial load: with the SDK missing or an empty ADPlaceId nothing is
     * requested and listAdCallback never hears back.
     */
    public void loadListAd(Context context, String positionId, @Nullable String ADPlaceId, int reqAdCount, boolean isAddClearCache, ListAdCallback listAdCallback, AdPosition position) {
        String msg = String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, ADPlaceId, reqAdCount);
        DebugLogUtil.d(TAG, msg);
        if (ADSDKEnable()
                && !TextUtils.isEmpty(ADPlaceId)
        ) {
            JJAdManager.getInstance().getFeedAdView(context,
                    positionId,
                    ADPlaceId,
                    reqAdCount,
                    isAddClearCache,
                    new ListAdCallbackImpl(listAdCallback),
                    position);
        }
    }

    /**
     * Passes one id to the SDK's list-based onResume; nothing happens when the SDK is absent.
     */
    public void resume(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        List<String> placeIdList = new ArrayList<>();
        placeIdList.add(ADPlaceId);
        JJAdManager.getInstance().onResume(placeIdList);
    }

    /**
     * Hands the caller's list to the SDK as is; unlike the single-id overload it logs nothing.
     */
    public void destroy(List<String> list) {
        if (!ADSDKEnable()) return;
        JJAdManager.getInstance().onDestroy(list);
    }

    /**
     * Empty implementation of the SDK listener, so a subclass can override just the events it
     * needs.
     */
    public static class BannerAdCallback implements JJAdManager.AdEventListener {
        @Override
        public void onAdLoaded(AdBaseView adBaseView) {

        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onAdClick() {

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
     * Caller-side mirror of the SDK's event listener; InterstitialAdCallbackImpl forwards each SDK
     * event to the method of the same name here.
     */
    public interface InterstitialAdCallback {
        void onAdLoaded(AdBaseView adBaseView);

        void onAdClose();

        void onAdClick();

        void onError();

        void onADExposure();

        void onADDismissed();
    }

    /**
     * A class with empty methods rather than an interface, so callers override only the delivery
     * forms they use.
     */
    public static class ListAdCallback {
        public void loadAdSuccess(List<AdBaseView> adViews) {

        }

        public void loadAdSuccess(List<AdBaseData> adViews, List<AdBaseView> listADData) {

        }

        public void removeView(AdBaseView bean) {

        }
    }

    /**
     * Adapter that loadInterstitialAd hands to the SDK; each event goes to the wrapped callback's
     * method of the same name, and is dropped when that callback is null.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {
        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback interstitialAdCallback) {
            this.mInterstitialAdCallback = interstitialAdCallback;
        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdLoaded(adBaseView);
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

    /**
     * Adapter that loadListAd hands to the SDK; it forwards deliveries and removals to the wrapped
     * ListAdCallback, dropping them when it is null.
     */
    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {
        private ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(ListAdCallback listAdCallback) {
            this.mListAdCallback = listAdCallback;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> adViewList) {
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(adViewList);
            }
        }

        @Override
        public void removeView(AdBaseView adBaseView) {
            if (mListAdCallback != null) {
                mListAdCallback.removeView(adBaseView);
            }
        }

        /**
         * One SDK delivery here reaches the caller twice: first as loadAdSuccess(listADView)
         * through the single-list path, then as loadAdSuccess(listADData, listADView). A
         * ListAdCallback that overrides both methods would handle the same views twice.
         */
        @Override
        public void loadAdSuccess(List<AdBaseData> listADData, List<AdBaseView> listADView) {
            loadAdSuccess(listADView);
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(listADData, listADView);
            }
        }
    }
}
