/*
 * Holds the display and behaviour settings for one news feed page: text colours and sizes, title
 * layout, image size, padding, feature flags, the widget parameters and two layout caches. A
 * caller gets an instance from obtain() and chains the setters, each of which stores its value and
 * returns the same object. Getters hand values back as stored, with no validation or copying. The
 * two caches are created on first access if none was set.
 */
package com.smart.system.infostream;

import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.newscard.AdSdkViewCache;
import com.smart.system.infostream.newscard.cache.EntryElementCache;
import com.smart.system.infostream.ui.newscard.ImageSize;

/**
 *信息流页面
 */
public class PrireRaPage {

    private boolean isFavoritePage = false;
    /**
     * Colours are boxed Integers, so they stay null until set, while the int text sizes default to
     * 0.
     */
    private Integer titleTextColor;
    private int titleTextSize;
    private Integer propertyTextColor;
    private int propertyTextSize;
    //布局缓存,分广告缓存和新闻资讯的缓存
    private AdSdkViewCache mAdSdkViewCache;
    private EntryElementCache entryElementCache;
    //样式配置
    private boolean supportComBoxAvatar = true;//作者头像
    private boolean supportComBoxUpdateTime = true;//更新时间
    private boolean supportComBoxAdLogo = true;//广告角标
    private boolean supportDirectPlay = false;//支持直接播放
    private boolean mAutoReadTextEnable = false; //是否开启文字自动播放
    private int titleMaxLines;
    /**
     * Starts at -1 rather than 0, unlike titleMaxLines, which starts at 0.
     */
    private int titleLineSpacingExtra = -1;
    //图片尺寸
    @Nullable
    private ImageSize imageSize;
    //外部交互渠道
    private PrireRaWidgetParams prireRaWidgetParams;
    private Rect mNewsLayoutPadding;

    /**
     * Creates a new instance on every call, with the field defaults above; nothing is pooled or
     * reused.
     */
    public static PrireRaPage obtain() {
        return new PrireRaPage();
    }

    /**
     * 获取广告缓存，没有时创建一个
     */
    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        // The first call creates a cache with constructor argument 5, and later calls return that
        // same object unless setAdSdkViewCache replaces it.
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }
    /**
     * Synchronized on this page, so concurrent first calls still create only one EntryElementCache
     * and every caller shares it.
     */
    public synchronized EntryElementCache getEntryElementCache(){
        if (entryElementCache == null) {
            entryElementCache = new EntryElementCache();
        }
        return entryElementCache;
    }
    @Nullable
    public ImageSize getImageSize() {
        // May return null when setImageSize was never called or was given null.
        return imageSize;
    }

    public Rect getNewsLayoutPadding() {
        return mNewsLayoutPadding;
    }

    public Integer getPropertyTextColor() {
        return propertyTextColor;
    }

    public int getPropertyTextSize() {
        return propertyTextSize;
    }

    public PrireRaWidgetParams getPrireRaWidgetParams() {
        return prireRaWidgetParams;
    }

    public int getTitleLineSpacingExtra() {
        return titleLineSpacingExtra;
    }

    public int getTitleMaxLines() {
        return titleMaxLines;
    }

    public Integer getTitleTextColor() {
        return titleTextColor;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    /**
     * Returns the same field as getPrireRaWidgetParams.
     */
    public PrireRaWidgetParams getWidgetParams() {
        return prireRaWidgetParams;
    }

    public boolean isAutoReadTextEnable() {
        return mAutoReadTextEnable;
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
        // A null argument is ignored and the current cache is kept, so this setter cannot clear
        // the cache. A later getAdSdkViewCache call still creates one lazily if none exists.
        if (adSdkViewCache != null) {
            this.mAdSdkViewCache = adSdkViewCache;
        }
        return this;
    }

    public PrireRaPage setAutoReadTextEnable(boolean needAutoRead) {
        mAutoReadTextEnable = needAutoRead;
        return this;
    }

    public PrireRaPage setFavoritePage(boolean favoritePaged) {
        isFavoritePage = favoritePaged;
        return this;
    }

    public PrireRaPage setImageSize(ImageSize imageSize) {
        // Null is accepted here and simply stored, matching the nullable getter.
        this.imageSize = imageSize;
        return this;
    }

    public PrireRaPage setNewsLayoutPadding(Rect newsLayoutPadding) {
        // The Rect is stored by reference, so later changes the caller makes to that object show
        // through getNewsLayoutPadding.
        mNewsLayoutPadding = newsLayoutPadding;
        return this;
    }

    public PrireRaPage setPropertyTextColor(Integer propertyTextColor) {
        this.propertyTextColor = propertyTextColor;
        return this;
    }

    public PrireRaPage setPropertyTextSize(int propertyTextSize) {
        this.propertyTextSize = propertyTextSize;
        return this;
    }

    /**
     * 外部交互渠道
     *
     * @param widgetParams 外部交互参数
     * @return 当前页面配置
     */
    public PrireRaPage setPrireRaWidgetParams(PrireRaWidgetParams widgetParams) {
        // There is no null check here, unlike setAdSdkViewCache, so passing null clears the
        // parameters for both getters.
        prireRaWidgetParams = widgetParams;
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

    public PrireRaPage setSupportDirectPlay(boolean directPlay) {
        supportDirectPlay = directPlay;
        return this;
    }

    public PrireRaPage setTitleLineSpacingExtra(int titleLineSpacingExtra) {
        // Any int is stored as given, including negative values other than the -1 default.
        this.titleLineSpacingExtra = titleLineSpacingExtra;
        return this;
    }

    public PrireRaPage setTitleMaxLines(int maxLines) {
        // No range check is made; the stored value is returned unchanged by getTitleMaxLines.
        this.titleMaxLines = maxLines;
        return this;
    }

    public PrireRaPage setTitleTextColor(Integer titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    public PrireRaPage setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }


}
