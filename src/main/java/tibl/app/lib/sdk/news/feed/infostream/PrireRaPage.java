/*
 * Holds the display options and caches shared by one feed page. The fluent setters return this so
 * options can be chained. The flags default to showing avatar, update time and ad logo, with
 * direct play off. Both caches are created lazily on first get.
 */
package tibl.app.lib.sdk.news.feed.infostream;

import androidx.annotation.NonNull;

import tibl.sdk.lib.news.core.impl.infostream.newscard.AdSdkViewCache;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.EntryElementCache;

/**
 * 和每个信息流页面挂钩的对象，用于内部一些公共变量的传递等
 */
public class PrireRaPage {
    private boolean isFavoritePage = false; // 当前page是否为收藏页
    /**
     * Null until setPrireRaWidgetParams is called; the getter returns it as is.
     */
    private PrireRaWidgetParams prireRaWidgetParams; // Widget相关配置
    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAdLogo = true;
    private boolean supportDirectPlay = false;
    private AdSdkViewCache mAdSdkViewCache;
    private EntryElementCache entryElementCache;

    /**
     * Returns the cache supplied through setAdSdkViewCache, or creates one with capacity argument
     * 5 on first call.
     */
    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * Synchronized, so concurrent first callers share one EntryElementCache instance; there is no
     * setter, so it is always created here.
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
     * 设置外部传入的AdSdkViewCache，传入null时保持原缓存，未设置时内部会自动初始化
     */
    public PrireRaPage setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        if (adSdkViewCache != null) {
            this.mAdSdkViewCache = adSdkViewCache;
        }
        return this;
    }

    /**
     * 是否是收藏页
     */
    public PrireRaPage setFavoritePage(boolean favoritePage) {
        isFavoritePage = favoritePage;
        return this;
    }

    /**
     * Widget 相关参数配置
     */
    public PrireRaPage setPrireRaWidgetParams(PrireRaWidgetParams prireRaWidgetParams) {
        this.prireRaWidgetParams = prireRaWidgetParams;
        return this;
    }

    /**
     * 是否支持ComBox 广告Logo，默认true
     */
    public PrireRaPage setSupportComBoxAdLogo(boolean supportComBoxAdLogo) {
        this.supportComBoxAdLogo = supportComBoxAdLogo;
        return this;
    }

    /**
     * 是否支持ComBox 头像，默认true
     */
    public PrireRaPage setSupportComBoxAvatar(boolean supportComBoxAvatar) {
        this.supportComBoxAvatar = supportComBoxAvatar;
        return this;
    }

    /**
     * 是否支持ComBox 发布时间，默认true
     */
    public PrireRaPage setSupportComBoxUpdateTime(boolean supportComBoxUpdateTime) {
        this.supportComBoxUpdateTime = supportComBoxUpdateTime;
        return this;
    }

    /**
     * 是否直接支持播放，默认false
     */
    public PrireRaPage setSupportDirectPlay(boolean supportDirectPlay) {
        this.supportDirectPlay = supportDirectPlay;
        return this;
    }
}
