/*
 * Per-page display settings and caches for an info stream page, set through chained setters that
 * each return this. Flags choose favourite-page mode, which combo box elements (avatar, update
 * time, ad logo) are shown, and whether direct play is on. The combo box flags default to true;
 * the other two default to false. The ad view cache and the entry element cache are created lazily
 * on first access, so their getters never return null.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import androidx.annotation.NonNull;

import ticl.shaded.sdk.lib.core.app.infostream.newscard.AdSdkViewCache;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.EntryElementCache;

public class PrireRaPage {

    private EntryElementCache entryElementCache;
    private AdSdkViewCache mAdSdkViewCache;
    private PrireRaWidgetParams prireRaWidgetParams;
    private boolean isFavoritePage = false;
    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAdLogo = true;
    private boolean supportDirectPlay = false;

    public boolean isFavoritePage() {
        return isFavoritePage;
    }

    public PrireRaPage setFavoritePage(boolean favoritePage) {
        isFavoritePage = favoritePage;
        return this;
    }

    public PrireRaWidgetParams getPrireRaWidgetParams() {
        return prireRaWidgetParams;
    }

    public PrireRaPage setPrireRaWidgetParams(PrireRaWidgetParams prireRaWidgetParams) {
        this.prireRaWidgetParams = prireRaWidgetParams;
        return this;
    }

    public PrireRaPage() {
    }

    /**
     * Created on the first call and reused afterwards, unless replaced by setAdSdkViewCache.
     */
    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * A null argument is ignored, keeping the existing cache rather than clearing it.
     */
    public PrireRaPage setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        if (adSdkViewCache != null) {
            mAdSdkViewCache = adSdkViewCache;
        }
        return this;
    }

    /**
     * Synchronized so concurrent first calls share one lazily created cache.
     */
    public synchronized EntryElementCache getEntryElementCache() {
        if (entryElementCache == null) {
            entryElementCache = new EntryElementCache();
        }
        return entryElementCache;
    }

    public boolean isSupportComBoxAvatar() {
        return supportComBoxAvatar;
    }

    public PrireRaPage setSupportComBoxAvatar(boolean supportComBoxAvatar) {
        this.supportComBoxAvatar = supportComBoxAvatar;
        return this;
    }

    public boolean isSupportComBoxUpdateTime() {
        return supportComBoxUpdateTime;
    }

    public PrireRaPage setSupportComBoxUpdateTime(boolean supportComBoxUpdateTime) {
        this.supportComBoxUpdateTime = supportComBoxUpdateTime;
        return this;
    }

    public boolean isSupportComBoxAdLogo() {
        return supportComBoxAdLogo;
    }

    public PrireRaPage setSupportComBoxAdLogo(boolean supportComBoxAdLogo) {
        this.supportComBoxAdLogo = supportComBoxAdLogo;
        return this;
    }

    public boolean isSupportDirectPlay() {
        return supportDirectPlay;
    }

    public PrireRaPage setSupportDirectPlay(boolean supportDirectPlay) {
        this.supportDirectPlay = supportDirectPlay;
        return this;
    }
}
