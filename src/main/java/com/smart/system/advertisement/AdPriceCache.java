package com.smart.system.advertisement;

/**
 * The name some loaders use for the price-keeping cache manager.
 */
public final class AdPriceCache {

    private AdPriceCache() {
    }

    /**
     * This returns the same singleton as AdCachePool.getInstance.
     */
    public static AdCacheManager getInstance() {
        return AdCacheManager.getInstance();
    }
}
