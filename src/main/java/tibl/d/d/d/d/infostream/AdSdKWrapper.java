/*
 * Lets the app run whether or not the JJAdManager class is present: each call into it is guarded
 * by ADSDKEnable, which looks the class up once and caches the answer. Load methods wrap the app's
 * own callbacks in private adapters that forward library events and do nothing when no callback
 * was given. One instance is shared through getInstance, and the nested classes and interface
 * define what callers implement or subclass.
 */
package tibl.d.d.d.d.infostream;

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

import app.feed.news.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.thread.UiThreadUtil;

@Keep
public class AdSdKWrapper {

    private static final String TAG = "AdSdKWrapper";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile AdSdKWrapper sInstance;
    /**
     * Null until the first ADSDKEnable call, then holds the cached lookup result.
     */
    private Boolean mADSDKEnable;

    /**
     * Builds a placeholder locally: a black container with one white, centered label filling it
     * (-1 is MATCH_PARENT) and 100 px of padding above and below.
     */
    public static AdBaseView createBottomAd(Context context) {
        AdBaseView bottomView = new AdBaseView(context);
        bottomView.setBackgroundColor(0xFF000000);

        TextView adTv = new TextView(context);
        adTv.setGravity(Gravity.CENTER);
        adTv.setText("这是一个广告");
        adTv.setPadding(0, 100, 0, 100);
        adTv.setTextColor(Color.WHITE);
        bottomView.addView(adTv, new ViewGroup.LayoutParams(-1, -1));

        return bottomView;
    }

    public static AdSdKWrapper getInstance() {
        // The first, unlocked check keeps later calls lock-free. The second check stops two
        // threads that both saw null from each creating an instance.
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

    /**
     * The lookup runs once. A ClassNotFoundException is printed and stored as false, and that
     * answer is kept for the life of the instance.
     */
    public boolean ADSDKEnable() {
        if (mADSDKEnable == null) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            mADSDKEnable = (clazz != null) ? true : false;
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }

        return mADSDKEnable;
    }

    /**
     * Like load and init, this skips JJAdManager when ADSDKEnable is false.
     */
    public void destroy(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", ADPlaceId));
        // The list is built before the enabled check, and a null id is passed along inside it.
        List<String> positions = new ArrayList<String>();
        positions.add(ADPlaceId);
        if (ADSDKEnable()) {
            JJAdManager.getInstance().onDestroy(positions);
        }
    }

    public void init(Context context, boolean isHuawei) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, isHuawei);
        }
    }

    /**
     * Returns without firing any callback when the library is absent or ADPlaceId is null or
     * empty. Otherwise the callback, which may be null, is wrapped in InterstitialAdCallbackImpl.
     */
    public void loadInterstitialAd(Context context, String appId, @Nullable String ADPlaceId, InterstitialAdCallback callback) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", appId, ADPlaceId));
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            JJAdManager.getInstance().getInterstitialAd(context, appId, ADPlaceId, new InterstitialAdCallbackImpl(callback));
        }
    }

    /**
     * Requests exactly one ad.
     */
    public void loadListAd(Context context, String appId, @Nullable String ADPlaceId, boolean isFirstLoadAd, ListAdCallback listCallback, AdPosition adPosition) {
        loadListAd(context, appId, ADPlaceId, 1, isFirstLoadAd, listCallback, adPosition);
    }

    /**
     * If the library is absent or ADPlaceId is empty, nothing is requested and listCallback is
     * never called, so callers must not wait on a reply.
     */
    public void loadListAd(Context context, String appId, @Nullable String ADPlaceId, int reqAdCount, final boolean isFirstLoadAd,  ListAdCallback listCallback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", appId, ADPlaceId, reqAdCount));
        if (ADSDKEnable() && !TextUtils.isEmpty(ADPlaceId)) {
            JJAdManager.getInstance().getFeedAdView(context, appId, ADPlaceId, reqAdCount, isFirstLoadAd, new ListAdCallbackImpl(listCallback), adPosition);
        }
    }

    /**
     * Debug variant: delivers a locally built placeholder ad after a delay.
     */
    public void loadListAd_debug(Context context, String appId, @Nullable String ADPlaceId, int reqAdCount, final boolean isFirstLoadAd, ListAdCallback listCallback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", appId, ADPlaceId, reqAdCount));
        // Runs on the main handler 2000 ms later and calls listCallback directly, so the callback
        // must be non-null. The result is always one createBottomAd view, whatever the id, count,
        // flag or position arguments are.
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<AdBaseView> views = new ArrayList<>();
                views.add(AdSdKWrapper.createBottomAd(context));
                listCallback.loadAdSuccess(views);
            }
        }, 2000);
    }

    /**
     * Same pattern as destroy(String), but it reaches onResume.
     */
    public void resume(String ADPlaceId) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", ADPlaceId));
        List<String> positions = new ArrayList<String>();
        positions.add(ADPlaceId);
        if (ADSDKEnable()) {
            JJAdManager.getInstance().onResume(positions);
        }
    }

    /**
     * Passes the list through unchanged and logs nothing.
     */
    public void destroy(List<String> ADPlaceId) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().onDestroy(ADPlaceId);
        }
    }

    /**
     * Empty bodies let callers override only what they need. If a subclass overrides both
     * loadAdSuccess methods, one library delivery reaches it twice, as ListAdCallbackImpl shows.
     */
    public static class ListAdCallback {
        public void loadAdSuccess(List<AdBaseView> adBaseViews) {
        }

        public void loadAdSuccess(List<AdBaseData> adBaseDatas, List<AdBaseView> adBaseViews) {
        }

        public void removeView(AdBaseView adBaseView) {

        }

    }

    /**
     * Forwards each event to the same-named InterstitialAdCallback method and does nothing when
     * the callback is null.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {
        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback interstitialAdCallback) {
            mInterstitialAdCallback = interstitialAdCallback;
        }

        @Override
        public void onADDismissed() {
            if (null != mInterstitialAdCallback) {
                mInterstitialAdCallback.onADDismissed();
            }
        }

        public void onADExposure() {
            if (null != mInterstitialAdCallback) {
                mInterstitialAdCallback.onADExposure();
            }
        }

        @Override
        public void onAdClick() {
            if (null != mInterstitialAdCallback) {
                mInterstitialAdCallback.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (null != mInterstitialAdCallback) {
                mInterstitialAdCallback.onAdClose();
            }
        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {
            if (null != mInterstitialAdCallback) {
                mInterstitialAdCallback.onAdLoaded(adBaseView);
            }
        }

        @Override
        public void onError() {
            if (null != mInterstitialAdCallback) {
                mInterstitialAdCallback.onError();
            }
        }
    }

    /**
     * Forwards library list events to ListAdCallback, with the same tolerance for a null callback.
     */
    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {
        private ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(ListAdCallback listAdCallback) {
            mListAdCallback = listAdCallback;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> adBaseViews) {
            if (null != mListAdCallback) {
                mListAdCallback.loadAdSuccess(adBaseViews);
            }
        }

        @Override
        public void removeView(AdBaseView adBaseView) {
            if (null != mListAdCallback) {
                mListAdCallback.removeView(adBaseView);
            }
        }

        @Override
        public void loadAdSuccess(List<AdBaseData> adBaseDatas, List<AdBaseView> adBaseViews) {
            // Calls this adapter's one-argument method first, which forwards only the views, and
            // then passes the data and views together. One delivery therefore produces two calls,
            // with the views-only call first.
            loadAdSuccess(adBaseViews);
            if (null != mListAdCallback) {
                mListAdCallback.loadAdSuccess(adBaseDatas, adBaseViews);
            }
        }
    }

    /**
     * Implements the library listener directly with empty bodies, for subclassing without an
     * adapter.
     */
    public static class BannerAdCallback implements JJAdManager.AdEventListener {

        public void onADExposure() {
        }

        @Override
        public void onADDismissed() {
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

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {
        }
    }

    public interface InterstitialAdCallback {

        void onADDismissed();

        void onADExposure();

        void onAdClick();

        void onAdClose();

        void onError();

        void onAdLoaded(AdBaseView adBaseView);
    }
}
