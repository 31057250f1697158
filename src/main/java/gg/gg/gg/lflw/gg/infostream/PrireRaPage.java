/*
 * Per-page settings for one feed page. It has fluent setters and getters for display switches and
 * widget params, plus caches that are created on first use. By default the page shows the avatar,
 * update time and ad logo, and it is not a favourites page or set for direct play. Widget params
 * set here belong to this page only; the default comes from PrireRaConfig.
 */
package gg.gg.gg.lflw.gg.infostream;

import androidx.annotation.NonNull;

import gg.gg.gg.lflw.gg.infostream.newscard.AdSdkViewCache;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.EntryElementCache;

/**
 * 单个信息流页面的管理对象，用于管理局部设置
 */
public class PrireRaPage {

    /**
     * Null until set, and the setter also accepts null.
     */
    private PrireRaWidgetParams prireRaWidgetParams;

    private EntryElementCache entryElementCache;
    private AdSdkViewCache mAdSdkViewCache;


    private boolean isFavoritePage = false;
    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAdLogo = true;
    private boolean supportDirectPlay = false;

    /**
     * 创建item的缓存类
     */
    public synchronized EntryElementCache getEntryElementCache() {
        // Synchronized, so concurrent first calls share one cache instance.
        if (entryElementCache == null) {
            entryElementCache = new EntryElementCache();
        }
        return entryElementCache;
    }

    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        // Created on first use with the argument 5, unless a cache was already set through
        // setAdSdkViewCache.
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    public PrireRaPage setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        // Null is ignored and the current cache is kept, so getAdSdkViewCache never returns null.
        if (adSdkViewCache != null) {
            this.mAdSdkViewCache = adSdkViewCache;
        }
        return this;
    }

    public PrireRaWidgetParams getPrireRaWidgetParams() {
        return prireRaWidgetParams;
    }

    /**
     * 局部的信息流页面设置创意小部件参数
     */
    public PrireRaPage setPrireRaWidgetParams(
            PrireRaWidgetParams prireRaWidgetParams) {
        // Unlike setAdSdkViewCache, null is stored here and clears the page's params.
        this.prireRaWidgetParams = prireRaWidgetParams;
        return this;
    }

    /**
     * 设置是否是收藏页面，默认false
     */
    public PrireRaPage setFavoritePage(boolean favoritePage) {
        isFavoritePage = favoritePage;
        return this;
    }

    /**
     * 设置是否展示头像，默认true
     */
    public PrireRaPage setSupportComBoxAvatar(boolean supportComBoxAvatar) {
        this.supportComBoxAvatar = supportComBoxAvatar;
        return this;
    }

    /**
     * 设置是否显示AD logo，默认true
     */
    public PrireRaPage setSupportComBoxAdLogo(boolean supportComBoxAdLogo) {
        this.supportComBoxAdLogo = supportComBoxAdLogo;
        return this;
    }

    /**
     * 设置是否显示 更新时间，默认true。
     */
    public PrireRaPage setSupportComBoxUpdateTime(boolean supportComBoxUpdateTime) {
        this.supportComBoxUpdateTime = supportComBoxUpdateTime;
        return this;
    }

    /**
     * 设置是否支持直接播放，默认false
     */
    public PrireRaPage setSupportDirectPlay(boolean supportDirectPlay) {
        this.supportDirectPlay = supportDirectPlay;
        return this;
    }
    public boolean isSupportDirectPlay(){
        return supportDirectPlay;
    }

    public boolean isSupportComBoxAvatar() {
        return supportComBoxAvatar;
    }

    public boolean isFavoritePage() {
        return isFavoritePage;
    }

    public boolean isSupportComBoxAdLogo() {
        return supportComBoxAdLogo;
    }

    public boolean isSupportComBoxUpdateTime() {
        return supportComBoxUpdateTime;
    }
}
