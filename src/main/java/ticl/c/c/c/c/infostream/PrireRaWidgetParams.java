/*
 * A mutable settings object for an info stream widget. An instance comes from obtain(), and each
 * setter stores its value and returns the same instance, so calls can be chained. Fields start
 * with defaults: no full-screen style, content type CONTENT_TYPE_ALL (1), SP-based title size and
 * DIP-based label size. The two text-size objects are created once and changed in place. Their
 * getters therefore never return null. The tab style and event callback stay null until set.
 */
package ticl.c.c.c.c.infostream;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.c.c.c.c.infostream.entity.TextSize;

/**
 * 信息流参数
 */
@Keep
public class PrireRaWidgetParams {
    /**
     * 垂直布局，全屏Item样式 -- 默认
     */
    public static final int V_ITEM_STYLE_DEF = 0;
    /**
     * 垂直布局，全屏Item样式 -- 样式1
     */
    public static final int V_ITEM_STYLE_1 = 1;

    /**
     * Has no default and stays null until setPosId is called.
     */
    private String posId;
    private boolean darkStyle = false;
    private boolean supportAdPadding = true; //支持广告留白
    /**
     * Holds one of the V_FULL_SCREEN_* values. The setter does not check the range, so any int is
     * stored.
     */
    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;
    /**
     * Starts with the SP unit and a null size. The setters copy values into this object rather
     * than replacing it.
     */
    private TextSize textSizeTitle = new TextSize(TypedValue.COMPLEX_UNIT_SP, null);
    /**
     * The label size defaults to the DIP unit, unlike the title, which uses SP.
     */
    private TextSize textSizeLabel = new TextSize(TypedValue.COMPLEX_UNIT_DIP, null);
    private int dividerStyle = DIVIDER_STYLE_DEFAULT;
    private int imageCornerRadius = 0;

    /**
     * Meant to hold V_ITEM_STYLE_DEF or V_ITEM_STYLE_1, but setVItemStyle stores any int
     * unchecked.
     */
    private int vItemStyle = V_ITEM_STYLE_DEF; //垂直布局，卡片主样式
    private PrireRaTabStyle tabStyle;
    /**
     * Defaults to CONTENT_TYPE_ALL, which is 1, not the zero used by the other style defaults.
     */
    private int contentType = CONTENT_TYPE_ALL;

    private PrireRaEventCallback prireRaEventCallback;

    /**
     * 不支持全屏fragment item样式
     */
    public static final int V_FULL_SCREEN_STYLE_NONE = 0;
    /**
     * 全屏fragment item样式  -- 默认
     */
    public static final int V_FULL_SCREEN_STYLE_DEF = 1;
    /**
     * 点击item响应更多的点击事件
     */
    public static final int V_FULL_SCREEN_DETAIL = 2;

    /**
     * SOURCE retention means the annotation only feeds compile-time lint checks on
     * setVFullScreenStyle callers, so nothing restricts the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({V_FULL_SCREEN_STYLE_DEF, V_FULL_SCREEN_STYLE_NONE, V_FULL_SCREEN_DETAIL})
    public @interface VFullscreenStyle {
    }

    /**
     * 默认分割线样式
     */
    public static final int DIVIDER_STYLE_DEFAULT = 0;
    /**
     * 加粗分割线样式
     */
    public static final int DIVIDER_STYLE_BOLD = 1;

    /**
     * 微头条Tab内容类型：全部类型
     */
    public static final int CONTENT_TYPE_ALL = 1;
    /**
     * 微头条Tab内容类型：视频
     */
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2;
    /**
     * 微头条Tab内容类型：小说
     */
    public static final int CONTENT_TYPE_NOVEL = 3;

    /**
     * Tab 样式定义：默认 TAB 样式
     */
    public static final int TAB_STYLE_DEFAULT = 0;
    /**
     * Tab 样式定义：小说 TAB 样式
     */
    public static final int TAB_STYLE_NOVEL = 1;

    /**
     * Being private, the constructor makes obtain() the only way to create an instance.
     */
    private PrireRaWidgetParams() {
    }

    /**
     * Returns a new instance on every call, with all defaults set.
     */
    public static PrireRaWidgetParams obtain() {
        return new PrireRaWidgetParams();
    }

    public PrireRaWidgetParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * 设置深色样式/夜间模式
     */
    public PrireRaWidgetParams setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        return this;
    }

    public boolean isDarkStyle() {
        return this.darkStyle;
    }

    /**
     * 设置是否支持广告留白
     *
     * @param supportAdPadding 是否支持广告留白
     */
    public PrireRaWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    /**
     * 全屏fragment item样式
     *
     * @param vFullScreenStyle {@link PrireRaWidgetParams#V_FULL_SCREEN_STYLE_DEF }，{@link PrireRaWidgetParams#V_FULL_SCREEN_STYLE_NONE }，{@link PrireRaWidgetParams#V_FULL_SCREEN_DETAIL }
     * @return this
     */
    public PrireRaWidgetParams setVFullScreenStyle(@VFullscreenStyle int vFullScreenStyle) {
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    public int getVFullScreenStyle() {
        return vFullScreenStyle;
    }

    /**
     * A null argument leaves the current title size untouched. Otherwise only its unit and size
     * are copied, so the caller's object is not kept.
     */
    public PrireRaWidgetParams setTextSizeTitle(TextSize textSize) {
        if (textSize != null) {
            this.textSizeTitle.set(textSize.unit, textSize.size);
        }
        return this;
    }

    /**
     * Unlike the TextSize overload, this has no null guard, so a null size is passed straight into
     * the stored object.
     */
    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        this.textSizeTitle.set(unit, size);
        return this;
    }

    /**
     * Returns the internal object itself, so changes made through it change these params.
     */
    @NonNull
    public TextSize getTextSizeTitle() {
        return textSizeTitle;
    }

    /**
     * A null argument keeps the current label size. Otherwise its unit and size are copied into
     * the existing object.
     */
    public PrireRaWidgetParams setTextSizeLabel(TextSize textSize) {
        if (textSize != null) {
            this.textSizeLabel.set(textSize.unit, textSize.size);
        }
        return this;
    }

    /**
     * Passes a null size through unchanged, just as the title overload does.
     */
    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        this.textSizeLabel.set(unit, size);
        return this;
    }

    @NonNull
    public TextSize getTextSizeLabel() {
        return textSizeLabel;
    }

    /**
     * 设置列表item间的分割线样式
     *
     * @param dividerStyle 可选择为{@link PrireRaWidgetParams#DIVIDER_STYLE_DEFAULT }或者{@link PrireRaWidgetParams#DIVIDER_STYLE_BOLD }
     * @return this
     */
    public PrireRaWidgetParams setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        return this;
    }

    public int getDividerStyle() {
        return dividerStyle;
    }

    /**
     * 设置Item Image 的圆角
     *
     * @param radius radius
     * @return this
     */
    public PrireRaWidgetParams setImageCornerRadius(int radius) {
        // The radius is stored as given, with no check for negative values.
        imageCornerRadius = radius;
        return this;
    }

    public int getImageCornerRadius() {
        return imageCornerRadius;
    }

    /**
     * 获取垂直布局，卡片主样式
     */
    public int getVItemStyle() {
        return vItemStyle;
    }

    /**
     * 设置垂直布局，卡片主样式
     */
    public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }

    /**
     * 获取 Tab 的定制样式
     */
    public PrireRaTabStyle getTabStyle() {
        return tabStyle;
    }

    /**
     * 设置 Tab 的定制样式
     */
    public PrireRaWidgetParams setTabStyle(PrireRaTabStyle tabStyle) {
        // Passing null clears a style set earlier, and getTabStyle then returns null.
        this.tabStyle = tabStyle;
        return this;
    }

    /**
     * 设置微头条Tab内容类型
     *
     * @param contentType 可选择为{@link PrireRaWidgetParams#CONTENT_TYPE_ALL }或者 {@link PrireRaWidgetParams#CONTENT_TYPE_SMALL_VIDEO } 或者{@link PrireRaWidgetParams#CONTENT_TYPE_NOVEL }
     */
    public PrireRaWidgetParams setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public int getContentType() {
        return contentType;
    }

    public PrireRaWidgetParams setPrireRaEventCallback(PrireRaEventCallback callback) {
        this.prireRaEventCallback = callback;
        return this;
    }

    /**
     * Null until setPrireRaEventCallback is called, so callers must check before use.
     */
    @Nullable
    public PrireRaEventCallback getPrireRaEventCallback() {
        return prireRaEventCallback;
    }

    @Override
    public String toString() {
        // Only posId, darkStyle and supportAdPadding appear here. The other settings are left out
        // of the string.
        return "PrireRaWidgetParams{" +
                "posId='" + posId + '\'' +
                ", darkStyle=" + darkStyle +
                ", supportAdPadding=" + supportAdPadding +
                '}';
    }
}
