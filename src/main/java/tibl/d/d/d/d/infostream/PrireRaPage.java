/*
 * Holds the display options for one news-feed page. Its setters return the same instance, so calls
 * can be chained. Avatar, update time and ad logo default to on, while favourite page and direct
 * play default to off. The widget params stay null until they are set. Both caches are created
 * lazily on first access unless a cache has been supplied.
 */
package tibl.d.d.d.d.infostream;

import androidx.annotation.NonNull;

import tibl.d.d.d.d.infostream.newscard.AdSdkViewCache;
import tibl.d.d.d.d.infostream.newscard.cache.EntryElementCache;

public class PrireRaPage {
    private AdSdkViewCache mAdSdkViewCache;
    private EntryElementCache entryElementCache;
    private boolean isFavoritePage = false;
    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAdLogo = true;
    private boolean supportDirectPlay = false;

    private PrireRaWidgetParams prireRaWidgetParams;

    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        // When no cache has been supplied, one is created on first use with the argument 5.
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * Synchronized so that concurrent first calls share a single instance.
     */
    public synchronized EntryElementCache getEntryElementCache() {
        if (entryElementCache == null) {
            entryElementCache = new EntryElementCache();
        }
        return entryElementCache;
    }

    /**
     * May return null if setPrireRaWidgetParams was never called.
     */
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

    public PrireRaPage setAdSdkViewCache(AdSdkViewCache mAdSdkViewCache) {
        // A null argument is ignored, which keeps the existing cache or the lazily created
        // default.
        if (mAdSdkViewCache != null) {
            this.mAdSdkViewCache = mAdSdkViewCache;
        }
        return this;
    }

    public PrireRaPage setFavoritePage(boolean favoritePage) {
        isFavoritePage = favoritePage;
        return this;
    }

    public PrireRaPage setPrireRaWidgetParams(PrireRaWidgetParams prireRaWidgetParams) {
        this.prireRaWidgetParams = prireRaWidgetParams;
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
