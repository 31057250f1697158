/*
 * Holds the display options for one feed page behind chained setters, each returning the same
 * instance. It also lends out two caches that are created on first use. Avatar, update time and ad
 * logo are on by default; favorite page and direct play are off. Widget params stay null until
 * set.
 */
package ticl.h.h.h.h.infostream;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.infostream.newscard.AdSdkViewCache;
import ticl.h.h.h.h.infostream.newscard.cache.EntryElementCache;

public class PrireRaPage {
    private boolean isFavoritePage = false;
    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAdLogo = true;
    private boolean supportDirectPlay = false;
    private PrireRaWidgetParams prireRaWidgetParams;
    private AdSdkViewCache mAdSdkViewCache;
    private EntryElementCache entryElementCache;

    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        // Created on first access unless one was already supplied through setAdSdkViewCache; this
        // getter is not synchronized.
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * Synchronized so that concurrent first calls share one cache instance.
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

    public PrireRaPage setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        // A null argument is ignored, keeping the current cache or leaving lazy creation to the
        // getter.
        if (adSdkViewCache != null) {
            this.mAdSdkViewCache = adSdkViewCache;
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
