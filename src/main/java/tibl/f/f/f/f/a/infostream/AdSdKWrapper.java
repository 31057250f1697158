/*
 * Singleton front for the JJAdManager ad SDK. It finds out once, by reflection, whether the SDK
 * class is present, and skips every init, load, resume and destroy call when it is not. The load
 * methods also return quietly when the place id is null or empty, and then no callback fires.
 * Private adapters turn SDK listener calls into this module's ListAdCallback and
 * InterstitialAdCallback types and skip null callbacks. loadListAd_debug bypasses the SDK and,
 * after a delay, delivers a locally built placeholder view.
 */
package tibl.f.f.f.f.a.infostream;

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

import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.common.thread.UiThreadUtil;

@Keep
public class AdSdKWrapper {
    private static final String TAG = "AdSdKWrapper";

    /**
     * Boxed so that null means not yet checked; ADSDKEnable() fills it in on its first call and
     * reuses it afterwards.
     */
    private Boolean mADSDKEnable;

    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile AdSdKWrapper sInstance;

    private AdSdKWrapper() {
    }

    /**
     * Builds a black AdBaseView holding centered white placeholder text with 100 px padding above
     * and below, filling its parent.
     */
    public static AdBaseView createBottomAd(Context context) {
        AdBaseView adBaseView = new AdBaseView(context);
        adBaseView.setBackgroundColor(Color.BLACK);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        textView.setTextColor(Color.WHITE);
        adBaseView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    /**
     * Double-checked locking: only the first callers take the lock, and the second null check
     * stops two threads from each creating an instance.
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
     * A missing SDK class throws ClassNotFoundException, which is printed and leaves clazz null,
     * so the cached result is false.
     */
    public boolean ADSDKEnable() {
        if (mADSDKEnable == null) {
            Class clazz = null;
            try {
                clazz = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            mADSDKEnable = clazz != null;
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }

        return mADSDKEnable;
    }

    /**
     * Wraps the single id in a one-element list for the SDK; the log line is written even when the
     * SDK is absent.
     */
    public void destroy(String szADPlaceId) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", szADPlaceId));

        List<String> listPlaceId = new ArrayList<>();
        listPlaceId.add(szADPlaceId);

        if (ADSDKEnable()) {
            JJAdManager.getInstance().onDestroy(listPlaceId);
        }
    }

    public void init(Context context, boolean debugMode) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, debugMode);
        }
    }

    /**
     * 加载插屏广告
     */
    public void loadInterstitialAd(Context context, String szPostinTag, @Nullable String szADPlaceId, InterstitialAdCallback callback) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", szPostinTag, szADPlaceId));

        // When the SDK is absent or the place id is empty, the callback is never called.
        if (ADSDKEnable()) {
            if (!TextUtils.isEmpty(szADPlaceId)) {
                JJAdManager.getInstance().getInterstitialAd(context, szPostinTag, szADPlaceId,
                        new InterstitialAdCallbackImpl(callback));
            }
        }
    }

    /**
     * 加载信息流广告，请求数量为1
     */
    public void loadListAd(Context context, String positionId, @Nullable String szADPlaceId, boolean show, ListAdCallback callback, AdPosition adPosition) {
        // Requests exactly one feed ad through the full overload.
        loadListAd(context, positionId, szADPlaceId, 1, show, callback, adPosition);
    }

    public void loadListAd_debug(Context context, String positionId, @Nullable String szADPlaceId,
                                 int count, boolean show, ListAdCallback callback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, szADPlaceId, count));

        // Ignores the SDK, place id, count, show and adPosition. After 2000 ms it posts one
        // createBottomAd view to the callback on the main handler, and the callback must not be
        // null.
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<AdBaseView> listView = new ArrayList<>();
                listView.add(createBottomAd(context));

                callback.loadAdSuccess(listView);
            }
        }, 2 * 1000);
    }

    /**
     * @param count 广告数量
     */
    public void loadListAd(Context context, String positionId, @Nullable String szADPlaceId,
                           int count, boolean show, ListAdCallback callback, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionId, szADPlaceId, count));

        // Same silent return as the interstitial load: with no SDK or an empty place id, the
        // callback never fires.
        if (ADSDKEnable()) {
            if (!TextUtils.isEmpty(szADPlaceId)) {
                JJAdManager.getInstance().getFeedAdView(context, positionId, szADPlaceId, count, show, new ListAdCallbackImpl(callback),
                        adPosition);
            }
        }
    }

    /**
     * Adapts the SDK feed listener to ListAdCallback, passing each event on only when a callback
     * was given.
     */
    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {
        private ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(ListAdCallback callback) {
            mListAdCallback = callback;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> listView) {
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(listView);
            }
        }

        @Override
        public void removeView(AdBaseView adBaseView) {
            if (mListAdCallback != null) {
                mListAdCallback.removeView(adBaseView);
            }
        }

        @Override
        public void loadAdSuccess(List<AdBaseData> listData, List<AdBaseView> listView) {
            // The two-list event first passes the views through the one-list method, so the
            // ListAdCallback receives loadAdSuccess(listView) and then loadAdSuccess(listData,
            // listView).
            loadAdSuccess(listView);
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(listData, listView);
            }
        }
    }

    /**
     * Adapts the SDK interstitial listener to InterstitialAdCallback, method for method, dropping
     * events when the callback is null.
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
        public void onAdLoaded(AdBaseView baseView) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdLoaded(baseView);
            }
        }

        @Override
        public void onError() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onError();
            }
        }
    }

    public interface InterstitialAdCallback {
        public void onADDismissed();

        public void onADExposure();

        public void onAdClick();

        public void onAdClose();

        public void onAdLoaded(AdBaseView adBaseView);

        public void onError();
    }

    /**
     * Empty implementation of the SDK listener, so callers override only the events they need.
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
        public void onAdLoaded(AdBaseView baseView) {

        }

        @Override
        public void onError() {

        }
    }

    /**
     * A class with empty methods rather than an interface, so subclasses override only the events
     * they use.
     */
    public static class ListAdCallback {
        public void loadAdSuccess(List<AdBaseView> listView) {
        }

        public void removeView(AdBaseView adBaseView) {

        }

        public void loadAdSuccess(List<AdBaseData> listData, List<AdBaseView> listView) {
        }
    }

    public void resume(String szADPlaceId) {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", szADPlaceId));
        // Logs first and then returns before building the list when the SDK is absent.
        if (!ADSDKEnable()) return;

        List<String> listPlaceId = new ArrayList<>();
        listPlaceId.add(szADPlaceId);

        JJAdManager.getInstance().onResume(listPlaceId);
    }

    /**
     * Passes the caller's list to the SDK as is and writes no log.
     */
    public void destroy(List<String> listADPlaceId) {
        if (!ADSDKEnable()) return;
        JJAdManager.getInstance().onDestroy(listADPlaceId);
    }
}
