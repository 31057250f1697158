/*
 * Routes calls into the JJAdManager ad library after a one-time check that its class can be
 * loaded. Each method that calls the library returns early when the check fails. Feed and
 * interstitial requests are passed on with the caller's callback wrapped in a private adapter,
 * which null-checks the callback and relays each SDK event. destroy and resume wrap a single place
 * id into a list. Requests with an empty place id, or made while the class is absent, return
 * without ever invoking the callback. loadListAd_debug bypasses the library and delivers one
 * locally built placeholder ad after two seconds.
 */
package tibl.news.feed.sdk.core.infostream;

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

import tibl.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.news.feed.sdk.core.infostream.common.thread.UiThreadUtil;

/**
 * 平台广告sdk
 */
@Keep
public class AdSdKWrapper
{
    private final static String TAG = "AdSdKWrapper";

    /**
     * Null until ADSDKEnable first runs; after that it caches whether the ad library class was
     * found.
     */
    private Boolean mADSDKEnable;
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance.
     */
    private static volatile AdSdKWrapper sInstance;

    private AdSdKWrapper()
    {
    }

    public static AdSdKWrapper getInstance()
    {

        if(sInstance == null)
        {
            synchronized (AdSdKWrapper.class)
            {
                if(sInstance == null)
                {
                    sInstance = new AdSdKWrapper();
                }
            }
        }
        return sInstance;
    }



    /**
     * Looks up the class by name only once. A missing class is logged and cached as false, so
     * later calls skip the lookup.
     */
    public boolean ADSDKEnable()
    {
        if(mADSDKEnable == null)
        {
            Class clazz = null;
            try {
                clazz = Class.forName("com.smart.system.advertisement.JJAdManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            mADSDKEnable = clazz!=null;
            DebugLogUtil.d("AdSdKWrapper","mADSDKEnable "+ mADSDKEnable);
        }
        return mADSDKEnable;
    }

    public void init(Context context, boolean isDebug)
    {
        if(!ADSDKEnable()) return;
        JJAdManager.getInstance().init(context,isDebug);
    }

    public void loadListAd(Context context, String positionCode, @Nullable String ADPlaceId, boolean enableVideo, ListAdCallback listener, AdPosition adPosition) {
        // Convenience overload that requests a single ad.
        loadListAd(context, positionCode, ADPlaceId, 1, enableVideo, listener,adPosition);
    }

    /**
     * Uses the place id and count only for logging. It posts to the main thread and, after 2000
     * ms, hands listener a list holding one createBottomAd view. listener must be non-null.
     */
    public void loadListAd_debug(final Context context, final String positionCode, @Nullable String ADPlaceId, final int reqAdCount, final  boolean enableVideo, final ListAdCallback listener, final AdPosition adPosition)
    {
        DebugLogUtil.d(TAG, String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionCode,ADPlaceId,reqAdCount));
        UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<AdBaseView> list = new ArrayList<>();
                list.add(createBottomAd(context));
                listener.loadAdSuccess(list);
            }
        },2000);
    }


    /**
     * Builds a black container with a centered white label that fills it, padded 100 px above and
     * below.
     */
    public static AdBaseView createBottomAd(Context context) {
        AdBaseView adBaseView = new AdBaseView(context);
        adBaseView.setBackgroundColor(Color.BLACK);
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText("这是一个广告");
        tv.setPadding(0,100,0,100);
        tv.setTextColor(Color.WHITE);
        adBaseView.addView(tv,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return adBaseView;
    }

    public void loadListAd(Context context, String positionCode, @Nullable String ADPlaceId, int reqAdCount, boolean enableVideo, final ListAdCallback listener, AdPosition adPosition) {
        DebugLogUtil.d(TAG, String.format(Locale.US,"loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", positionCode,ADPlaceId,reqAdCount));
        if(!ADSDKEnable()) return;
        if(TextUtils.isEmpty(ADPlaceId)) return;

        // ListAdCallbackImpl tolerates a null listener, so a null callback silently drops the
        // results.
        JJAdManager.getInstance().getFeedAdView(context, positionCode, ADPlaceId,reqAdCount,enableVideo, new ListAdCallbackImpl(listener),adPosition);
    }


    public void loadInterstitialAd(Context context, String positionCode, @Nullable String ADPlaceId, InterstitialAdCallback listener) {
        DebugLogUtil.d(TAG, String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", positionCode,ADPlaceId));
        if(!ADSDKEnable()) return;
        if(TextUtils.isEmpty(ADPlaceId)) return;


        JJAdManager.getInstance().getInterstitialAd(context, positionCode, ADPlaceId, new InterstitialAdCallbackImpl(listener));
    }

    //广告 生命周期
    public void destroy(String ADPlaceId)
    {
        DebugLogUtil.d(TAG, String.format("destroy  ADPlaceId:%s", ADPlaceId));
        if(!ADSDKEnable()) return;
        List<String> list = new ArrayList<String>();
        list.add(ADPlaceId);
        // The SDK call takes a list, so a one-element list targets only this place id.
        JJAdManager.getInstance().onDestroy(list);
    }

    public void resume(String ADPlaceId)
    {
        DebugLogUtil.d(TAG, String.format("resume  ADPlaceId:%s", ADPlaceId));
        if(!ADSDKEnable()) return;
        List<String> list = new ArrayList<String>();
        list.add(ADPlaceId);
        JJAdManager.getInstance().onResume(list);
    }
    /**
     * Unlike the single-id overload, this one does not log.
     */
    public void destroy(List<String> list)
    {
        if(!ADSDKEnable()) return;
        JJAdManager.getInstance().onDestroy(list);
    }

    public interface InterstitialAdCallback {
        void onAdLoaded(AdBaseView v);

        void onAdClick();

        void onError();

        void onAdClose();

        void onADDismissed();

        void onADExposure();
    }

    /**
     * Its methods are empty, so callers override only what they need. When one SDK event carries
     * both lists, both loadAdSuccess overloads are called, with the view-only one first.
     */
    public static class ListAdCallback {
        public void loadAdSuccess(List<AdBaseView> listAdvertis) {
        }

        public void removeView(AdBaseView view) {
        }

        public void loadAdSuccess(List<AdBaseData> listSdkAdvertis, List<AdBaseView> listAdvertis) {
        }
    }

    private static class ListAdCallbackImpl implements JJAdManager.ADNativeUnifiedListener {

        private ListAdCallback mListAdCallback;

        public ListAdCallbackImpl(ListAdCallback listAdCallback) {
            mListAdCallback = listAdCallback;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> listAdvertis) {
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(listAdvertis);
            }
        }

        @Override
        public void removeView(AdBaseView view) {
            if (mListAdCallback != null) {
                mListAdCallback.removeView(view);
            }
        }

        @Override
        public void loadAdSuccess(List<AdBaseData> listSdkAdvertis, List<AdBaseView> listAdvertis) {
            // Passes the view list through the one-argument path first, so a callback that
            // overrides both overloads receives the same ads twice.
            loadAdSuccess(listAdvertis);
            if (mListAdCallback != null) {
                mListAdCallback.loadAdSuccess(listSdkAdvertis, listAdvertis);
            }
        }
    }

    /**
     * No-op base implementation of the SDK listener, for subclasses that override only some
     * events.
     */
    public static class BannerAdCallback implements JJAdManager.AdEventListener {
        @Override
        public void onAdLoaded(AdBaseView v) {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onError() {
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onADDismissed() {
        }

        public void onADExposure() {
        }
    }



    /**
     * Relays each SDK event to the caller's InterstitialAdCallback and does nothing when that
     * callback is null.
     */
    private static class InterstitialAdCallbackImpl implements JJAdManager.AdEventListener {

        private InterstitialAdCallback mInterstitialAdCallback;

        public InterstitialAdCallbackImpl(InterstitialAdCallback interstitialAdCallback) {
            mInterstitialAdCallback = interstitialAdCallback;
        }

        @Override
        public void onAdLoaded(AdBaseView v) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onAdLoaded(v);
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

        public void onADExposure() {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onADExposure();
            }
        }
    }
}
