/*
 * Holds per-page display options for the feed as chained setters that return this, plus two caches
 * created on first access. The flags default to showing the avatar, update time and ad logo, with
 * direct play and favorite-page mode off. The ad view cache is built with a size of 5 on first get
 * unless one was supplied earlier. The entry element cache is built under the object's lock on its
 * first get.
 */
package tibl.f.f.f.f.a.infostream;

import androidx.annotation.NonNull;

import tibl.app.sdk.news.feed.core.infostream.newscard.AdSdkViewCache;
import tibl.f.f.f.f.a.infostream.newscard.cache.EntryElementCache;

public class PrireRaPage {

    /**
     * The getter never returns null: it creates the cache on demand, and the setter ignores null,
     * so a caller cannot clear it.
     */
    private AdSdkViewCache mAdSdkViewCache;
    private boolean isFavoritePage = false;
    private PrireRaWidgetParams prireRaWidgetParams;
    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAdLogo = true;
    private boolean supportDirectPlay = false;
    private EntryElementCache entryElementCache;

    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        if (mAdSdkViewCache == null) {
            // Built only when no cache was set before the first get.
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * A null argument is ignored and the current cache is kept, even if it is still null.
     */
    public PrireRaPage setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        if (adSdkViewCache != null) {
            this.mAdSdkViewCache = adSdkViewCache;
        }
        return this;
    }

    /**
     * 收藏页
     *
     * @param isFavoritePage 收藏页
     */
    public PrireRaPage setFavoritePage(boolean isFavoritePage) {
        this.isFavoritePage = isFavoritePage;
        return this;
    }

    public boolean isFavoritePage() {
        return isFavoritePage;
    }

    /**
     * Stored as given, null included; no default is built, so the getter may return null.
     */
    public PrireRaPage setPrireRaWidgetParams(PrireRaWidgetParams prireRaWidgetParams) {
        this.prireRaWidgetParams = prireRaWidgetParams;
        return this;
    }

    public PrireRaWidgetParams getPrireRaWidgetParams() {
        return prireRaWidgetParams;
    }

    /**
     * 设置是否支持头像
     *
     * @param supportComBoxAvatar 是否支持头像
     */
    public PrireRaPage setSupportComBoxAvatar(boolean supportComBoxAvatar) {
        this.supportComBoxAvatar = supportComBoxAvatar;
        return this;
    }

    public boolean isSupportComBoxAvatar() {
        return supportComBoxAvatar;
    }

    /**
     * 设置是否支持更新时间
     *
     * @param supportComBoxUpdateTime 是否支持更新时间
     */
    public PrireRaPage setSupportComBoxUpdateTime(boolean supportComBoxUpdateTime) {
        this.supportComBoxUpdateTime = supportComBoxUpdateTime;
        return this;
    }

    public boolean isSupportComBoxUpdateTime() {
        return supportComBoxUpdateTime;
    }

    public boolean isSupportComBoxAdLogo() {
        return supportComBoxAdLogo;
    }

    /**
     * 设置是否显示广告标识
     *
     * @param supportComBoxAdLogo 是否支持广告标识
     */
    public PrireRaPage setSupportComBoxAdLogo(boolean supportComBoxAdLogo) {
        this.supportComBoxAdLogo = supportComBoxAdLogo;
        return this;
    }

    public boolean isSupportDirectPlay() {
        return supportDirectPlay;
    }

    /**
     * 设置是否支持直接播放
     *
     * @param supportDirectPlay 是否支持直接播放
     */
    public PrireRaPage setSupportDirectPlay(boolean supportDirectPlay) {
        this.supportDirectPlay = supportDirectPlay;
        return this;
    }

    /**
     * synchronized so that concurrent first calls share a single cache instance.
     */
    public synchronized EntryElementCache getEntryElementCache() {
        if (entryElementCache == null) {
            entryElementCache = new EntryElementCache();
        }
        return entryElementCache;
    }
}
