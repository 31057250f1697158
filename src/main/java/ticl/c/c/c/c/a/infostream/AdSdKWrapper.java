/*
 * Wraps the JJAdManager ad SDK so other code can load feed (list) and interstitial ads and release
 * or resume them by place id. A lazily created singleton checks once, by looking the class up by
 * name, whether JJAdManager can be loaded, and caches the answer. Each SDK-facing method checks
 * that flag first and otherwise returns without calling back. Caller callbacks are wrapped in
 * private adapters that implement the SDK listener interfaces and forward each event, tolerating a
 * null callback. A debug loader and createBottomAd build a local black view instead of calling the
 * SDK.
 */
package ticl.c.c.c.c.a.infostream;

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

import ticl.smart.system.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import ticl.smart.system.sdk.lib.core.infostream.common.thread.UiThreadUtil;

@Keep
public class AdSdKWrapper {
    private static final String TAG = "AdSdKWrapper";

    /**
     * Assigned once, under the class lock in getInstance; volatile so a thread that sees it
     * non-null also sees a fully constructed object.
     */
    private static volatile AdSdKWrapper sInstance = null;

    /**
     * Three-state cache for ADSDKEnable: null means not yet checked, after which it holds true or
     * false for the life of the instance.
     */
    private Boolean mADSDKEnable = null;

    /**
     * Private so that the only instance comes from getInstance.
     */
    private AdSdKWrapper() {
    }

    /**
     * Builds a black AdBaseView that fills its parent and holds a centred white TextView with 100
     * px of top and bottom padding; loadListAd_debug delivers this view as the only item in its
     * list.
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

    /**
     * Double-checked locking: the outer test keeps later calls lock-free, and the inner test
     * inside the lock stops two threads that both saw null from each creating an instance.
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
     * Looks up JJAdManager by name on the first call and caches whether that worked, so the lookup
     * runs once per instance; a missing class prints its stack trace and yields false instead of
     * throwing.
     */
    public boolean ADSDKEnable() {
        if (mADSDKEnable == null) {
            Class<JJAdManager> clazz = null;
            try {
                clazz = (Class<JJAdManager>) Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            mADSDKEnable = clazz != null;
            DebugLogUtil.d("AdSdKWrapper", "mADSDKEnable " + mADSDKEnable);
        }
        return mADSDKEnable;
    }

    /**
     * Like the load methods, this does nothing when ADSDKEnable() is false.
     */
    public void destroy(String ADPlaceId) {
        DebugLogUtil.d("AdSdKWrapper", String.format("destroy  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        // The SDK releases ad places by list, so the single id is wrapped in a one-element list; a
        // null id is added as a null element.
        List<String> list = new ArrayList<String>();
        list.add(ADPlaceId);
        JJAdManager.getInstance().onDestroy(list);
    }

    /**
     * Passes the context and test-log flag straight to the SDK; when the SDK is absent, nothing is
     * initialised and no error is raised.
     */
    public void init(Context context, boolean isTestLog) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, isTestLog);
        }
    }

    /**
     * Requests an interstitial only when the SDK is present and ADPlaceId is neither null nor
     * empty; otherwise it returns silently, and interstitialAdCallback gets neither a load nor an
     * error event.
     */
    public void loadInterstitialAd(final Context context, String productKey, @Nullable String ADPlaceId
            , InterstitialAdCallback interstitialAdCallback) {
        DebugLogUtil.d("AdSdKWrapper", String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", productKey, ADPlaceId));
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            JJAdManager.getInstance().getInterstitialAd(context, productKey, ADPlaceId, new InterstitialAdCallbackImpl(interstitialAdCallback));
        }
    }

    /**
     * Convenience overload that always asks for one ad: loadListAd(ctx, key, id, false, cb, pos)
     * becomes the seven-argument call with reqAdCount 1.
     */
    public void loadListAd(final Context context, String productKey, @Nullable String ADPlaceId
            , boolean immersiveVideo, ListAdCallback listAdCallback, AdPosition adPosition) {
        loadListAd(context, productKey, ADPlaceId, 1, immersiveVideo, listAdCallback, adPosition);
    }

    /**
     * Never calls the SDK: 2000 ms later, on the main handler, it hands listAdCallback a one-item
     * list from createBottomAd, whatever productKey, ADPlaceId, reqAdCount, immersiveVideo and
     * adPosition are. The pending Runnable keeps context reachable until it runs.
     */
    public void loadListAd_debug(final Context context, String productKey, @Nullable String ADPlaceId
            , int reqAdCount, boolean immersiveVideo, final ListAdCallback listAdCallback, AdPosition adPosition) {
        DebugLogUtil.d("AdSdKWrapper", String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", productKey, ADPlaceId, reqAdCount));
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<AdBaseView> adViewList = new ArrayList<>();
                adViewList.add(createBottomAd(context));
                listAdCallback.loadAdSuccess(adViewList);
            }
        }, 2000);
    }

    /**
     * Uses the same guard as loadInterstitialAd, so a missing SDK or an empty place id means no
     * request and no callback. reqAdCount, immersiveVideo and adPosition go to getFeedAdView
     * unchanged.
     */
    public void loadListAd(final Context context, String productKey, @Nullable String ADPlaceId
            , int reqAdCount, boolean immersiveVideo, ListAdCallback listAdCallback, AdPosition adPosition) {
        DebugLogUtil.d("AdSdKWrapper", String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", productKey, ADPlaceId, reqAdCount));
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            JJAdManager.getInstance().getFeedAdView(context, productKey, ADPlaceId, reqAdCount, immersiveVideo, new ListAdCallbackImpl(listAdCallback), adPosition);
        }
    }

    /**
     * Like destroy(String), this does nothing when ADSDKEnable() is false.
     */
    public void resume(String ADPlaceId) {
        DebugLogUtil.d("AdSdKWrapper", String.format("resume  ADPlaceId:%s", ADPlaceId));
        if (!ADSDKEnable()) return;
        List<String> list = new ArrayList<String>();
        list.add(ADPlaceId);
        JJAdManager.getInstance().onResume(list);
    }

    /**
     * Releases several place ids at once; unlike destroy(String), it logs nothing and hands the
     * caller's list to the SDK as it is.
     */
    public void destroy(List<String> list) {
        if (!ADSDKEnable()) return;
        JJAdManager.getInstance().onDestroy(list);
    }

    /**
     * Adapts the SDK feed listener to ListAdCallback, forwarding each event only when a callback
     * was supplied.
     */
    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {
        private ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(ListAdCallback listAdCallback) {
            mListAdCallback = listAdCallback;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> adViewList) {
            if (mListAdCallback != null) mListAdCallback.loadAdSuccess(adViewList);
        }

        @Override
        public void removeView(AdBaseView adBaseView) {
            if (mListAdCallback != null) mListAdCallback.removeView(adBaseView);
        }

        /**
         * For one SDK delivery that carries data, the caller first receives loadAdSuccess(views)
         * and then loadAdSuccess(data, views), so a callback that overrides both overloads sees
         * the same views twice.
         */
        @Override
        public void loadAdSuccess(List<AdBaseData> tempList, List<AdBaseView> listAdFeedView) {
            loadAdSuccess(listAdFeedView);
            if (mListAdCallback != null) mListAdCallback.loadAdSuccess(tempList, listAdFeedView);
        }
    }

    /**
     * Adapts the SDK event listener to InterstitialAdCallback; every event is dropped when the
     * wrapped callback is null.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {
        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback interstitialAdCallback) {
            this.mInterstitialAdCallback = interstitialAdCallback;
        }

        @Override
        public void onADDismissed() {
            if (mInterstitialAdCallback != null) mInterstitialAdCallback.onADDismissed();
        }

        public void onADExposure() {
            if (mInterstitialAdCallback != null) mInterstitialAdCallback.onADExposure();
        }

        @Override
        public void onAdClick() {
            if (mInterstitialAdCallback != null) mInterstitialAdCallback.onAdClick();
        }

        @Override
        public void onAdClose() {
            if (mInterstitialAdCallback != null) mInterstitialAdCallback.onAdClose();
        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {
            if (mInterstitialAdCallback != null) mInterstitialAdCallback.onAdLoaded(adBaseView);
        }

        @Override
        public void onError() {
            if (mInterstitialAdCallback != null) mInterstitialAdCallback.onError();
        }
    }

    /**
     * Caller-side interstitial events, one for each SDK listener method, relayed by
     * InterstitialAdCallbackImpl.
     */
    public interface InterstitialAdCallback {
        void onADDismissed();

        void onADExposure();

        void onAdClick();

        void onAdClose();

        void onAdLoaded(AdBaseView adBaseView);

        void onError();
    }

    /**
     * A class with empty bodies rather than an interface, so callers override only the overloads
     * they need.
     */
    public static class ListAdCallback {
        public void loadAdSuccess(List<AdBaseView> listAdFeedView) {
        }

        public void removeView(AdBaseView adBaseView) {
        }

        public void loadAdSuccess(List<AdBaseData> tempList, List<AdBaseView> listAdFeedView) {
        }
    }

    /**
     * No-op implementation of the SDK event listener; callers can subclass it and override only
     * the events they handle.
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
}
