/*
 * Holds display options and lazily created caches for one feed page. Setters return the same
 * instance so options can be chained when a page is set up.
 */
package com.smart.system.infostream2;

import androidx.annotation.NonNull;

import gg.gg.gg.lflw.gg.a.infostream.newscard.AdSdkViewCache;
import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.EntryElementCache;

/**
 * 信息流页面的配置与缓存。
 */

public class PrireRaPage {

    /**
     * Defaults: avatar, update time and ad logo are shown, while direct play and the favorite-page
     * mode are off.
     */
    private boolean isFavoritePage = false;
    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAdLogo = true;
    private boolean supportDirectPlay = false;
    private EntryElementCache entryElementCache;
    private AdSdkViewCache mAdSdkViewCache;
    private PrireRaWidgetParams prireRaWidgetParams;

    /**
     * Synchronized so concurrent first calls share one cache instance instead of each creating its
     * own.
     */
    public synchronized EntryElementCache getEntryElementCache() {
        if (entryElementCache == null) {
            entryElementCache = new EntryElementCache();
        }
        return entryElementCache;
    }

    /**
     * Creates a cache with argument 5 on first call if none was set, so it never returns null;
     * unlike the entry cache getter it is not synchronized.
     */
    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * A null argument is ignored, so a set never clears a cache already in place.
     */
    public PrireRaPage setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        if (adSdkViewCache != null) {
            this.mAdSdkViewCache = adSdkViewCache;
        }
        return this;
    }

    /**
     * Returns null until widget params have been set.
     */
    public PrireRaWidgetParams getPrireRaWidgetParams() {
        return prireRaWidgetParams;
    }

    /**
     * Accepts null, which clears any params set earlier.
     */
    public PrireRaPage setPrireRaWidgetParams(PrireRaWidgetParams prireRaWidgetParams) {
        this.prireRaWidgetParams = prireRaWidgetParams;
        return this;
    }

    public PrireRaPage setFavoritePage(boolean favoritePage) {
        isFavoritePage = favoritePage;
        return this;
    }

    public PrireRaPage setSupportComBoxAvatar(boolean supportComBoxAvatar) {
        this.supportComBoxAvatar = supportComBoxAvatar;
        return this;
    }

    public PrireRaPage setSupportComBoxAdLogo(boolean supportComBoxAdLogo) {
        this.supportComBoxAdLogo = supportComBoxAdLogo;
        return this;
    }

    public PrireRaPage setSupportComBoxUpdateTime(boolean supportComBoxUpdateTime) {
        this.supportComBoxUpdateTime = supportComBoxUpdateTime;
        return this;
    }

    public PrireRaPage setSupportDirectPlay(boolean supportDirectPlay) {
        this.supportDirectPlay = supportDirectPlay;
        return this;
    }

    public boolean isSupportDirectPlay() {
        return supportDirectPlay;
    }

    public boolean isSupportComBoxAvatar() {
        return supportComBoxAvatar;
    }

    public boolean isFavoritePage() {
        return isFavoritePage;
    }

    public boolean isSupportComBoxAdLogo() {
        return supportComBoxAdLogo;
    }

    public boolean isSupportComBoxUpdateTime() {
        return supportComBoxUpdateTime;
    }


}
