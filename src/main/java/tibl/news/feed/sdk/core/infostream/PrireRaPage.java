/*
 * Holds display options and lazily created caches for a news feed page. Its setters return this so
 * options can be chained. By default the avatar, update time and ad logo are shown, while
 * favorite-page mode and direct play are off.
 */
package tibl.news.feed.sdk.core.infostream;

import androidx.annotation.NonNull;

import tibl.app.sdk.lib.core.infostream.newscard.AdSdkViewCache;
import tibl.sdk.lib.core.module.infostream.newscard.cache.EntryElementCache;

public class PrireRaPage {
    private AdSdkViewCache mAdSdkViewCache;
    private boolean isFavoritePage = false;
    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAdLogo = true;
    private boolean supportDirectPlay = false;
    private EntryElementCache entryElementCache;
    private PrireRaWidgetParams prireRaWidgetParams;

    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        if (mAdSdkViewCache == null) {
            // Built with argument 5 on first access unless a cache was supplied earlier through
            // setAdSdkViewCache, so the returned value is never null.
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * Synchronized, so concurrent first calls share one lazily created instance.
     */
    public synchronized EntryElementCache getEntryElementCache() {
        if (entryElementCache == null) entryElementCache = new EntryElementCache();
        return entryElementCache;
    }

    public PrireRaWidgetParams getPrireRaWidgetParams() {
        // May return null, because no default is created and the setter accepts null.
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

    public PrireRaPage setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        // Null arguments are ignored and the existing or lazily created cache is kept, so this
        // setter cannot clear it.
        if (adSdkViewCache != null) mAdSdkViewCache = adSdkViewCache;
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
