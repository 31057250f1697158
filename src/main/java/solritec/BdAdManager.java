/*
 * Ad requester for the Baidu ad SDK, kept as one lazily created instance per process. The
 * constructor checks by reflection whether the SDK class can be loaded; init then starts the SDK
 * with the application context, at most once and only when that check passed. Each ad request
 * method (interstitial, banner, feed, reward, splash, draw) loads nothing and reports an error to
 * the listener at once, through the notify helpers inherited from AdRequester. The lifecycle
 * callbacks only log or do nothing.
 */
package solritec;

import ads.AdRequester;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.video.adsdk.BDADSDK;
import com.smart.system.advertisement.AdDealer;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.Map;
import java.util.WeakHashMap;

import logging.AdLogger;

public class BdAdManager extends AdRequester {
    private static final String TAG = "BdAdManager";
    private boolean mIsSupportBdSdk; //是否支持百度广告
    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly constructed instance.
     */
    private static volatile BdAdManager sInstance;
    private Map<String, AdDealer> mCacheAd;
    private boolean initialized; //广告sdk 是否初始化完成
    private BdAdManager(){
        mIsSupportBdSdk = checkSupportBdSdk();
        mCacheAd = new WeakHashMap<>();
        AdLogger.e(TAG,"mIsSupportBdSdk = " + mIsSupportBdSdk);

    }

    /**
     * The lock is taken only while the instance is still null, and the null check is repeated
     * inside it so that two threads cannot both construct the instance.
     */
    public static BdAdManager getInstance() {
        if (sInstance == null) {
            synchronized (BdAdManager.class) {
                if (sInstance == null) {
                    sInstance = new BdAdManager();
                }
            }
        }
        return sInstance;
    }
    /**
     * Returns null until getInstance has run, and never creates the instance.
     */
    public static BdAdManager peekInstance(){
        return sInstance;
    }
    //初始化广告sdk
    private synchronized void initSdk(Context context) {
        // Because the method is synchronized and the initialized flag is checked, repeated or
        // concurrent init calls start the SDK no more than once.
        if (mIsSupportBdSdk) {
            if (!initialized) {
                // The application context must be an Application; otherwise the cast throws
                // ClassCastException and initialized stays false.
                BDADSDK.init((Application)context.getApplicationContext());
                initialized = true;
                AdLogger.e(TAG, "init bd sdk, verson= ");
            }
            AdLogger.e(TAG, "bd --> mInit = " + initialized);
        } else {
            AdLogger.e(TAG, "bd init unsupported.");
        }
    }
    @Override
    public void init(Context context, AdConfigData adConfigData) {
        initSdk(context);
    }

    @Override
    public void getInterstitialAdView(Context context, String adId, AdConfigData adConfigData, JJAdManager.AdEventListener adListener, AdPosition adPosition) {
        AdLogger.e(TAG, "getInterstitialAdView -> BD");
        // Interstitial and reward requests fail with "e100", banner and feed with "e101", and draw
        // with "e102".
        notifyAdError(adListener, "e100", adConfigData);
    }

    @Override
    public void getBannerAdView(Context context, String adId, AdConfigData adConfigData, JJAdManager.AdEventListener adListener, AdPosition adPosition) {
        AdLogger.e(TAG, "getBannerAdView -> BD");
        notifyAdError(adListener, "e101", adConfigData);
    }

    @Override
    public void getFeedAdView(Context context, String adId, AdConfigData adConfigData, int adCount, boolean preload, JJAdManager.AdViewEventListener adListener, AdPosition adPosition) {
        AdLogger.e(TAG, "getFeedAdView -> BD");
        notifyFeedAdError(adListener, "e101", adConfigData);
    }

    @Override
    public void showRewardAd(Context context, String adId, AdConfigData adConfigData, String title, String text, JJAdManager.RewardAdEventListener listener, boolean preload) {
        AdLogger.e(TAG, "showRewardAd -> BD");
        notifyRewardAdError(listener, "e100", adConfigData);
    }

    @Override
    public void loadSplashAd(Activity activity, String adId, ViewGroup viewGroup, AdConfigData adConfigData, JJAdManager.LoadSplashListener adListener, boolean preload, AdPosition adPosition) {
        // Splash errors are reported through the activity instead of the ad config and are not
        // logged, unlike the other request types.
        notifySplashAdError(activity, adListener , "e100");
    }

    @Override
    public void getDrawAdView(Context context, String adId, AdConfigData adConfigData, int position, JJAdManager.DrawAdEventListener adListener, AdPosition adPosition) {
        notifyDrawAdError(adListener,"e102", adConfigData);
    }

    @Override
    public void onPause(String adId, Context context){
        AdLogger.e(TAG, "onPause adId= " + adId);

    }
    @Override
    public void onDestroy(String adId,Context context){
        AdLogger.e(TAG, "onDestroy adId= " + adId);
    }
    @Override
    public void onResume(String adId,Context context){
    }
    /**
     * 检查是否支持百度广告
     */
    private boolean checkSupportBdSdk() {
        boolean bdSupported;
        try {
            // The check only confirms that the class loads; when it is missing, the stack trace is
            // printed and initSdk skips initialization.
            Class.forName("com.baidu.video.adsdk.BDADSDK");
            bdSupported = true;
        } catch (ClassNotFoundException ex) {
            bdSupported = false;
            ex.printStackTrace();
        }
        return bdSupported;
    }


}
