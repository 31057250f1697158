/*
 * Holds display settings for one news page and lazily creates the caches it uses. Callers
 * configure it through chainable setters, each of which returns this, and renderers read the
 * values back through the getters. The ad SDK view cache and the entry element cache are both
 * created on first access if none was set, and the boolean flags keep their defaults until a
 * setter changes them.
 */
package tibl.f.f.f.f.infostream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.f.f.f.f.infostream.newscard.AdSdkViewCache;
import tibl.sdk.smart.system.core.infostream.newscard.cache.EntryElementCache;

/**
 * InfoStream Page info.
 */
public class PrireRaPage {

    @Nullable private AdSdkViewCache mAdSdkViewCache;
    /**
     * By default the page is not a favorites page and direct play is off, while avatar, update
     * time and ad logo are shown.
     */
    private boolean isFavoritePage = false;
    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAdLogo = true;
    private boolean supportDirectPlay = false;
    private PrireRaWidgetParams prireRaWidgetParams;
    private EntryElementCache entryElementCache;

    /**
     * Creates a cache with size argument 5 on first use; this getter is not synchronized, unlike
     * getEntryElementCache.
     */
    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }

        return mAdSdkViewCache;
    }

    /**
     * Synchronized so that concurrent first calls share a single cache instance.
     */
    public synchronized EntryElementCache getEntryElementCache() {
        if (entryElementCache == null) {
            entryElementCache = new EntryElementCache();
        }

        return entryElementCache;
    }

    public PrireRaWidgetParams getPrireRaWidgetParams() {
        return prireRaWidgetParams;
    }

    public boolean isFavoritePage() {
        return isFavoritePage;
    }

    public boolean isSupportComBoxAdLogo() {
        return supportComBoxAdLogo;
    }

    public boolean isSupportComBoxAvatar() {
        return supportComBoxAvatar;
    }

    public boolean isSupportComBoxUpdateTime() {
        return supportComBoxUpdateTime;
    }

    public boolean isSupportDirectPlay() {
        return supportDirectPlay;
    }

    /**
     * A null argument is ignored, so any existing cache is kept and the getter can still create
     * its default.
     */
    public PrireRaPage setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        if (adSdkViewCache != null) {
            mAdSdkViewCache = adSdkViewCache;
        }

        return this;
    }

    public PrireRaPage setFavoritePage(boolean favoritePage) {
        isFavoritePage = favoritePage;
        return this;
    }

    public PrireRaPage setPrireRaWidgetParams(PrireRaWidgetParams params) {
        prireRaWidgetParams = params;
        return this;
    }

    public PrireRaPage setSupportComBoxAdLogo(boolean supportComBoxAdLogo) {
        this.supportComBoxAdLogo = supportComBoxAdLogo;
        return this;
    }

    public PrireRaPage setSupportComBoxAvatar(boolean supportComBoxAvatar) {
        this.supportComBoxAvatar = supportComBoxAvatar;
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

}
