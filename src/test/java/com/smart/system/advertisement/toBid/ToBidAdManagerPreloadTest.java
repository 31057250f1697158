package com.smart.system.advertisement.toBid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A preload that ToBidAdManager turns down is told to the listener its task set: the show listener
 * for interstitial and banner preloads, the load listener for feed preloads.
 */
@RunWith(RobolectricTestRunner.class)
public class ToBidAdManagerPreloadTest {

    private final List<String> showFailures = new ArrayList<>();
    private final List<String> loadFailures = new ArrayList<>();

    private final JJAdManager.InterstitialAdEventListener showListener = new JJAdManager.InterstitialAdEventListener() {
        @Override public void onError(AdConfigData c, String code, String message) { }
        @Override public void onAdLoaded(AdBaseView view) { }
        @Override public void onADDismissed() { }
        @Override public void onAdClose() { }
        @Override public void onADExposure(String adId) { }
        @Override public void onAdClick() { }
        @Override public void preLoadedAd(boolean success, AdConfigData c, String code, String message) {
            if (!success) {
                showFailures.add(message);
            }
        }
    };

    private final JJAdManager.AdViewEventListener loadListener = new JJAdManager.AdViewEventListener() {
        @Override public void onAdsLoaded(List<AdBaseView> views, List<AdBaseData> data, AdConfigData c, String code, String message, int result) { }
        @Override public void removeView(AdBaseView view) { }
        @Override public void preLoadedAd(boolean success, AdConfigData c, String code, String message) {
            if (!success) {
                loadFailures.add(message);
            }
        }
    };

    private static AdConfigData config(int adType) {
        // partner type 0: a type no ToBid loader serves
        return new AdConfigData("tb-app", "tb-pos", "tb-ad", adType);
    }

    @Test
    public void interstitialPreloadFailureReachesTheShowListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // built as SerialInterAdTask builds it, with only the show listener
        AdRequest request = new AdRequest.Builder().withConfig(config(2)).withKey("scene")
                .withPosition(new AdPosition.Builder().build()).withShowListener(showListener).build();

        ToBidAdManager.getInstance().preloadFeedAd(activity, request, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, showFailures.size());
    }

    @Test
    public void bannerPreloadFailureReachesTheShowListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // built as GroupBannerSerialMixAdTask builds it, with only the show listener
        AdRequest request = new AdRequest.Builder().withConfig(config(1)).withKey("scene")
                .withPosition(new AdPosition.Builder().build()).withShowListener(showListener).build();

        ToBidAdManager.getInstance().preloadSplashAd(activity, request, 1);

        assertEquals(1, showFailures.size());
    }

    @Test
    public void feedPreloadFailureReachesTheLoadListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // built as SerialFeedAdTask builds it, with only the load listener
        AdRequest request = new AdRequest.Builder().withConfig(config(3)).withKey("scene")
                .withPosition(new AdPosition.Builder().build()).withLoadListener(loadListener).build();

        ToBidAdManager.getInstance().preloadInterstitialAd(activity, request, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loadFailures.size());
    }
}
