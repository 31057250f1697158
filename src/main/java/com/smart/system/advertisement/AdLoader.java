package com.smart.system.advertisement;

import android.content.Context;

import com.smart.system.advertisement.config.AdConfigData;

import java.util.List;

/**
 * Loader of a provider ad object of type T, in the naming of the full-screen loaders:
 * load/preload/show-from-cache steps around the common BaseAdLoader.
 */
public abstract class AdLoader<T> extends BaseAdLoader<T> {
    /**
     * This flag is only kept here; nothing in this class reads it.
     */
    protected boolean preloading;

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void onHostPause() {
        // A host pause is passed on to pause, while a host destroy does nothing here.
        pause();
    }

    @Override
    public void destroyLoader() {
        destroy();
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void markLoadStart() {
        // This starts the timing that getLoadDuration reads back.
        markRequestStart();
    }

    public long getLoadDuration() {
        return getRequestElapsed();
    }

    /** Shows a cached ad of this position through showCachedAd (not fresh from the pool). */
    public boolean tryShowCached(Context context, int count, AdConfigData config, AdRequest request) {
        // An empty list means nothing is shown and the answer is false, so the caller has to load.
        List<T> ads = takeCachedAds(config);
        if (ads.isEmpty()) {
            return false;
        }
        // The flags mean: not from the pool, no preload, no cache.
        showCachedAd(ads, context, request, false, false, false);
        return true;
    }

    public void preload(Context context, AdRequest request, boolean preloading) {
        // This always requests one ad with doPreload on and the cache off, whatever the preloading
        // argument says.
        loadFromParams(request, context, 1, true, false);
    }

    public void loadFromParams(AdRequest request, Context context, int count, boolean doPreload, boolean enableCache) {
    }

    public void showCachedAd(List<T> ads, Context context, AdRequest request, boolean fromPool, boolean doPreload, boolean enableCache) {
    }

    /**
     * This forwards to onPreLoadedAdResult with the same arguments in the same order.
     */
    public void onAdLoaded(Context context, AdRequest request, boolean preLoadAd, AdBaseView<T> view, T ad, boolean internalPreLoad, boolean destroyed) {
        onPreLoadedAdResult(context, request, preLoadAd, view, ad, internalPreLoad, destroyed);
    }
}
