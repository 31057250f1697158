/*
 * Holds per-page display options for the feed, set through chained setters that return this, plus
 * two caches created lazily. By default the page is not a favorites page, avatar, update time and
 * ad logo are shown, and direct play is off. The widget params have no default, so their getter
 * returns null until they are set.
 */
package ticl.c.c.c.c.a.infostream;

import androidx.annotation.NonNull;

import ticl.plugin.sdk.shell.host.app.infostream.newscard.AdSdkViewCache;
import ticl.c.c.c.c.a.infostream.newscard.cache.EntryElementCache;

public class PrireRaPage {

    private boolean isFavoritePage = false;

    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAdLogo = true;

    private boolean supportDirectPlay = false;

    // 信息流中广告AdSdkView的缓存
    private AdSdkViewCache mAdSdkViewCache;

    private PrireRaWidgetParams prireRaWidgetParams;

    private EntryElementCache entryElementCache;

    /**
     * Never returns null. If no cache was supplied through setAdSdkViewCache, one is built on the
     * first call and reused afterwards.
     */
    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        if (null == mAdSdkViewCache) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * synchronized so that concurrent first calls share a single EntryElementCache instance
     * instead of each creating one.
     */
    public synchronized EntryElementCache getEntryElementCache() {
        if (null == entryElementCache) {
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
     * A null argument is ignored, so any cache already held is kept and the lazy getter still
     * works.
     */
    public PrireRaPage setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        if (null == adSdkViewCache) {
            return this;
        }

        this.mAdSdkViewCache = adSdkViewCache;
        return this;
    }

    public PrireRaPage setFavoritePage(boolean favoritePage) {
        isFavoritePage = favoritePage;
        return this;
    }

    public PrireRaPage setPrireRaWidgetParams(
            PrireRaWidgetParams prireRaWidgetParams) {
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
