package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.AdPosition;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * Every method is empty: a request or notify made on this class does nothing and no listener is
 * ever called back.
 */
public class AdRequester {
    public void init(Context context, AdConfigData adConfigData) {}
    public void getInterstitialAdView(Context context, String adId, AdConfigData adConfigData, JJAdManager.AdEventListener adListener, AdPosition adPosition) {}
    /**
     * Takes the nested AdEventListener of this class, not JJAdManager's; likewise for the other
     * notify methods.
     */
    public void notifyAdError(AdEventListener adEventListener, String string, AdConfigData adConfigData) {}
    public void getBannerAdView(Context context, String adId, AdConfigData adConfigData, JJAdManager.AdEventListener adListener, AdPosition adPosition) {}
    public void getFeedAdView(Context context, String adId, AdConfigData adConfigData, int adCount, boolean preload, JJAdManager.FeedAdListener adListener, AdPosition adPosition) {}
    public void showRewardAd(Context context, String adId, AdConfigData adConfigData, String title, String text, JJAdManager.RewardAdListener listener, boolean preload) {}
    /**
     * Note the order here: container before config, unlike the getter methods that take the config
     * third.
     */
    public void loadSplashAd(Activity activity, String adId, ViewGroup viewGroup, AdConfigData adConfigData, JJAdManager.LoadSplashListener adListener, boolean preload, AdPosition adPosition) {}
    public void notifySplashAdError(Activity activity, LoadSplashListener loadSplashListener, String string) {}
    public void getDrawAdView(Context context, String adId, AdConfigData adConfigData, int position, JJAdManager.DrawAdEventListener adListener, AdPosition adPosition) {}
    public void notifyDrawAdError(DrawAdEventListener drawAdEventListener, String string, AdConfigData adConfigData) {}
    public void onPause(String adId, Context context) {}
    public void onDestroy(String adId, Context context) {}
    public void onResume(String adId, Context context) {}

    /**
     * Empty marker types. They share names with JJAdManager's listeners but are distinct types, so
     * a JJAdManager listener cannot be passed to the notify methods.
     */
    public interface AdEventListener {
    }

    public interface LoadSplashListener {
    }

    public interface DrawAdEventListener {
    }
    public void notifyFeedAdError(AdViewEventListener adViewEventListener, String string, AdConfigData adConfigData) {}
    public void notifyRewardAdError(RewardAdEventListener rewardAdEventListener, String string, AdConfigData adConfigData) {}

    public interface AdViewEventListener {
    }

    public interface RewardAdEventListener {
    }
}
