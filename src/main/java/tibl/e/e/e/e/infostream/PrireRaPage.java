/*
 * Holds per-page display settings for a feed page: three toggles for the video-list combined
 * control, auto-play on first entry, a favorite-page flag, widget params, and two caches created
 * on first use. Setters return this so calls can be chained, and the cache getters create their
 * cache the first time they are asked.
 */
package tibl.e.e.e.e.infostream;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.infostream.newscard.AdSdkViewCache;
import tibl.sdk.core.base.app.infostream.newscard.cache.EntryElementCache;

/**
 * 信息流容器类
 */
public class PrireRaPage {
    /**
     * Built on demand with the argument 5 unless an external cache was set first.
     */
    private AdSdkViewCache mAdSdkViewCache;
    //最近访问的新闻卡片缓存
    private EntryElementCache entryElementCache;
    private boolean isFavoritePage = false;
    private PrireRaWidgetParams prireRaWidgetParams;
    /**
     * The combined-control update time, avatar and ad logo default to shown, while direct play
     * defaults to off.
     */
    private boolean supportComBoxUpdateTime = true;
    private boolean supportComBoxAvatar = true;
    private boolean supportComBoxAdLogo = true;
    private boolean supportDirectPlay = false;

    /**
     * 获取AdSdkViewCache，没有时创建
     */
    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        // A cache set through setAdSdkViewCache() is returned as is; a new one is built only when
        // none has been set.
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * 缓存访问过的EntryElement
     */
    public synchronized EntryElementCache getEntryElementCache() {
        // The method is synchronized so that concurrent first callers share one instance instead
        // of each creating its own.
        if (entryElementCache == null) {
            entryElementCache = new EntryElementCache();
        }
        return entryElementCache;
    }

    /**
     * Returns null until setPrireRaWidgetParams() is called, since no default is built.
     */
    public PrireRaWidgetParams getPrireRaWidgetParams() {
        return prireRaWidgetParams;
    }

    /**
     * 设置是否是喜欢界面
     */
    public PrireRaPage setFavoritePage(boolean favoritePage) {
        isFavoritePage = favoritePage;
        return this;
    }
    public boolean isFavoritePage() {
        return isFavoritePage;
    }

    /**
     * 设置悬浮条参数：配置正文悬浮条的状态
     */
    public PrireRaPage setPrireRaWidgetParams(PrireRaWidgetParams prireRaWidgetParams) {
        this.prireRaWidgetParams = prireRaWidgetParams;
        return this;
    }

    public boolean isSupportComBoxAvatar() {
        return supportComBoxAvatar;
    }

    /**
     * 视频列表的组合控件中展示发布者头像
     * 默认显示发布者头像
     */
    public PrireRaPage setSupportComBoxAvatar(boolean supportComBoxAvatar) {
        this.supportComBoxAvatar = supportComBoxAvatar;
        return this;
    }

    public boolean isSupportComBoxUpdateTime() {
        return supportComBoxUpdateTime;
    }

    /**
     * 视频列表的组合控件中展示更新时间
     * 默认显示更新时间
     */
    public PrireRaPage setSupportComBoxUpdateTime(boolean supportComBoxUpdateTime) {
        this.supportComBoxUpdateTime = supportComBoxUpdateTime;
        return this;
    }

    public boolean isSupportComBoxAdLogo() {
        return supportComBoxAdLogo;
    }

    /**
     * 在视频列表的组合控件中展示广告角标
     * 默认展示
     */
    public PrireRaPage setSupportComBoxAdLogo(boolean supportComBoxAdLogo) {
        this.supportComBoxAdLogo = supportComBoxAdLogo;
        return this;
    }

    public boolean isSupportDirectPlay() {
        return supportDirectPlay;
    }

    /**
     * 设置首次进入页面是否自动播放，默认不自动播放
     */
    public PrireRaPage setSupportDirectPlay(boolean supportDirectPlay) {
        this.supportDirectPlay = supportDirectPlay;
        return this;
    }

    /**
     * 设置外部的AdSdkViewCache，传入null时忽略
     */
    public PrireRaPage setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        // Null is ignored, so this setter cannot clear a cache that was set earlier or created on
        // demand.
        if (adSdkViewCache != null) {
            this.mAdSdkViewCache = adSdkViewCache;
        }
        return this;
    }
}
