/*
 * Holds display options for one feed page as chainable setters that return this, plus two caches
 * created lazily on first access. By default the avatar, update time and ad logo are shown, while
 * favorite-page mode and direct play are off.
 */
package tibl.app.sdk.news.feed.core.infostream;

import androidx.annotation.NonNull;

import app.news.feed.sdk.lib.core.infostream.newscard.AdSdkViewCache;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.EntryElementCache;

/**
 *
 * 信息流页面，支持配置页面可见性等参数，
 */
public class PrireRaPage {

    private boolean isFavoritePage = false;
    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAdLogo = true;
    private boolean supportDirectPlay = false;

    private AdSdkViewCache mAdSdkViewCache;
    private PrireRaWidgetParams prireRaWidgetParams;

    private EntryElementCache entryElementCache;


    /**
     * Builds an AdSdkViewCache with argument 5 on first access, so the result is never null.
     */
    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * A null cache is ignored, so an earlier or lazily created cache stays in place.
     */
    public PrireRaPage setAdSdkViewCache(AdSdkViewCache cache) {
        if(cache != null){
            mAdSdkViewCache = cache;
        }
        return this;
    }

    /**
     * Synchronized so concurrent first calls share one EntryElementCache instance.
     */
    public synchronized EntryElementCache getEntryElementCache() {
        if (entryElementCache == null) {
            entryElementCache = new EntryElementCache();
        }
        return entryElementCache;
    }



    /**
     * Returns null until a value is set; the setter also accepts null.
     */
    public PrireRaWidgetParams getPrireRaWidgetParams() {
        return prireRaWidgetParams;
    }


    public PrireRaPage setPrireRaWidgetParams(PrireRaWidgetParams prireRaWidgetParams) {
        this.prireRaWidgetParams = prireRaWidgetParams;
        return this;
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


    public PrireRaPage setFavoritePage(boolean favoritePage) {
        isFavoritePage = favoritePage;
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
