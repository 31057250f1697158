/*
 * Routes ad requests of each kind (draw, banner, interstitial, reward, feed, splash) to a
 * type-specific loader. The load entry points other than splash run the same gates in this order:
 * an Activity context (e101), a config of that kind (e102), the TTAdSdk class present (e100), then
 * an allowed partner type (e102), and they report the first failure to the caller's listener.
 * Requests that pass start SDK init through TTAdManagerHolder and then fetch a loader cached in
 * adHolders under an AdKey built from partnerPosId and context. Feed preload, deferred feed loads
 * and splash go through init listeners whose runnables finish the same reuse-or-create step. The
 * show*Ad overrides act as pause, loader-destroy and host-destroy hooks over that cache.
 */
package ad.ecpm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import ad.config.AdConfigManager;
import adapter.BaseAdManager;
import log.AdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroMoreAdManager extends BaseAdManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static GroMoreAdManager instance;

    /**
     * Set once in the constructor by probing for the TTAdSdk class; load paths report e100 or
     * return early when it is false.
     */
    private boolean mIsSupportTTSdk = false;
    /**
     * Probed once in the constructor and exposed through isSupportsBaidu.
     */
    private boolean supportsBaidu;
    private boolean supportsGdt;
    /**
     * Loader cache shared with PreLoadRunnable and SplashRunnable, which add keys directly; in
     * every create branch a loader is attached to a key before the key is added.
     */
    List<AdKey> adHolders = new ArrayList<>();

    /**
     * Price per adId; an adId with no entry reads as 0.0 through getPrice.
     */
    private HashMap<String, Double> prices = new HashMap<>();

    /**
     * Returns null until getInstance has run once, and never triggers construction itself.
     */
    public static GroMoreAdManager peekInstance() {
        return instance;
    }


    /**
     * An unknown adId gives 0.0, so callers cannot tell a missing price from a stored zero.
     */
    public Double getPrice(String adId) {
        Double price = prices.get(adId);
        if (price == null) return 0.0;
        return price;
    }

    public void setPrice(String adId, double price) {
        prices.put(adId, price);
    }

    /** The views' name for setPrice. */
    public void putPrice(String adId, double price) {
        setPrice(adId, price);
    }

    /**
     * The unlocked read skips the monitor once the instance exists; the second check inside stops
     * two threads that both saw null from building two managers.
     */
    public static GroMoreAdManager getInstance() {
        if (instance == null) {
            synchronized (GroMoreAdManager.class) {
                if (instance == null) {
                    instance = new GroMoreAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so only getInstance builds it; the three SDK probes run once here, and their results
     * do not change afterwards.
     */
    private GroMoreAdManager() {
        mIsSupportTTSdk = checkTTSdk();
        supportsBaidu = checkBaiduSdk();
        supportsGdt = checkQqSdk();
        // Only the TTAdSdk probe result is logged.
        AdLog.e("TTGroMoreAdManager", "mIsSupportTTSdk = " + mIsSupportTTSdk);
    }

    /**
     * Class.forName loads and initializes the named class; a ClassNotFoundException means the SDK
     * is absent and gives false.
     */
    private boolean checkTTSdk() {
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    // 检查qq广告sdk是否存在
    private boolean checkQqSdk() {
        try {
            Class.forName("com.qq.e.ads.cfg.VideoOption");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // 检查百度广告sdk是否存在
    private boolean checkBaiduSdk() {
        try {
            Class.forName("com.baidu.mobads.sdk.api.MobadsPermissionSettings");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean isSupportsBaidu() {
        return supportsBaidu;
    }

    public boolean isSupportsGdt() {
        return supportsGdt;
    }

    /**
     * appId is the inherited base-class field; init gets the application context rather than the
     * caller's.
     */
    @Override
    public void initSdk(Context context, final AdConfigData adConfigData) {
        // 初始化穿山甲SDK管理类
        TTAdManagerHolder.init(context.getApplicationContext(), adConfigData.partnerAppId, appId);
    }

    @Override
    public void loadAd(final Context context, final String adId, final AdConfigData adConfigData, final int adCount, final JJAdManager.FeedAdEventListener listener, AdPosition adPosition) {
        // Because of the gate order, a non-Activity context reports e101 even when the config is
        // also of the wrong kind or the SDK is absent.
        if (!(context instanceof Activity)) {
            notifyLoadFail(listener, "e101", adConfigData);
            return;
        }
        if (!isDrawAd(adConfigData)) {
            notifyLoadFail(listener, "e102", adConfigData);
            return;
        }
        if (!mIsSupportTTSdk) {
            notifyLoadFail(listener, "e100", adConfigData);
            return;
        }

        // Only partner types 2, 3 and 20 go on to the draw loader.
        if (adConfigData.getPartnerType() == 2 || adConfigData.getPartnerType() == 3
                || adConfigData.getPartnerType() == 20) {
            loadPopupAd(context, adId, adConfigData, adCount, listener, adPosition);
        } else {
            notifyLoadFail(listener, "e102", adConfigData);
        }
    }


    /**
     * Despite its name, fetches or builds a DrawFeedAdLoader for the config's partnerPosId and
     * this context; init runs on every call, with the given context.
     */
    private void loadPopupAd(Context context, String adId, AdConfigData adConfigData, int adCount, final JJAdManager.FeedAdEventListener listener, AdPosition adPosition) {
        TTAdManagerHolder.init(context, adConfigData.partnerAppId, appId);

        AdKey adKey = getOrCreateAdHolder(context, adConfigData.partnerPosId);
        BaseAdLoader baseAdLoader = adKey.getListener();
        DrawFeedAdLoader loader;
        // If the held key carries a loader of another class, a new DrawFeedAdLoader replaces it on
        // that same key and the key is added again, so adHolders can list one key twice; the other
        // load paths repeat this pattern.
        if (baseAdLoader != null && baseAdLoader instanceof DrawFeedAdLoader) {
            loader = (DrawFeedAdLoader) baseAdLoader;
        } else {
            loader = new DrawFeedAdLoader(context);
            adKey.setListener(loader);
            adHolders.add(adKey);
        }
        // The cast holds because loadAd reaches here only after its Activity check.
        loader.loadExpressListAd((Activity) context, adId, 1, adConfigData, listener, adPosition);

    }

    /**
     * For every config under adId, calls onHostPause on each held key equal to one built from its
     * partnerPosId and this context. Keys without a loader are skipped, and nothing is removed
     * from adHolders.
     */
    @Override
    public void showRewardAd(String adId, Context context) {
        AdLog.e("TTGroMoreAdManager", "onPause adId= " + adId);
        // adId must have an entry in the config map: a missing one yields null, and the for loop
        // then throws NullPointerException. The same holds for showFeedAd and showInterstitialAd.
        List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(adId);
        for (AdConfigData adConfigData : adConfigDataList) {
            AdKey key = new AdKey(adConfigData.partnerPosId, context);
            for (AdKey adHolder : adHolders) {
                if (!adHolder.equals(key)) continue;
                BaseAdLoader listener = adHolder.getListener();
                if (listener == null) continue;
                AdLog.e("TTGroMoreAdManager", "onDestroy adConfigData.partnerPosId");
                listener.onHostPause();
            }
        }
    }

    /**
     * Calls destroyLoader on each held loader whose key matches a config's partnerPosId and this
     * context; unlike showInterstitialAd, it leaves the keys in adHolders, so later lookups still
     * find those loaders.
     */
    @Override
    public void showFeedAd(String adId, Context context) {
        AdLog.e("TTGroMoreAdManager", "onResume adId= " + adId);
        List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(adId);
        for (AdConfigData adConfigData : adConfigDataList) {
            AdKey key = new AdKey(adConfigData.partnerPosId, context);
            for (AdKey adHolder : adHolders) {
                if (!adHolder.equals(key)) continue;
                BaseAdLoader listener = adHolder.getListener();
                if (listener == null) continue;
                AdLog.e("TTGroMoreAdManager", "onDestroy adConfigData.partnerPosId");
                listener.destroyLoader();
            }
        }
    }

    /**
     * Calls onHostDestroy on matching held loaders and then drops their keys from adHolders. Keys
     * whose loader is null stay held.
     */
    @Override
    public void showInterstitialAd(String adId, Context context) {
        AdLog.e("TTGroMoreAdManager", "onDestroy adId= " + adId);
        List<AdConfigData> adConfigDataList = AdConfigManager.getAdConfigMap().get(adId);
        for (AdConfigData adConfigData : adConfigDataList) {
            // an application context releases every held loader
            if (context instanceof Application) {
                // Keys are gathered first and removed after the loop, because removing from the
                // ArrayList during the for-each would throw ConcurrentModificationException.
                List<AdKey> adKeys = new ArrayList<>();
                for (AdKey adHolder : adHolders) {
                    BaseAdLoader listener = adHolder.getListener();
                    if (listener == null) continue;
                    AdLog.e("TTGroMoreAdManager", "onDestroy adConfigData.partnerPosId");
                    listener.onHostDestroy();
                    adKeys.add(adHolder);
                }
                for (AdKey adKey : adKeys) {
                    adHolders.remove(adKey);
                }
                // This sweep runs once per config in the list, but after the first pass only keys
                // with a null loader remain. So with two configs and three loaded keys, the first
                // pass destroys all three and the second finds nothing.
                continue;
            }
            AdKey key = new AdKey(adConfigData.partnerPosId, context);
            AdLog.e("TTGroMoreAdManager", "onDestroy..." + key);
            List<AdKey> adKeys = new ArrayList<>();
            for (AdKey adHolder : adHolders) {
                if (adHolder.equals(key)) {
                    BaseAdLoader listener = adHolder.getListener();
                    if (listener == null) continue;
                    AdLog.e("TTGroMoreAdManager", "onDestroy adConfigData.partnerPosId");
                    listener.onHostDestroy();
                    adKeys.add(adHolder);
                }
            }
            // remove(Object) drops the first equal element on each call; a key listed twice was
            // also gathered twice, so both copies go.
            for (AdKey adKey : adKeys) {
                adHolders.remove(adKey);
            }
        }
    }

    /**
     * Banner accepts only partner types 4 and 2, after the same e101/e102/e100 gates as loadAd.
     */
    @Override
    public void loadBannerAd(Context context, String adId, final AdConfigData adConfigData, final JJAdManager.InterstitialAdEventListener listener, AdPosition adPosition) {
        AdLog.e("TTGroMoreAdManager", "getBannerAdView -> GroMore");
        if (!(context instanceof Activity)) {
            notifyBannerFail(listener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        if (!isBannerAd(adConfigData)) {
            notifyBannerFail(listener, "e102", adConfigData);
            return;
        }

        if (!mIsSupportTTSdk) {
            notifyBannerFail(listener, "e100", adConfigData);
            return;
        }

        if (adConfigData.getPartnerType() == 4 || adConfigData.getPartnerType() == 2) {
            // cacheEnabled is always false from this public entry.
            loadBannerAd(activity, adConfigData, adId, listener, adPosition, false);
        } else {
            notifyBannerFail(listener, "e102", adConfigData);
        }
    }

    /**
     * Unlike the draw path, init here receives the application context.
     */
    private void loadBannerAd(Activity activity, AdConfigData adConfigData, String adId, JJAdManager.InterstitialAdEventListener listener, AdPosition adPosition, boolean cacheEnabled) {
        TTAdManagerHolder.init(activity.getApplicationContext(), adConfigData.partnerAppId, appId);
        AdKey adKey = getOrCreateAdHolder(activity, adConfigData.partnerPosId);
        BaseAdLoader baseAdLoader = adKey.getListener();
        TtExpressBanner bannerAdLoader;
        if (baseAdLoader != null && baseAdLoader instanceof TtExpressBanner) {
            bannerAdLoader = (TtExpressBanner) baseAdLoader;
        } else {
            bannerAdLoader = new TtExpressBanner(activity);
            adKey.setListener(bannerAdLoader);
            adHolders.add(adKey);
        }
        bannerAdLoader.loadAd(activity, adId, adConfigData, listener, adPosition, cacheEnabled);
    }

    /**
     * Despite its name, preloads a full-screen video interstitial: only an interstitial config
     * with partner type 7 reaches ExpressFullScreenVideoAd.preLoad. Failures go to the show
     * listener, if one is set: e100 for a missing SDK, e102 for a non-interstitial config, and "0"
     * for a non-Activity context or another partner type.
     */
    @Override
    public void preloadFeedAd(Context context, AdRequest adRequest, int feedWidth) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (isInterstitialAd(adRequest.getConfig())) {
                if (!mIsSupportTTSdk) {
                    if (adRequest.getShowListener() != null) {
                        adRequest.getShowListener().preLoadedAd(false, adRequest.getConfig(), "e100", "illegal data");
                    }
                    return;
                }
                if (adRequest.getConfig().getPartnerType() == 7) {
                    TTAdManagerHolder.init(activity, adRequest.getConfig().partnerAppId, appId);
                    AdKey adKey = getOrCreateAdHolder(activity, adRequest.getConfig().partnerPosId);
                    BaseAdLoader baseAdLoader = adKey.getListener();
                    ExpressFullScreenVideoAd interstitialAdLoader;
                    if (baseAdLoader != null && baseAdLoader instanceof ExpressFullScreenVideoAd) {
                        interstitialAdLoader = (ExpressFullScreenVideoAd) baseAdLoader;
                    } else {
                        interstitialAdLoader = new ExpressFullScreenVideoAd(activity);
                        adKey.setListener(interstitialAdLoader);
                        adHolders.add(adKey);
                    }
                    interstitialAdLoader.preLoad(context, adRequest);
                } else {
                    if (adRequest.getShowListener() != null) {
                        adRequest.getShowListener().preLoadedAd(false, adRequest.getConfig(), "0", "illegal data");
                    }
                }
            } else {
                if (adRequest.getShowListener() != null) {
                    adRequest.getShowListener().preLoadedAd(false, adRequest.getConfig(), "e102", "illegal data");
                }
            }
        } else {
            if (adRequest.getShowListener() != null) {
                adRequest.getShowListener().preLoadedAd(false, adRequest.getConfig(), "0", "context is not activity");
            }
        }
    }

    /**
     * Reports failure on every call; unlike the other preload paths it does not null-check the
     * listener, so the request must carry a click listener.
     */
    @Override
    public void preloadRewardAd(Context context, AdRequest adRequest, int feedWidth) {
        adRequest.getClickListener().preLoadedAd(false, adRequest.getConfig(), "0", "unsupport draw");
    }

    /**
     * Despite its name, preloads feed ads: a feed config of partner type 20, 3 or 2 is passed on.
     * Every failure, including a missing SDK, reports "0" through the load listener when one is
     * set.
     */
    @Override
    public void preloadInterstitialAd(Context context, AdRequest adRequest, int feedWidth) {
        AdLog.e("TTGroMoreAdManager", "preLoadFeedAdView -> GroMore");
        if (isFeedAd(adRequest.getConfig())) {
            if (mIsSupportTTSdk) {
                if (adRequest.getConfig().getPartnerType() == 20 ||
                        adRequest.getConfig().getPartnerType() == 3 ||
                        adRequest.getConfig().getPartnerType() == 2) {
                    preLoadNativeFeedAd(context,adRequest,feedWidth);
                } else {
                    if (adRequest.getLoadListener() != null) {
                        adRequest.getLoadListener().preLoadedAd(false, adRequest.getConfig(), "0", "illegal data");
                    }
                }
            } else {
                if (adRequest.getLoadListener() != null) {
                    adRequest.getLoadListener().preLoadedAd(false, adRequest.getConfig(), "0", "illegal data");
                }
            }
        } else {
            if (adRequest.getLoadListener() != null) {
                adRequest.getLoadListener().preLoadedAd(false, adRequest.getConfig(), "0", "illegal data");
            }
        }
    }

    /**
     * Returns right after starting init. On success, PreLoadInitListener posts PreLoadRunnable to
     * the main thread, which reuses or creates the GroNativeDataAd and calls preLoad; on failure
     * it reports "init failed".
     */
    private void preLoadNativeFeedAd(Context context,AdRequest request,int feedWidth) {
        AdLog.e("TTGroMoreAdManager", "preLoadNativeDataFeedAd ->");
        TTAdManagerHolder.init(context, request.getConfig().partnerAppId, appId, new PreLoadInitListener(this,context,request));
    }

    /**
     * Returns without notifying anyone when the config is not a feed ad, the SDK is absent, or the
     * partner type is outside 20, 3 and 2. Unlike the preload path it runs synchronously and calls
     * innerPreLoad with false.
     */
    @Override
    public void onDataReady(final Context context, final AdRequest request) {
        AdLog.e("TTGroMoreAdManager", "innerPreLoadFeedAdView -> GroMore");
        if (!isFeedAd(request.getConfig())) return;
        if (!mIsSupportTTSdk) return;

        if (request.getConfig().getPartnerType() == 20 ||
                request.getConfig().getPartnerType() == 3 ||
                request.getConfig().getPartnerType() == 2) {
            TTAdManagerHolder.init(context, request.getConfig().partnerAppId, appId);
            AdKey adKey = getOrCreateAdHolder(context, request.getConfig().partnerPosId);
            BaseAdLoader baseAdLoader = adKey.getListener();
            AdLog.e("TTGroMoreAdManager", "getTTGromoreNativeAd..." + GroMoreAdManager.this.hashCode() + "....." + (baseAdLoader == null?"null":(baseAdLoader instanceof GroNativeDataAd)));
            GroNativeDataAd loader;
            if (baseAdLoader != null && baseAdLoader instanceof GroNativeDataAd) {
                loader = (GroNativeDataAd) baseAdLoader;
            } else {
                loader = new GroNativeDataAd(context, adKey);
                adKey.setListener(loader);
                adHolders.add(adKey);
            }
            loader.innerPreLoad(context, request, false);
        }
    }

    @Override
    public void loadFeedAd(final Context context, final String adId, final AdConfigData adConfigData, final int width, final boolean isShowLoadActivity, final JJAdManager.AdViewEventListener listener, AdPosition adPosition) {
        AdLog.e("TTGroMoreAdManager", "getFeedAdView -> GroMore");
        if (!(context instanceof Activity)) {
            notifyFeedFail(listener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        if (!isFeedAd(adConfigData)) {
            notifyFeedFail(listener, "e102", adConfigData);
            return;
        }

        if (!mIsSupportTTSdk) {
            notifyFeedFail(listener, "e100", adConfigData);
            return;
        }

        // When the init state is anything but Success, all arguments are handed to a
        // FeedInitListener given to init; only the ready branch checks the partner type and loads
        // at once.
        if (TTAdManagerHolder.getInstance().getInitState() != TTAdManagerHolder.InitState.Success) {
            TTAdManagerHolder.init(context, adConfigData.partnerAppId, appId, new FeedInitListener(this,adConfigData,activity,adId,width,isShowLoadActivity,listener,adPosition));
        } else {
            if (adConfigData.getPartnerType() == 20 || adConfigData.getPartnerType() == 2 || adConfigData.getPartnerType() == 3) {
                loadFeedAd(activity, adConfigData, adId, adConfigData.adId, width, isShowLoadActivity, listener, adPosition);
            } else {
                notifyFeedFail(listener, "e102", adConfigData);
            }
        }
    }

    /**
     * Package-private and final so FeedRunnable can call it after deferred init. It reuses a
     * GroNativeDataAd held under the partnerPosId and activity, or else builds one bound to that
     * key.
     */
    final void loadFeedAd(Activity activity, final AdConfigData adConfigData, String adId, final String appAdId, final int width, boolean isShowLoadActivity, final JJAdManager.AdViewEventListener listener, AdPosition adPosition) {
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, appId);

        AdKey adKey = getOrCreateAdHolder(activity, adConfigData.partnerPosId);
        BaseAdLoader baseAdLoader = adKey.getListener();
        AdLog.e("TTGroMoreAdManager", "getTTGromoreNativeAd..." + GroMoreAdManager.this.hashCode() + "....." + (baseAdLoader == null?"null":(baseAdLoader instanceof GroNativeDataAd)));
        GroNativeDataAd loader;
        if (baseAdLoader != null && baseAdLoader instanceof GroNativeDataAd) {
            loader = (GroNativeDataAd) baseAdLoader;
        } else {
            loader = new GroNativeDataAd(activity, adKey);
            adKey.setListener(loader);
            adHolders.add(adKey);
        }
        loader.loadListAd(activity, adId, width, adConfigData, isShowLoadActivity, listener, adPosition);
    }

    /**
     * Interstitials pass only with partner type 7, after the shared gates.
     */
    @Override
    public void loadInterstitialAd(Context context, String adId, final AdConfigData adConfigData, final JJAdManager.InterstitialAdEventListener listener, AdPosition adPosition) {
        AdLog.e("TTGroMoreAdManager", "getInterstitialAdView -> GroMore");
        if (!(context instanceof Activity)) {
            notifyInterstitialFail(listener, "e101", adConfigData);
            return;
        }
        final Activity activity = (Activity) context;
        if (!isInterstitialAd(adConfigData)) {
            notifyInterstitialFail(listener, "e102", adConfigData);
            return;
        }

        if (!mIsSupportTTSdk) {
            notifyInterstitialFail(listener, "e100", adConfigData);
            return;
        }

        if (adConfigData.getPartnerType() == 7) {
            loadInterstitialAd(activity, adConfigData, adId, listener, adPosition);
        } else {
            notifyInterstitialFail(listener, "e102", adConfigData);
        }
    }

    /**
     * Shows through ExpressFullScreenVideoAd.showAd, reusing an instance that preloadFeedAd may
     * have stored under an equal key.
     */
    private void loadInterstitialAd(Activity activity, final AdConfigData adConfigData, String adId, final JJAdManager.InterstitialAdEventListener listener, AdPosition adPosition) {
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, appId);
        AdKey adKey = getOrCreateAdHolder(activity, adConfigData.partnerPosId);
        BaseAdLoader baseAdLoader = adKey.getListener();
        ExpressFullScreenVideoAd interstitialAdLoader;
        if (baseAdLoader != null && baseAdLoader instanceof ExpressFullScreenVideoAd) {
            interstitialAdLoader = (ExpressFullScreenVideoAd) baseAdLoader;
        } else {
            interstitialAdLoader = new ExpressFullScreenVideoAd(activity);
            adKey.setListener(interstitialAdLoader);
            adHolders.add(adKey);
        }
        interstitialAdLoader.showAd(activity, adId, adConfigData, listener, adPosition);
    }

    /**
     * The parameter is already an Activity, so there is no e101 check, and splash has no
     * partner-type gate.
     */
    @Override
    public void showSplashAd(Activity activity, String adId, ViewGroup container, AdConfigData adConfigData, JJAdManager.LoadSplashListener loadListener, boolean isShowLoadActivity, final AdPosition position) {
        if (!isSplashAd(adConfigData)) {
            notifySplashFail(activity, loadListener, "e102");
            return;
        }
        if (!mIsSupportTTSdk) {
            notifySplashFail(activity, loadListener, "e100");
        } else {
            // The key and its current loader are read before init. The key is not added here;
            // SplashRunnable adds it when it builds a new SplashAd2.
            AdKey adKey =  getOrCreateAdHolder(activity, adConfigData.partnerPosId);
            BaseAdLoader loader = adKey.getListener();
            TTAdManagerHolder.init(activity, adConfigData.partnerAppId, appId, new SplashInitListener(this,loader,activity,adKey,adId,adConfigData,container,loadListener,isShowLoadActivity,position));
        }
    }

    /**
     * Only starts SDK init ahead of a splash. partnerName must be non-null since equals is called
     * on it; configs whose partnerName is not exactly "TTGM", that are not splash, or that lack
     * the SDK return with no effect.
     */
    @Override
    public void prepareActivity(Activity activity, AdConfigData adConfigData) {
        AdLog.e("TTGroMoreAdManager", "showSplashEyeView.." + adConfigData);
        boolean isTTGM = adConfigData.partnerName.equals("TTGM");
        if (!isTTGM || !isSplashAd(adConfigData)) {
            return;
        }
        if (!mIsSupportTTSdk) return;
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, appId);

    }


    /**
     * Reward passes only with partner type 6, after the shared gates.
     */
    @Override
    public void loadRewardAd(Context context, String sceneId, final AdConfigData adConfigData, String adId, String partnerTypeId, final JJAdManager.RewardAdEventListener rewardAdEventListener, boolean isShowLoadActivity) {
        AdLog.e("TTGroMoreAdManager", "showRewardAd -> GroMore");
        if (!(context instanceof Activity)) {
            notifyRewardFail(rewardAdEventListener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        if (!isRewardAd(adConfigData)) {
            notifyRewardFail(rewardAdEventListener, "e102", adConfigData);
            return;
        }

        if (!mIsSupportTTSdk) {
            notifyRewardFail(rewardAdEventListener, "e100", adConfigData);
            return;
        }

        if (adConfigData.getPartnerType() == 6) {
            loadRewardAd(activity, sceneId, adConfigData, adId, partnerTypeId, rewardAdEventListener, isShowLoadActivity);
        } else {
            notifyRewardFail(rewardAdEventListener, "e102", adConfigData);
        }
    }

    /**
     * Hands off to TtGroRewardAd.showRewardAd, using the reward loader held under the partnerPosId
     * and activity, or building one when the key holds none or another type.
     */
    private void loadRewardAd(Activity activity, String sceneId, final AdConfigData adConfigData, String adId, String partnerTypeId, final JJAdManager.RewardAdEventListener rewardAdEventListener, boolean isShowLoadActivity) {
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, appId);

        AdKey adKey = getOrCreateAdHolder(activity, adConfigData.partnerPosId);
        BaseAdLoader baseAdLoader = adKey.getListener();
        TtGroRewardAd loader;
        if (baseAdLoader != null && baseAdLoader instanceof TtGroRewardAd) {
            loader = (TtGroRewardAd) baseAdLoader;
        } else {
            loader = new TtGroRewardAd(activity);
            adKey.setListener(loader);
            adHolders.add(adKey);
        }
        loader.showRewardAd(activity, sceneId, adConfigData, adId, partnerTypeId, rewardAdEventListener, isShowLoadActivity);

    }

    // returns the held key equal to the new one, or the new (not yet held) key
    AdKey getOrCreateAdHolder(Context context, String adId) {
        // The parameter is a partnerPosId at every call here, and the lookup is a linear scan
        // using AdKey.equals. Because the held instance is returned, a caller's setListener
        // changes the loader that later lookups see; a new key still has to be added by the
        // caller.
        AdKey adKey = new AdKey(adId, context);
        for (AdKey holder : adHolders) {
            if (holder.equals(adKey))
                return holder;
        }
        return adKey;
    }
}
