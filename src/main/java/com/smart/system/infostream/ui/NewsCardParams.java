/*
 * Holds the display options for news cards, including text sizes and colors, title line settings,
 * image corner radius and size, layout padding and ad options, along with two helper objects that
 * it creates only when first needed. Callers get an instance from obtain() and chain setters,
 * since each setter returns this. getAdSdkViewCache builds a cache on first use when none was
 * supplied. getNewsCardEntryWidgetManager reads the position id from the widget params, so
 * setPrireRaWidgetParams must come first. destroy tears down either helper independently,
 * depending on its two flags.
 */
package com.smart.system.infostream.ui;

import android.graphics.Rect;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.newscard.AdSdkViewCache;
import com.smart.system.infostream.ui.newscard.ImageSize;
import com.smart.system.infostream.ui.newscard.entryWidget.NewsCardEntryWidgetManager;

public class NewsCardParams {
    private PrireRaWidgetParams mWidgetParams;
    private NewsCardEntryWidgetManager mNewsCardEntryWidgetManager;
    private AdSdkViewCache mAdSdkViewCache;
    private Rect mNewsLayoutPadding;
    /**
     * Defaults to false until setAutoReadTextEnable is called.
     */
    private boolean mAutoReadTextEnable = false;
    private boolean mIsVideoDirectPlayChannel;

    /**
     * The boxed Integer fields stay null until set, so a reader can tell "not configured" apart
     * from a real value. titleTextSize, propertyTextSize and titleMaxLines are plain ints and read
     * as 0 until set.
     */
    private int titleTextSize;
    private Integer titleTextColor;
    private int propertyTextSize;
    private Integer propertyTextColor;
    private Integer descTextSize;
    private Integer descTextColor;
    private Integer imageCornerRadius;

    private boolean supportAdSlideAction;
    private int titleMaxLines;

    /**
     * The private constructor makes obtain() the only way to create an instance from outside the
     * class.
     */
    private NewsCardParams() {
    }

    /**
     * Each call returns a new, unconfigured instance; nothing is pooled or reused.
     */
    public static NewsCardParams obtain() {
        return new NewsCardParams();
    }

    /**
     * The two flags are independent, and a helper that was never created is skipped. The fields
     * keep their references afterwards, so a later getter returns the same destroyed object rather
     * than a new one.
     */
    public void destroy(boolean destroyAdCache, boolean destroyEntryWidget) {
        if (destroyEntryWidget) {
            if (mNewsCardEntryWidgetManager != null) {
                mNewsCardEntryWidgetManager.destroy();
            }
        }

        if (destroyAdCache) {
            if (mAdSdkViewCache != null) {
                mAdSdkViewCache.destroy();
            }
        }
    }

    public boolean supportAdSlideAction() {
        return supportAdSlideAction;
    }

    public NewsCardParams setSupportAdSlideAction(boolean supportAdSlideAction) {
        this.supportAdSlideAction = supportAdSlideAction;
        return this;
    }


    public NewsCardParams setPrireRaWidgetParams(PrireRaWidgetParams widgetParams) {
        mWidgetParams = widgetParams;
        return this;
    }

    public PrireRaWidgetParams getPrireRaWidgetParams() {
        return mWidgetParams;
    }

    /**
     * Returns the same field as getPrireRaWidgetParams.
     */
    public PrireRaWidgetParams getWidgetParams() {
        return mWidgetParams;
    }

    public NewsCardParams setAutoReadTextEnable(boolean autoReadTextEnable) {
        mAutoReadTextEnable = autoReadTextEnable;
        return this;
    }

    public boolean isAutoReadTextEnable() {
        return mAutoReadTextEnable;
    }

    public NewsCardParams setIsVideoDirectPlayChannel(boolean isVideoDirectPlayChannel) {
        mIsVideoDirectPlayChannel = isVideoDirectPlayChannel;
        return this;
    }

    public NewsCardParams setNewsLayoutPadding(Rect newsLayoutPadding) {
        mNewsLayoutPadding = newsLayoutPadding;
        return this;
    }

    @Nullable
    public Rect getNewsLayoutPadding() {
        return mNewsLayoutPadding;
    }


    public NewsCardParams setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public NewsCardParams setTitleTextColor(Integer titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    public Integer getTitleTextColor() {
        return titleTextColor;
    }

    public NewsCardParams setPropertyTextSize(int propertyTextSize) {
        this.propertyTextSize = propertyTextSize;
        return this;
    }

    public int getPropertyTextSize() {
        return propertyTextSize;
    }

    public NewsCardParams setPropertyTextColor(Integer propertyTextColor) {
        this.propertyTextColor = propertyTextColor;
        return this;
    }

    public Integer getPropertyTextColor() {
        return propertyTextColor;
    }

    public NewsCardParams setDescTextSize(Integer descTextSize) {
        this.descTextSize = descTextSize;
        return this;
    }

    public Integer getDescTextSize() {
        return descTextSize;
    }

    public NewsCardParams setDescTextColor(Integer descTextColor) {
        this.descTextColor = descTextColor;
        return this;
    }

    public Integer getDescTextColor() {
        return descTextColor;
    }


    /**
     * The argument, whatever its name, is stored as the image corner radius; null leaves the
     * radius unset.
     */
    public NewsCardParams setImageCornerRadius(Integer nativeAdImageView) {
        this.imageCornerRadius = nativeAdImageView;
        return this;
    }

    /**
     * Takes a boxed Boolean, so null is kept and later read back as "not configured".
     */
    public NewsCardParams setComboxDownloadBtnActionBgEnable(Boolean booleanLayer){
        this.comboxDownloadBtnActionBgEnable = booleanLayer;
        return this;
    }

    @Nullable
    public Integer getImageCornerRadius(){
        return imageCornerRadius;
    }

    /**
     * Declared here, below its first use; Java allows this for fields.
     */
    private Boolean comboxDownloadBtnActionBgEnable;
    public Boolean getComboxDownloadBtnActionBgEnable(){
        return comboxDownloadBtnActionBgEnable;
    }

    /**
     * Holds a drawable resource id, or null when no shadow drawable has been given.
     */
    @DrawableRes
    private Integer nativeAdShadowDrawableResId;

    public NewsCardParams setNativeAdShadowDrawableResId(@DrawableRes Integer nativeAdShadowDrawableResId) {
        this.nativeAdShadowDrawableResId = nativeAdShadowDrawableResId;
        return this;
    }

    public Integer getNativeAdShadowDrawableResId() {
        return nativeAdShadowDrawableResId;
    }

    /**
     * Starts false, so titles are not bold unless setTitleTextBold(true) is called.
     */
    private boolean titleTextBold = false;
    public NewsCardParams setTitleTextBold(boolean bold){
        titleTextBold = bold;
        return this;
    }
    public boolean isTitleTextBold(){
        return titleTextBold;
    }


    public NewsCardParams setTitleMaxLines(int maxLines) {
        this.titleMaxLines = maxLines;
        return this;
    }

    public int getTitleMaxLines() {
        return titleMaxLines;
    }


    /**
     * Starts at -1 instead of 0. A getter result of -1 therefore means the setter was never
     * called, or was called with -1.
     */
    private int titleLineSpacingExtra = -1;


    public NewsCardParams setTitleLineSpacingExtra(int extra) {
        this.titleLineSpacingExtra = extra;
        return this;
    }

    public int getTitleLineSpacingExtra(){
        return titleLineSpacingExtra;
    }

    @Nullable
    private ImageSize imageSize;
    public NewsCardParams setImageSize(ImageSize imageSize) {
        this.imageSize = imageSize;
        return this;
    }

    @Nullable
    public ImageSize getImageSize() {
        return imageSize;
    }

    /**
     * A null argument is ignored and the current cache is kept, so this cannot clear the cache.
     * Clearing it would let getAdSdkViewCache create a new one.
     */
    public NewsCardParams setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        if(adSdkViewCache!=null) {
            mAdSdkViewCache = adSdkViewCache;
        }
        return this;
    }

    /**
     * On first call with no cache set, this creates one with constructor argument 5 and keeps it.
     * Every later call returns that same instance.
     */
    public @NonNull AdSdkViewCache getAdSdkViewCache() {
        if(mAdSdkViewCache == null){
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    /**
     * setPrireRaWidgetParams must be called first, since creation reads getPosId from it. The
     * manager is created once with the position id current at that moment; later widget params do
     * not change it.
     */
    public NewsCardEntryWidgetManager getNewsCardEntryWidgetManager() {
        if(mNewsCardEntryWidgetManager == null){
            // If widget params were never set, mWidgetParams is null here and this line throws
            // NullPointerException.
            mNewsCardEntryWidgetManager = new NewsCardEntryWidgetManager(mWidgetParams.getPosId());
        }
        return mNewsCardEntryWidgetManager;
    }

}
