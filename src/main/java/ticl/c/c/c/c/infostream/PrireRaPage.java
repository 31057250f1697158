/*
 * Holds the display options and lazily created caches for one info-stream page. It is configured
 * through chained setters that each return the same page. Both caches are built on first access.
 * The ad view cache can instead be supplied by the caller, and a null argument keeps the current
 * one.
 */
package ticl.c.c.c.c.infostream;

import androidx.annotation.NonNull;

import ticl.lib.smart.system.sdk.infostream.newscard.AdSdkViewCache;
import ticl.c.c.c.c.infostream.newscard.cache.EntryElementCache;

public class PrireRaPage {

    private PrireRaWidgetParams prireRaWidgetParams;
    private EntryElementCache entryElementCache;
    private AdSdkViewCache mAdSdkViewCache;
    /**
     * the current page is favorite page
     */
    private boolean isFavoritePage = false;
    /**
     * 默认显示头像名称
     */
    private boolean supportComBoxAvatar = true;

    /**
     * 默认显示更新时间
     */
    private boolean supportComBoxUpdateTime = true;
    /**
     * 是否显示广告标记
     */
    private boolean supportComBoxAdLogo = true;

    /**
     * Off by default, unlike the avatar, update time and ad logo flags, which all start true.
     */
    private boolean supportDirectPlay = false;

    public PrireRaPage() {
    }

    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        // Built on first call with the argument 5 and reused afterwards, so the non-null return
        // holds even if no cache was ever set.
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * Synchronized, so concurrent first calls share one instance instead of each creating its own.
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
        // Null is ignored and leaves any existing cache in place; if none was ever set, the getter
        // still creates one lazily.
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
