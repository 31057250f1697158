/*
 * Wraps the optional ad SDK behind one shared instance. Each SDK call first asks ADSDKEnable(),
 * which checks once whether the JJAdManager class can be loaded, and only then forwards to
 * JJAdManager.getInstance(). When that class is absent, init, destroy and getDrawAdView do
 * nothing. Feed (list) ads take another path, through FeedAdWrapper.loadFeedAdWithOptions, with no
 * such check, and their results come back to a ListAdCallback. InterstitialAdCallbackImpl adapts
 * SDK ad events onto the simpler InterstitialAdCallback.
 */
package com.smart.system.infostream;

import android.content.Context;

import androidx.annotation.Keep;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AdSdKWrapper {

    private static final String TAG = "AdSdKWrapper";

    /**
     * volatile, so the double-checked locking in getInstance() hands other threads a fully built
     * instance.
     */
    private static volatile AdSdKWrapper sInstance;

    /**
     * Cached result of the class lookup. null means not yet checked; after the first check it
     * stays TRUE or FALSE for the life of the instance.
     */
    private Boolean mADSDKEnable;

    private AdSdKWrapper() {
    }

    public static AdSdKWrapper getInstance() {
        // The outer null test skips locking once the instance exists. The inner test, under the
        // class lock, stops two threads that both saw null from each creating an instance.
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
        if (mADSDKEnable == null) {
            Class c = null;
            try {
                // Class.forName also loads and initializes JJAdManager. A ClassNotFoundException
                // leaves c null, so the SDK counts as absent and every later call skips it.
                c = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            mADSDKEnable = c != null;
            DebugLogUtil.d(TAG, "mADSDKEnable " + mADSDKEnable);
        }
        return mADSDKEnable;
    }

    public void init(Context context, boolean isDebug) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, isDebug);
        }
    }

    public void destroy(Context context, List<String> adPlaceIds) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().onDestroy(adPlaceIds, context);
        }
    }

    public void destroy(Context context, String adPlaceId) {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", adPlaceId));
        // Wraps the single id in a one-element list, so both overloads use the same
        // onDestroy(List, Context) call. The log line above runs even when the SDK is absent.
        List<String> adPlaceIds = new ArrayList<>();
        adPlaceIds.add(adPlaceId);
        if (ADSDKEnable()) {
            JJAdManager.getInstance().onDestroy(adPlaceIds, context);
        }
    }


    public void getDrawAdView(Context context, String adPlaceId, String positionId, int count, final JJAdManager.DrawAdEventListener drawAdEventListener, AdPosition adPosition) {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().getDrawAdView(context, adPlaceId, positionId, count, drawAdEventListener, adPosition);
        }
    }

    /**
     * Forwards each SDK event to the wrapped InterstitialAdCallback. A null callback turns every
     * event into a no-op, and the adPlaceId passed to onADExposure is dropped.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {
        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback interstitialAdCallback) {
            mInterstitialAdCallback = interstitialAdCallback;
        }

        @Override
        public void onADExposure(String adPlaceId) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onADExposure();
            }
        }

        @Override
        public void onAdLoaded(AdBaseView baseView) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdLoaded(baseView);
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

    public interface InterstitialAdCallback {
        /**
         * 广告渲染展示成功
         */
        void onAdLoaded(AdBaseView baseView);

        /**
         * 广告加载失败
         */
        void onError();

        /**
         * 广告展示
         */
        void onADExposure();

        /**
         * 广告点击
         */
        void onAdClick();

        /**
         * 广告关闭点击回调
         */
        void onAdClose();

        /**
         * 广告关闭
         */
        void onADDismissed();
    }

    /**
     * Result of loadListAd: the loaded ad views (possibly empty or null) arrive in
     * loadAdSuccess(List).
     */
    public static class ListAdCallback extends FeedAdWrapper.FeedAdListener {
        @Override
        public void loadAdSuccess(List<AdBaseView> data, List<AdBaseData> dataResponse) {
            // Drops the raw response list and hands only the views to the one-argument overload,
            // which subclasses override.
            loadAdSuccess(data);
        }

        public void loadAdSuccess(List<AdBaseView> data) {
        }
    }

    /**
     * Loads count feed (list) ads of ad id adId for the feed position positionId, sized by
     * position. cacheable tells whether the caller keeps the views in its own cache; the request
     * itself is the same.
     */
    public void loadListAd(Context context, String positionId, String adId, int count, boolean cacheable,
                           ListAdCallback callback, AdPosition position) {
        // The argument order differs from this method's: the fixed false comes before position,
        // and callback goes last. Loaded views come back through callback.loadAdSuccess(data,
        // dataResponse) and from there reach the one-argument overload.
        FeedAdWrapper.loadFeedAdWithOptions(context, positionId, adId, count, false, position, callback);
    }

}
