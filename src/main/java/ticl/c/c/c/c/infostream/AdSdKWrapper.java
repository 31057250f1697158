/*
 * Wraps the JJAdManager ad library in a lazily created singleton. It forwards init, load, resume
 * and destroy calls only when that library's manager class can be loaded. Load requests also need
 * a non-empty ad place id; if either check fails the request is dropped and the caller's callback
 * is never called. Results return through private adapters that forward each library event to the
 * caller's callback and ignore events when that callback is null. A debug load path skips the
 * library and delivers a locally built view on the main thread after a delay.
 */
package ticl.c.c.c.c.infostream;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ticl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.common.thread.UiThreadUtil;

@Keep
public class AdSdKWrapper
{
    private static final String TAG = "AdSdKWrapper";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile AdSdKWrapper sInstance;
    /**
     * null until ADSDKEnable first runs; afterwards it holds the cached result of the class
     * lookup.
     */
    private Boolean mADSDKEnable;

    private AdSdKWrapper() {}

    /**
     * Builds a container with fixed colours and text and 100px vertical padding, with the text
     * view filling it; loadListAd_debug uses it as its delivered view.
     */
    public static AdBaseView createBottomAd(Context context)
    {
        AdBaseView adView = new AdBaseView(context);
        adView.setBackgroundColor(-16777216);
        TextView textView = new TextView(context);
        textView.setGravity(17);
        textView.setText("这是一个广告");
        textView.setPadding(0, 100, 0, 100);
        textView.setTextColor(-1);
        adView.addView(textView, new ViewGroup.LayoutParams(-1, -1));
        return adView;
    }

    public static AdSdKWrapper getInstance()
    {
        // The lock is taken only while the instance is missing; the second check inside it stops
        // two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (AdSdKWrapper.class)
            {
                if (sInstance == null) {
                    sInstance = new AdSdKWrapper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The library counts as present when Class.forName finds its manager class; a
     * ClassNotFoundException is printed and gives false. The answer is computed once and reused,
     * so it reflects the classpath at the first call.
     */
    public boolean ADSDKEnable()
    {
        if (this.mADSDKEnable == null)
        {
            Class<?> managerClass = null;
            try
            {
                managerClass = Class.forName("com.smart.system.advertisement.JJAdManager");
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            boolean enabled;
            if (managerClass != null) {
                enabled = true;
            } else {
                enabled = false;
            }
            this.mADSDKEnable = Boolean.valueOf(enabled);
            String message = String.format("mADSDKEnable %s", new Object[] { this.mADSDKEnable });
            DebugLogUtil.d(TAG, message);
        }
        return this.mADSDKEnable.booleanValue();
    }

    /**
     * Wraps the single id in a one-element list for the library's list-based onDestroy; resume
     * follows the same pattern.
     */
    public void destroy(String adPlaceId)
    {
        if (!ADSDKEnable()) return;
        String message = String.format("destroy  ADPlaceId:%s", new Object[] { adPlaceId });
        DebugLogUtil.d(TAG, message);
        List<String> placeIds = new ArrayList<>();
        placeIds.add(adPlaceId);
        JJAdManager.getInstance().onDestroy(placeIds);
    }

    public void init(Context context, boolean debug)
    {
        if (ADSDKEnable()) {
            JJAdManager.getInstance().init(context, debug);
        }
    }

    public void loadInterstitialAd(Context context, String positionId, @Nullable String adPlaceId, InterstitialAdCallback callback)
    {
        String message = String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", new Object[] { positionId, adPlaceId });
        DebugLogUtil.d(TAG, message);
        // A null or empty adPlaceId skips the request silently, and callback receives nothing.
        if ((ADSDKEnable()) && (!TextUtils.isEmpty(adPlaceId)))
        {
            InterstitialAdCallbackImpl callbackImpl = new InterstitialAdCallbackImpl(callback);
            JJAdManager.getInstance().getInterstitialAd(context, positionId, adPlaceId, callbackImpl);
        }
    }

    public void loadListAd(Context context, String positionId, @Nullable String adPlaceId, boolean preload, ListAdCallback callback, AdPosition position)
    {
        // Convenience form that requests exactly one ad.
        loadListAd(context, positionId, adPlaceId, 1, preload, callback, position);
    }

    public void loadListAd(final Context context, String positionId, @Nullable String adPlaceId, int adCount, boolean preload, final ListAdCallback callback, AdPosition position)
    {
        String message = String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", new Object[] { positionId, adPlaceId, Integer.valueOf(adCount) });
        DebugLogUtil.d(TAG, message);
        if ((ADSDKEnable()) && (!TextUtils.isEmpty(adPlaceId)))
        {
            ListAdCallbackImpl callbackImpl = new ListAdCallbackImpl(callback);
            JJAdManager.getInstance().getFeedAdView(context, positionId, adPlaceId, adCount, preload, callbackImpl, position);
        }
    }

    /**
     * Ignores ADSDKEnable and adPlaceId. After 2000 ms on the main handler it gives callback a
     * one-element list from createBottomAd, through the single-argument loadAdSuccess only.
     * callback must be non-null when the runnable runs.
     */
    public void loadListAd_debug(final Context context, String positionId, @Nullable String adPlaceId, int adCount, boolean preload, final ListAdCallback callback, AdPosition position)
    {
        String message = String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", new Object[] { positionId, adPlaceId, Integer.valueOf(adCount) });
        DebugLogUtil.d(TAG, message);
        // delivers a fake ad after a delay, for testing
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable()
        {
            public void run()
            {
                ArrayList<AdBaseView> adViews = new ArrayList<>();
                adViews.add(AdSdKWrapper.createBottomAd(context));
                callback.loadAdSuccess(adViews);
            }
        }, 2000L);
    }

    public void resume(String adPlaceId)
    {
        if (!ADSDKEnable()) return;
        String message = String.format("resume  ADPlaceId:%s", new Object[] { adPlaceId });
        DebugLogUtil.d(TAG, message);
        List<String> placeIds = new ArrayList<>();
        placeIds.add(adPlaceId);
        JJAdManager.getInstance().onResume(placeIds);
    }

    public interface InterstitialAdCallback
    {
        void onADDismissed();

        void onADExposure();

        void onAdClick();

        void onAdClose();

        void onAdLoaded(AdBaseView adView);

        void onError();
    }
    
    /**
     * Empty implementation of the library listener, so subclasses override only the events they
     * need.
     */
    public static class BannerAdCallback implements JJAdManager.AdEventListener
    {
        public void onADDismissed() {}

        public void onADExposure() {}

        public void onAdClick() {}

        public void onAdClose() {}

        public void onAdLoaded(AdBaseView adView) {}

        public void onError() {}
    }
       
    /**
     * Adapts the caller's InterstitialAdCallback to the library listener; each event is forwarded
     * one-to-one and dropped when the wrapped callback is null.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener
    {
        private AdSdKWrapper.InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(AdSdKWrapper.InterstitialAdCallback interstitialAdCallback)
        {
            this.mInterstitialAdCallback = interstitialAdCallback;
        }

        public void onADDismissed()
        {
            if (this.mInterstitialAdCallback != null) {
                this.mInterstitialAdCallback.onADDismissed();
            }
        }

        public void onADExposure()
        {
            if (this.mInterstitialAdCallback != null) {
                this.mInterstitialAdCallback.onADExposure();
            }
        }

        public void onAdClick()
        {
            if (this.mInterstitialAdCallback != null) {
                this.mInterstitialAdCallback.onAdClick();
            }
        }

        public void onAdClose()
        {
            if (this.mInterstitialAdCallback != null) {
                this.mInterstitialAdCallback.onAdClose();
            }
        }

        public void onAdLoaded(AdBaseView adView)
        {
            if (this.mInterstitialAdCallback != null) {
                this.mInterstitialAdCallback.onAdLoaded(adView);
            }
        }

        public void onError()
        {
            if (this.mInterstitialAdCallback != null) {
                this.mInterstitialAdCallback.onError();
            }
        }
    }

    /**
     * Base class with empty methods; subclasses override only what they use.
     */
    public static class ListAdCallback
    {
        public void loadAdSuccess(List<AdBaseView> adViews) {}

        public void loadAdSuccess(List<AdBaseData> adDataList, List<AdBaseView> adViews) {}

        public void removeView(AdBaseView adView) {}
    }
    
    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener
    {
        private AdSdKWrapper.ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(AdSdKWrapper.ListAdCallback listAdCallback)
        {
            this.mListAdCallback = listAdCallback;
        }

        public void loadAdSuccess(List<AdBaseView> adViews)
        {
            if (this.mListAdCallback != null) {
                this.mListAdCallback.loadAdSuccess(adViews);
            }
        }

        /**
         * Calls the one-argument form first, so a ListAdCallback overriding both overloads
         * receives the same views twice: first alone, then together with the ad data.
         */
        public void loadAdSuccess(List<AdBaseData> adDataList, List<AdBaseView> adViews)
        {
            loadAdSuccess(adViews);
            if (this.mListAdCallback != null) {
                this.mListAdCallback.loadAdSuccess(adDataList, adViews);
            }
        }

        public void removeView(AdBaseView adView)
        {
            if (this.mListAdCallback != null) {
                this.mListAdCallback.removeView(adView);
            }
        }
    }

    /**
     * Passes the caller's list straight to the library, without the per-id logging of
     * destroy(String).
     */
    public void destroy(List<String> adPlaceIds)
    {
        if (!ADSDKEnable()) return;
        JJAdManager.getInstance().onDestroy(adPlaceIds);
    }
}
