/*
 * A chainable configuration object for a feed widget. obtain() creates an instance with defaults,
 * each setter stores one value and returns the same instance so calls can be chained, and the
 * getters expose the values to the code that builds the widget. Groups of int constants list the
 * accepted values for item style, tab style, content type, divider style and fullscreen style, but
 * no setter checks its argument at runtime. Title and label text sizes live in TextSize objects
 * created once and updated in place, so their getters never return null.
 */
package gg.gg.gg.lflw.gg.infostream;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;

import app.news.feed.sdk.core.infostream.entity.TextSize;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keep stops code shrinking from removing or renaming the class, because it is reached through its
 * public API.
 */
@Keep
public class PrireRaWidgetParams {

    public static final int V_ITEM_STYLE_DEF = 0;//默认
    public static final int V_ITEM_STYLE_1 = 1;//全屏雪碧图方式
    /**
     * This source-retention annotation lets lint limit the int passed to setVItemStyle to
     * V_ITEM_STYLE_DEF or V_ITEM_STYLE_1; nothing checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {V_ITEM_STYLE_DEF, V_ITEM_STYLE_1})
    public @interface VFullscreenStyle {}

    public static final int TAB_STYLE_DEFAULT = 0;
    public static final int TAB_STYLE_NOVEL = 1;//资讯/小说

    /**
     * Unlike the other constant groups, content types start at 1; contentType defaults to
     * CONTENT_TYPE_ALL.
     */
    public static final int CONTENT_TYPE_ALL= 1;//资讯/小说/小视频
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2;//资讯/小视频
    public static final int CONTENT_TYPE_NOVEL = 3;//小说

    public static final int DIVIDER_STYLE_DEFAULT = 0;//默认样式
    public static final int DIVIDER_STYLE_BOLD = 1;//粗线样式

    /**
     * These values are stored unchanged by setVFullScreenStyle; the field defaults to
     * V_FULL_SCREEN_STYLE_NONE.
     */
    public static final int V_FULL_SCREEN_STYLE_NONE = 0;//不支持全屏模式
    public static final int V_FULL_SCREEN_STYLE_DEF = 1;//支持全屏模式 竖版
    public static final int V_FULL_SCREEN_DETAIL = 2;//支持全屏模式 详情页

    /**
     * The constructor is private, so this factory is the only way to create an instance; each call
     * returns a fresh object with all defaults.
     */
    public static PrireRaWidgetParams obtain() {
        return new PrireRaWidgetParams();
    }

    private PrireRaTabStyle tabStyle;

    /**
     * posId
     */
    private String posId;
    /**
     * whether to support the dark mode.
     */
    private boolean darkStyle = false;
    /**
     * whether to support automatically add the padding to adapt the status bar and navigation bar.
     */
    private boolean supportAdPadding = true;

    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;

    /**
     * Both TextSize objects are created eagerly with a null size, title in sp and label in dip.
     * The setters change these objects rather than replace them, which keeps the NonNull getters
     * true.
     */
    private TextSize textSizeTitle = new TextSize(TypedValue.COMPLEX_UNIT_SP, null);
    private TextSize textSizeLabel = new TextSize(TypedValue.COMPLEX_UNIT_DIP, null);

    private int dividerStyle = DIVIDER_STYLE_DEFAULT;

    private int imageCornerRadius = 0;

    private PrireRaEventCallback prireRaEventCallback;

    //Item样式
    private int vItemStyle = V_ITEM_STYLE_DEF;

    private int contentType = CONTENT_TYPE_ALL;

    private PrireRaWidgetParams() {
    }

    /**
     * Set's the smart info fragment tab's style
     */
    public PrireRaWidgetParams setTabStyle(PrireRaTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    /**
     * Sets the posId.
     */
    public PrireRaWidgetParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    /**
     * Set whether to support the screen adapter.
     *
     * @param supportAdPadding whether to support the screen adapter.
     */
    public PrireRaWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    /**
     * Set whether to support the dark mode.
     *
     * @param darkStyle whether to support the dark mode.
     */
    public PrireRaWidgetParams setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        return this;
    }

    /**
     * Overwrites unit and size on the existing title object; a null size is stored as given.
     */
    public PrireRaWidgetParams setTextSizeTitle(int unit, Float textSize) {
        textSizeTitle.set(unit, textSize);
        return this;
    }

    /**
     * Copies unit and size from the argument instead of keeping its reference, so later changes to
     * the passed object do not reach these params; a null argument leaves the current value
     * unchanged.
     */
    public PrireRaWidgetParams setTextSizeTitle(TextSize textSize) {
        if (textSize != null) {
            textSizeTitle.set(textSize.unit, textSize.size);
        }
        return this;
    }

    public PrireRaWidgetParams setTextSizeLabel(int unit, Float textSize) {
        textSizeLabel.set(unit, textSize);
        return this;
    }

    /**
     * Works like the TextSize overload for the title: it copies the fields, and a null argument is
     * ignored.
     */
    public PrireRaWidgetParams setTextSizeLabel(TextSize textSize) {
        if (textSize != null) {
            textSizeLabel.set(textSize.unit, textSize.size);
        }
        return this;
    }

    public PrireRaWidgetParams setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        return this;
    }

    public PrireRaWidgetParams setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
        return this;
    }

    public PrireRaWidgetParams setPrireRaEventCallback(PrireRaEventCallback prireRaEventCallback) {
        this.prireRaEventCallback = prireRaEventCallback;
        return this;
    }

    public PrireRaWidgetParams setVFullScreenStyle(int vFullScreenStyle) {
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    public PrireRaWidgetParams setVItemStyle(@VFullscreenStyle int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }

    public PrireRaWidgetParams setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public String getPosId() {
        return posId;
    }

    public boolean isDarkStyle() {
        return darkStyle;
    }

    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    /**
     * Returns the internal object itself, so a caller that modifies it changes these params as
     * well.
     */
    @NonNull
    public TextSize getTextSizeLabel() {
        return textSizeLabel;
    }

    @NonNull
    public TextSize getTextSizeTitle() {
        return textSizeTitle;
    }

    public int getDividerStyle() {
        return dividerStyle;
    }

    public int getImageCornerRadius() {
        return imageCornerRadius;
    }

    public int getVFullScreenStyle() {
        return vFullScreenStyle;
    }

    public int getVItemStyle() {
        return vItemStyle;
    }

    public PrireRaTabStyle getTabStyle() {
        return tabStyle;
    }

    /**
     * Null unless setPrireRaEventCallback was called with a callback.
     */
    public @Nullable
    PrireRaEventCallback getPrireRaEventCallback() {
        return prireRaEventCallback;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Only posId, darkStyle and supportAdPadding appear in the string; the other settings are left
     * out.
     */
    @Override
    public String toString() {
        return "PrireRaWidgetParams{" +
                "posId='" + posId + '\'' +
                ", darkStyle=" + darkStyle +
                ", supportAdPadding=" + supportAdPadding +
                '}';
    }
}
