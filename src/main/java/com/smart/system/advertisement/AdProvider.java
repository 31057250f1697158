package com.smart.system.advertisement;

import android.content.Context;

import com.smart.system.advertisement.config.AdConfigData;

import java.util.List;

/**
 * Provider of banner ads of type T that reports through the AdParams' banner listener.
 */
public abstract class AdProvider<T> extends BaseAdLoader<T> {
    /**
     * finishLoad always clears this flag.
     */
    protected boolean loading;

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void onHostPause() {
        // A host pause is passed on to onPause, while a host destroy does nothing here.
        onPause();
    }

    @Override
    public void destroyLoader() {
        destroy();
    }

    public void destroy() {
    }

    public void onLoadStart() {
        markRequestStart();
    }

    /** Answers the load with cached ads through onAdsLoaded (not from the network). */
    public boolean loadFromCache(Context context, int count, AdConfigData config, AdParams params) {
        // An empty list gives false, so the caller goes to the network.
        List<T> ads = takeCachedAds(config);
        if (ads.isEmpty()) {
            return false;
        }
        // The flags mean: not from the network, no reload, not native.
        onAdsLoaded(ads, context, params, false, false, false);
        return true;
    }

    public void loadFromNetwork(AdParams params, Context context, int count, boolean reloadFlag, boolean nativeFlag) {
    }

    public void onAdsLoaded(List<T> ads, Context context, AdParams params, boolean fromNetwork, boolean reloadFlag, boolean nativeFlag) {
    }

    /**
     * A banner view is ready: a plain load hands it to the banner listener; a reload or native
     * load, or a destroyed provider, only keeps the ad (cached by the caller).
     */
    public void onViewReady(Context context, AdParams params, boolean reloadFlag, AdBaseView view, T ad,
                            boolean nativeFlag, boolean destroyed) {
        // Any of these flags means the listener is not called. The view is not destroyed here
        // either.
        if (view == null || reloadFlag || nativeFlag || destroyed) {
            return;
        }
        // Without params or a listener, the ready view reaches nobody.
        if (params != null && params.getBannerListener() != null) {
            params.getBannerListener().onAdLoaded(view);
        }
    }

    /** Ends a load: the next queued load may start. */
    public void finishLoad(Context context, AdParams params, boolean loading) {
        // The loading argument is not read, and the field is always cleared. It is cleared before
        // the queued load starts, so during that load it no longer marks this one.
        this.loading = false;
        loadWaitedAdRequest();
    }
}
