package com.smart.system.advertisement;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import log.AdLog;
import pending.PendingLoad;

/**
 * Base of every provider loader (T is the provider's ad object). It keeps the request timing,
 * the queues of loads that arrived while another load was running, the delivery of results to
 * the request's listener, and the lifecycle hooks the ad manager calls. The provider classes
 * override the hooks they need.
 */
public abstract class BaseAdLoader<T> {
    /** Partner position ids whose ads were shown in this process. */
    public static final Set<String> exposedPosIds = Collections.synchronizedSet(new HashSet<String>());
    protected static final Looper mainLooper = Looper.getMainLooper();
    /** Default lifetime of a cached ad. */
    public static final long DEFAULT_CACHE_TIMEOUT = 30 * 60 * 1000L;

    protected String logTag = getClass().getSimpleName();
    protected Handler handler;
    protected Looper looper = mainLooper;
    protected Context context;
    /** The page context a loader was asked from (some loaders keep it under this name). */
    protected Context activity;

    protected final List<PendingLoad> waitLoadAdList = new ArrayList<>();
    protected final List<PendingLoad> waitInnerLoadAdList = new ArrayList<>();
    protected final List<PendingLoad> waitPreLoadAdList = new ArrayList<>();
    protected final List<PendingLoad> loadWaitQueue = waitLoadAdList;
    protected final List<PendingLoad> innerPreLoadQueue = waitInnerLoadAdList;
    protected final List<PendingLoad> preLoadQueue = waitPreLoadAdList;

    protected boolean loadingAd;
    protected boolean loadingSerialAd;
    protected boolean isLoading;
    protected boolean isLoadingSerial;
    protected boolean isLoadingSerialAd;
    protected boolean preLoading;
    protected int loadingAdCount;
    protected boolean loadMode;
    protected long lastLoadPreLoadFailedTime;

    private long requestStartTime;
    private Context lastContext;

    /** Lifecycle hooks the managers call: the host page was destroyed or paused, and destroyLoader. */
    public void onHostDestroy() {
    }

    public void onHostPause() {
        onPause();
    }

    public void destroyLoader() {
        onDestroy();
    }

    public void onRequestTimeout() {
    }

    // ---- request timing ----

    /** Wall-clock time, as the caches compare it with System.currentTimeMillis(). */
    public void markRequestStart() {
        requestStartTime = System.currentTimeMillis();
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public long getRequestElapsed() {
        return requestStartTime == 0 ? 0 : System.currentTimeMillis() - requestStartTime;
    }

    public long getRequestTime() {
        return getRequestElapsed();
    }

    /** Elapsed request time, as the splash loaders report it. */
    public long getReportExtra() {
        return getRequestElapsed();
    }

    public long getCacheTimeout() {
        return DEFAULT_CACHE_TIMEOUT;
    }

    // ---- cache ----

    /** Answers the request from the cache like loadAdFromCache (the banner loaders' name). */
    public boolean hasCachedAd(Context context, int count, AdConfigData config, AdRequest request) {
        return loadAdFromCache(context, count, config, request);
    }

    /**
     * Takes a valid cached ad of this position and answers the request with it through the
     * loader's own delivery path, marked as not fresh from the partner. One ad per hit, as the
     * delivery paths use the first ad of their list.
     */
    public boolean loadAdFromCache(Context context, int count, AdConfigData config, AdRequest request) {
        List<T> ads = takeCachedAds(config);
        if (ads.isEmpty()) {
            return false;
        }
        AdLog.debug(logTag, "loadAdFromCache hit " + config.partnerPosId);
        onAdLoaded(ads, context, request, false, false, false);
        return true;
    }

    /**
     * The valid ad of this position that AdCacheManager picks, or else the entry the timed
     * AdCache keeps for it, taken out of its cache; an empty list when there is none.
     */
    @SuppressWarnings("unchecked")
    protected List<T> takeCachedAds(AdConfigData config) {
        List<T> ads = new ArrayList<>();
        if (config == null) {
            return ads;
        }
        AdCacheManager.CachedAd cached = AdCacheManager.getInstance().getCacheAd(config);
        Object ad = cached != null ? cached.getAd() : null;
        if (ad == null) {
            AdCache.Entry<?> entry = AdCache.take(config.partnerPosId);
            ad = entry != null ? entry.getAd() : null;
        }
        if (ad != null) {
            ads.add((T) ad);
        }
        return ads;
    }

    public boolean loadFromCache(Context context, int count, AdConfigData config, AdRequest request) {
        return loadAdFromCache(context, count, config, request);
    }

    public void putCache(AdConfigData config, T ad) {
        if (config == null || ad == null) {
            return;
        }
        AdCacheManager.putCache(new AdCacheManager.CachedAd<T>(ad, config.partnerPosId, getRequestStartTime()), config);
    }

    public void putCached(AdConfigData config, T ad) {
        putCache(config, ad);
    }

    public void putToCache(AdConfigData config, T ad) {
        putCache(config, ad);
    }

    public void cacheAd(AdConfigData config, T ad) {
        putCache(config, ad);
    }

    /** Whether a cached ad can still be shown; subclasses add their SDK's own check. */
    public boolean isValidAd(T ad) {
        return ad != null;
    }

    public void onCachedAdReady(AdConfigData config, T ad) {
    }

    // ---- loading and queued loads ----

    public void markLoadingAd(AdRequest request, Context context, int count, boolean preLoadAd, boolean internalPreLoad) {
        loadingAd = true;
        lastContext = context;
    }

    public void onInternalLoad(AdRequest request, Context context, int adCount, boolean preLoadAd, boolean internalPreLoad, int loadIndex, int totalCount) {
    }

    public void onLoadedAdList(List<T> ads, Context context, AdRequest request, boolean fromPartner, boolean preLoadAd, boolean internalPreLoad) {
    }

    /**
     * Starts the next load that waited while another one ran: plain loads first, then preloads,
     * then internal preloads.
     */
    public void loadWaitedAdRequest() {
        PendingLoad next = null;
        synchronized (waitLoadAdList) {
            if (!waitLoadAdList.isEmpty()) {
                next = waitLoadAdList.remove(0);
            }
        }
        if (next == null) {
            synchronized (waitPreLoadAdList) {
                if (!waitPreLoadAdList.isEmpty()) {
                    next = waitPreLoadAdList.remove(0);
                }
            }
        }
        if (next == null) {
            synchronized (waitInnerLoadAdList) {
                if (!waitInnerLoadAdList.isEmpty()) {
                    next = waitInnerLoadAdList.remove(0);
                }
            }
        }
        if (next != null && lastContext != null) {
            onInternalLoad(next.request, lastContext, next.count, next.preLoad, next.internalPreLoad, 0, 1);
        }
    }

    public void loadWaitedAdRequest(Context context, AdRequest request, boolean preLoading) {
        lastContext = context;
        loadWaitedAdRequest();
    }

    /**
     * Refills this position's cache: while caching is on, the cache holds fewer ads than its max
     * count and no preload is running, one ad is loaded as an internal preload (it goes to the
     * cache and no listener is told).
     */
    public void internalPreLoadAd(Context context, AdRequest request, boolean currentLoading) {
        AdConfigData config = request == null ? null : request.getConfig();
        if (currentLoading || config == null || !config.cacheSwitch) {
            return;
        }
        int cached = AdCacheManager.getInstance().getCachedAdCount(config) + (AdCache.has(config.partnerPosId) ? 1 : 0);
        if (cached < config.maxCahceCount) {
            onInternalLoad(request, context, 1, false, true, 0, 0);
        }
    }

    public void internalPreLoadAd(Context context, AdRequest request, long lastFailedTime) {
        internalPreLoadAd(context, request, false);
    }

    public void operateWaitInternalLoadAd(Context context, AdRequest request, boolean loadMode) {
        loadWaitedAdRequest();
    }

    public void continueInternalLoadAd(Context context, AdRequest request, boolean preLoadAd, int index, int total) {
        if (index + 1 < total) {
            onInternalLoad(request, context, 1, preLoadAd, false, index + 1, total);
        }
    }

    // ---- delivery ----

    /**
     * Hands a finished feed load to the request's listener: a preload only reports success,
     * an internal preload reports nothing, an ordinary load gets the views and their data.
     */
    public void onFeedAdDone(Context context, AdRequest request, boolean preLoadAd, List<AdBaseView> views, List<AdBaseData> datas, String message, boolean internalPreLoad, boolean destroyed, int code) {
        loadingAd = false;
        if (request == null || request.getLoadListener() == null) {
            return;
        }
        boolean ok = views != null && !views.isEmpty();
        if (preLoadAd) {
            request.getLoadListener().preLoadedAd(ok, request.getConfig(), ok ? "0" : String.valueOf(code), message);
        } else if (!internalPreLoad && !destroyed) {
            request.getLoadListener().onAdsLoaded(views, datas, request.getConfig(), ok ? "0" : String.valueOf(code), message, code);
        }
    }

    public void onFeedAdDone(List<T> ads, Context context, AdRequest request, boolean bind, boolean preLoadAd, boolean internalPreLoad) {
        onLoadedAdList(ads, context, request, bind, preLoadAd, internalPreLoad);
    }

    /**
     * Hands a finished draw load to the click listener the draw requests carry (their failures
     * go there too); a request with a load listener goes through onFeedAdDone. A draw preload
     * caches its ads and passes no views, and its failures never come here, so it reports success.
     */
    public void onDrawAdDone(Context context, AdRequest request, boolean preLoadAd, List<AdBaseView> views, List<AdBaseData> datas, boolean internalPreLoad, boolean destroyed, int code) {
        if (request == null || request.getLoadListener() != null || request.getClickListener() == null) {
            onFeedAdDone(context, request, preLoadAd, views, datas, "", internalPreLoad, destroyed, code);
            return;
        }
        loadingAd = false;
        if (preLoadAd) {
            request.getClickListener().preLoadedAd(true, request.getConfig(), "0", "");
        } else if (!internalPreLoad && !destroyed) {
            request.getClickListener().onAdLoaded(request.getConfig(), views, datas, code);
        }
    }

    public void loadFeedAd(Context context, AdRequest request, boolean preLoadAd, List<AdBaseView> views, List<AdBaseData> datas, boolean internalPreLoad, boolean destroyed, int code) {
        onFeedAdDone(context, request, preLoadAd, views, datas, "", internalPreLoad, destroyed, code);
    }

    public void deliverAdView(Context context, AdRequest request, boolean preLoadAd, AdBaseView view, boolean internalPreLoad, boolean destroyed) {
        List<AdBaseView> views = new ArrayList<>();
        if (view != null) {
            views.add(view);
        }
        onFeedAdDone(context, request, preLoadAd, views, new ArrayList<AdBaseData>(), "", internalPreLoad, destroyed, view != null ? 0 : 5);
    }

    public void onAdViewLoaded(Context context, AdRequest request, boolean preLoadAd, AdBaseView view, T ad, boolean internalPreLoad, boolean destroyed) {
        deliverAdView(context, request, preLoadAd, view, internalPreLoad, destroyed);
    }

    public void onPreLoadedAdResult(Context context, AdRequest request, boolean preLoadAd, AdBaseView view, T ad, boolean internalPreLoad, boolean destroyed) {
        deliverAdView(context, request, preLoadAd, view, internalPreLoad, destroyed);
    }

    public void onAdShowFailed(AdBaseView view, AdBaseData data) {
    }

    // ---- show / click of the loaded ad (times kept for the loader's own checks) ----

    protected long lastShowTime;
    protected long lastClickTime;

    protected void reportAdShow() {
        lastShowTime = System.currentTimeMillis();
    }

    protected void reportAdClick() {
        lastClickTime = System.currentTimeMillis();
    }

    // ---- custom views shown over the page while an ad loads (none by default) ----

    public void showCustomViewIfNeed(Context context) {
    }

    public void addCustomViewIfNeed(Activity activity) {
    }

    public void removeCustomViewIfNeed(Context context) {
    }

    // ---- lifecycle ----

    public void onPause() {
    }

    public void onResume() {
    }

    public void onHostResume() {
    }

    public void onDestroy() {
    }

    public void onDispose() {
    }

    // ---- hooks of the draw/full-screen loaders ----

    /** Asks the partner for count ads through the loader's own load (onInternalLoad). */
    public void loadFromPartner(AdRequest request, Context context, int count, boolean preLoadAd, boolean internalPreLoad) {
        onInternalLoad(request, context, count, preLoadAd, internalPreLoad, 0, 0);
    }

    /** Loaded ads (fromPartner: fresh from the network, else from the cache) go to onFeedAdDone. */
    public void onAdLoaded(List<T> ads, Context context, AdRequest request, boolean fromPartner, boolean preLoadAd, boolean internalPreLoad) {
        onFeedAdDone(ads, context, request, fromPartner, preLoadAd, internalPreLoad);
    }

    public void preLoadAd(Context context, AdRequest request) {
        preLoad(context, request);
    }

    public void preLoad(Context context, AdRequest request) {
        preLoad(context, request, true);
    }

    public void preLoad(Context context, AdRequest request, boolean preLoadAd) {
        loadFromPartner(request, context, 1, preLoadAd, !preLoadAd);
    }

    public void innerPreLoad(Context context, AdRequest request, boolean currentLoading) {
        internalPreLoadAd(context, request, currentLoading);
    }

    public void innerPreLoadAd(Context context, AdRequest request, boolean currentLoading) {
        internalPreLoadAd(context, request, currentLoading);
    }
}
