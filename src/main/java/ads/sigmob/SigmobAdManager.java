/*
 * Process-wide Sigmob adapter that routes splash, interstitial and reward requests to per-slot
 * loaders. Banner, feed and generic load requests fail at once. Loaders sit in adViews under AdKey
 * entries built from a partner position id and a context, and a new loader is stored only when the
 * slot lacks one of the needed type. Each load path checks the config kind and whether the Sigmob
 * SDK classes exist, then starts the SDK once. showFeedAd, showRewardAd and showInterstitialAd
 * call destroyLoader, onHostPause or onHostDestroy on matching loaders; only the last also removes
 * them.
 */
package ads.sigmob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import adapter.BaseAdManager;
import ad.config.AdConfigManager;
import log.AdLog;

import java.util.ArrayList;
import java.util.List;

public class SigmobAdManager  extends BaseAdManager {
    /**
     * volatile so that the double-checked locking in getInstance hands a fully built manager to
     * other threads.
     */
    private static volatile SigmobAdManager Instance;
    /**
     * Slot registry. Entries are added by the splash, interstitial and reward paths and removed
     * only by showInterstitialAd.
     */
    private List<AdKey> adViews = new ArrayList<>();
    /**
     * Guards initSdk so the SDK is started at most once per manager, even though every load path
     * calls initSdk.
     */
    private boolean sdkInitialized = false;
    /**
     * Computed once in the constructor by probing for the WindAds class. When false, requests
     * whose config matches the ad kind fail with e100.
     */
    private boolean isSigmobSupported;

    private SigmobAdManager() {
        isSigmobSupported = checkSigmobSdk();
        AdLog.e("SigmobAdManager","mIsSupportTTSdk = " + isSigmobSupported);
    }

    /**
     * The unsynchronized read skips the lock once the instance exists, and the second check inside
     * the lock stops two threads from both constructing it.
     */
    public static SigmobAdManager getInstance() {
        if (Instance == null) {
            synchronized (SigmobAdManager.class) {
                if (Instance == null) {
                    Instance = new SigmobAdManager();
                }
            }
        }
        return Instance;
    }

    /**
     * Returns the instance without creating it, so it is null until getInstance has run.
     */
    public static SigmobAdManager peekInstance() {
        return Instance;
    }

    /**
     * Returns early once a start has succeeded. Otherwise it starts the SDK with the config's
     * partner app id and the manifest key.
     */
    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        if (sdkInitialized) {
            return;
        }
        WindAds ads = WindAds.sharedAds();
//        appId 取自广告配置，appKey 取自 manifest 的 meta-data
        String app_key = "";
        // Any lookup failure falls back to an empty key instead of aborting initialization. This
        // includes an absent metaData bundle, which makes the getString call throw
        // NullPointerException.
        try {
            ApplicationInfo appInfo  = context.getPackageManager()
                    .getApplicationInfo(context.getApplicationInfo().packageName, PackageManager.GET_META_DATA);
            app_key = appInfo.metaData.getString("sigmob.app_key");
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.e("SigmobAdManager","app_key...="+e.getMessage());
            app_key = "";
        }

        AdLog.e("SigmobAdManager","app_key="+app_key);
        // getString returns null when the entry is absent, so the key is turned into an empty
        // string before the SDK receives it.
        if(app_key == null){
            app_key = "";
        }
        ads.startWithOptions(context, new WindAdOptions(adConfigData.partnerAppId, app_key, false));
        // Set only after startWithOptions returns; if that call throws, the next load tries to
        // start the SDK again.
        sdkInitialized = true;
    }

    /**
     * An interstitial needs an Activity, else e101. The config must then be an interstitial (else
     * e102), the SDK classes must exist (else e100), and the partner type must be exactly 7 (else
     * e102).
     */
    @Override
    public void loadInterstitialAd(Context context, String fromId, AdConfigData adConfigData, JJAdManager.InterstitialAdEventListener interstitialAdEventListener, AdPosition adPosition) {
        AdLog.e("SigmobAdManager","getInterstitialAdView -> ");
        if (!(context instanceof Activity)) {
            notifyInterstitialFail(interstitialAdEventListener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        if (isInterstitialAd(adConfigData)) {
            if (isSigmobSupported) {
                int partnerOid = adConfigData.getPartnerType();
                if (partnerOid == 7) {
                    loadInterstitialAd(activity, adConfigData, fromId, interstitialAdEventListener, adPosition);
                } else {
                    notifyInterstitialFail(interstitialAdEventListener, "e102", adConfigData);
                }
            } else {
                notifyInterstitialFail(interstitialAdEventListener, "e100", adConfigData);
            }
        } else {
            notifyInterstitialFail(interstitialAdEventListener, "e102", adConfigData);
        }
    }

    /**
     * Finds every stored loader whose key equals a key built from each config's partner position
     * id and this context, and calls destroyLoader on it; the entries stay in adViews.
     */
    @Override
    public void showFeedAd(String adPosId, Context context) {
        AdLog.e("SigmobAdManager","onResume adId= " +adPosId);
        for(AdConfigData adConfigData : AdConfigManager.getAdConfigMap().get(adPosId)){
            AdKey adTarget = new AdKey(adConfigData.partnerPosId,context);
            for(AdKey adKey : adViews){
                if(adKey.equals(adTarget)){
                    BaseAdLoader adView = adKey.getListener();
                    if(adView!=null){
                        AdLog.e("SigmobAdManager","onDestroy adConfigData.partnerPosId");
                        adView.destroyLoader();
                    }
                }
            }
        }
    }

    /**
     * Banner requests are not handled by this adapter: the listener gets e100 at once.
     */
    @Override
    public void loadBannerAd(Context context, String fromId, AdConfigData adConfigData, JJAdManager.InterstitialAdEventListener interstitialAdEventListener, AdPosition adPosition) {
        AdLog.e("SigmobAdManager","getBannerAdView -> ");
        notifyBannerFail(interstitialAdEventListener, "e100", adConfigData);
    }

    /**
     * Feed requests fail immediately with e100.
     */
    @Override
    public void loadFeedAd(Context context, String fromId, AdConfigData adConfigData, int gdtVideoPlayPolicy, boolean downloadConfirm, JJAdManager.AdViewEventListener adViewEventListener, AdPosition adPosition) {
        AdLog.e("SigmobAdManager","getFeedAdView ->T");
        notifyFeedFail(adViewEventListener, "e100", adConfigData);
    }

    /**
     * Same matching as showFeedAd, but each matching loader gets onHostPause, and nothing is
     * removed.
     */
    @Override
    public void showRewardAd(String adPosId, Context context) {
        AdLog.e("SigmobAdManager","onPause adId= " + adPosId);
        for(AdConfigData adConfigData : AdConfigManager.getAdConfigMap().get(adPosId)){
            AdKey adTarget = new AdKey(adConfigData.partnerPosId,context);
            for(AdKey adKey : adViews){
                if(adKey.equals(adTarget)){
                    BaseAdLoader adView = adKey.getListener();
                    if(adView!=null){
                        AdLog.e("SigmobAdManager","onDestroy adConfigData.partnerPosId");
                        adView.onHostPause();
                    }
                }
            }
        }
    }

    /**
     * The generic load path fails immediately with e102.
     */
    @Override
    public void loadAd(Context context, String adId, AdConfigData adConfigData, int adNum, JJAdManager.FeedAdEventListener feedAdEventListener, AdPosition adPosition) {
        notifyLoadFail(feedAdEventListener, "e102", adConfigData);
    }

    /**
     * Starts the SDK and reuses the slot's loader only if it is already an InterstitialAdView.
     * Otherwise a new one is attached to the key and the key is appended to adViews before
     * loading.
     */
    private void loadInterstitialAd(Activity activity, AdConfigData adConfigData,
                                    String fromId, JJAdManager.InterstitialAdEventListener interstitialAdEventListener,
                                    AdPosition adPosition) {
        initSdk(activity, adConfigData);
        AdKey adTarget = findOrCreateAdSlot(activity, adConfigData.partnerPosId);
        InterstitialAdView adView;
        BaseAdLoader baseAdView = adTarget.getListener();
        if (baseAdView != null && baseAdView instanceof InterstitialAdView) {
            adView = ((InterstitialAdView) baseAdView);
        } else {
            adView = new InterstitialAdView(activity);
            adTarget.setListener(adView);
            adViews.add(adTarget);
        }
        adView.loadExpressInterAd(activity, fromId, adConfigData, interstitialAdEventListener, adPosition);
    }

    /**
     * Class.forName(String) loads and initializes the class. Only ClassNotFoundException is caught
     * here, so any other error raised while loading it propagates out of the constructor.
     */
    private boolean checkSigmobSdk() {
        try {
            Class<?> adSdk = Class.forName("com.sigmob.windad.WindAds");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks the config kind first (e102), then the SDK classes (e100). The slot is looked up
     * before initSdk runs, and a loader that is not a SplashAdView is replaced by a new one
     * registered under the same key.
     */
    @Override
    public void showSplashAd(Activity context, String mFromId, ViewGroup adContainer, AdConfigData adConfigData, JJAdManager.LoadSplashListener loadSplashListener, boolean disableAutoHide, AdPosition adPosition) {
        if (isSplashAd(adConfigData)) {
            if (isSigmobSupported) {
                AdKey adKey = findOrCreateAdSlot(context, adConfigData.partnerPosId);
                BaseAdLoader adView = adKey.getListener();
                initSdk(context, adConfigData);
                if (adView != null && adView instanceof SplashAdView) {
                    ((SplashAdView)adView).loadSplashAd(context, mFromId, adConfigData, adContainer, loadSplashListener, disableAutoHide);
                } else {
                    adView = new SplashAdView(context);
                    adKey.setListener(adView);
                    adViews.add(adKey);
                    ((SplashAdView)adView).loadSplashAd(context, mFromId, adConfigData, adContainer, loadSplashListener, disableAutoHide);
                }
            } else {
                notifySplashFail(context, loadSplashListener, "e100");
            }
        } else {
            notifySplashFail(context, loadSplashListener, "e102");
        }
    }

    /**
     * Only logs the config; no further preparation is done for this partner.
     */
    @Override
    public void prepareActivity(Activity activity, AdConfigData adConfigData) {
        AdLog.e("SigmobAdManager","showSplashEyeView.."+adConfigData);
    }

    /**
     * Reward requests go through the same checks as interstitials, except that the partner type
     * must be exactly 6.
     */
    @Override
    public void loadRewardAd(Context context, String adId, AdConfigData adConfigData, String s2, String s3, JJAdManager.RewardAdEventListener rewardAdEventListener, boolean isShowDownLoadWindow) {
        AdLog.e("SigmobAdManager","showRewardAd -> TT");
        if (!(context instanceof Activity)) {
            notifyRewardFail(rewardAdEventListener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        if (isRewardAd(adConfigData)) {
            if (isSigmobSupported) {
                int partnerOid = adConfigData.getPartnerType();
                if (partnerOid == 6) {
                    loadRewardAd(activity, adId, adConfigData, rewardAdEventListener, isShowDownLoadWindow);
                } else {
                    notifyRewardFail(rewardAdEventListener, "e102", adConfigData);
                }
            } else {
                notifyRewardFail(rewardAdEventListener, "e100", adConfigData);
            }
        } else {
            notifyRewardFail(rewardAdEventListener, "e102", adConfigData);
        }
    }

    /**
     * Mirrors the interstitial path with RewardAdView. A reused loader receives the new listener,
     * so earlier callers of the same slot stop getting its events.
     */
    private void loadRewardAd(Activity activity, String adId,
                              AdConfigData adConfigData,
                              JJAdManager.RewardAdEventListener rewardAdEventListener,
                              boolean isShowDownLoadWindow) {
        initSdk(activity, adConfigData);
        AdKey adTarget = findOrCreateAdSlot(activity, adConfigData.partnerPosId);
        RewardAdView rewardAdView;
        BaseAdLoader baseAdView = adTarget.getListener();
        if (baseAdView != null && baseAdView instanceof RewardAdView) {
            rewardAdView = ((RewardAdView) baseAdView);
        } else {
            rewardAdView = new RewardAdView(activity);
            adTarget.setListener(rewardAdView);
            adViews.add(adTarget);
        }
        rewardAdView.showRewardAd(activity, adId,
                adConfigData, rewardAdEventListener, isShowDownLoadWindow);
    }

    /**
     * Returns the stored key equal to one built from this position id and context, or else the
     * new, unstored key. Callers add it to adViews only when they attach a new loader.
     */
    private AdKey findOrCreateAdSlot(Context context, String adPosId) {
        AdKey adTarget = new AdKey(adPosId,context);
        for (AdKey adKey : adViews) {
            if (adKey.equals(adTarget)) {
                return adKey;
            }
        }
        return adTarget;
    }

    /**
     * Destroys and removes loaders for a position id. With an Application context every stored
     * loader is destroyed whatever its slot, so after the first config pass only keys without a
     * loader remain. With any other context, only keys equal to each config's position id and this
     * context are affected.
     */
    @Override
    public void showInterstitialAd(String adPosId, Context context) {
        AdLog.e("SigmobAdManager","onDestroy adId= " + adPosId);
        for(AdConfigData adConfigData : AdConfigManager.getAdConfigMap().get(adPosId)){
            if(context instanceof Application){
                // Removals are collected first and applied after the loop, because removing from
                // adViews while iterating it would throw ConcurrentModificationException.
                List<AdKey> needDeleteAdView
                        = new ArrayList<AdKey>();
                for(AdKey adKey : adViews){
                    BaseAdLoader adView = adKey.getListener();
                    if(adView!=null){
                        AdLog.e("SigmobAdManager","onDestroy adConfigData.partnerPosId");
                        adView.onHostDestroy();
                        needDeleteAdView.add(adKey);
                    }
                }
                for(AdKey adKey : needDeleteAdView){
                    adViews.remove(adKey);
                }
            } else {
                AdKey adTarget = new AdKey(adConfigData.partnerPosId,context);
                AdLog.e("SigmobAdManager","onDestroy..."+adTarget);
                List<AdKey> needDeleteAdView
                        = new ArrayList<AdKey>();
                for(AdKey adKey : adViews){
                    if(adKey.equals(adTarget)){
                        BaseAdLoader adView = adKey.getListener();
                        if(adView!=null){
                            AdLog.e("SigmobAdManager","onDestroy adConfigData.partnerPosId");
                            adView.onHostDestroy();
                            needDeleteAdView.add(adKey);
                        }
                    }
                }
                for(AdKey adKey : needDeleteAdView){
                    adViews.remove(adKey);
                }
            }
        }
    }


}
