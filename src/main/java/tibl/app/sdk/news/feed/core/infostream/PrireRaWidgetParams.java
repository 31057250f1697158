/*
 * Holds the display options for one widget as a single mutable object: it is created only through
 * obtain, filled by chained setters that each store their value and return the same instance, and
 * read back through getters. Integer options such as content type, divider style, vertical item
 * style and full-screen style are meant to take the constants declared here, but every setter
 * stores its argument as given, with no range check. The two text-size fields are created with the
 * object and never reassigned, so their getters never return null. The callback, tab style and
 * position id stay null until set.
 */
package tibl.app.sdk.news.feed.core.infostream;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.sdk.lib.core.ext.app.infostream.entity.TextSize;

/**
 * 小部件的一些参数设置
 */
@Keep
public class PrireRaWidgetParams {
    /** 全部内容 */
    public static final int CONTENT_TYPE_ALL = 1;
    /** 小视频内容 */
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2;
    /** 小说内容 */
    public static final int CONTENT_TYPE_NOVEL = 3;

    /** 默认底部栏样式 */
    public static final int TAB_STYLE_DEFAULT = 0;
    /** 小说底部栏样式 */
    public static final int TAB_STYLE_NOVEL = 1;
    /** 默认分割线样式 */
    public static final int DIVIDER_STYLE_DEFAULT = 0;
    /** 粗分割线样式 */
    public static final int DIVIDER_STYLE_BOLD = 1;
    /** 默认竖视频样式 */
    public static final int V_ITEM_STYLE_DEF = 0;

    /** 竖视频样式1 */
    public static final int V_ITEM_STYLE_1 = 1;

    /** 竖视频进入全屏样式 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VFullscreenStyle {}

    /** 无全屏样式 */
    public static final int V_FULL_SCREEN_STYLE_NONE = 0;
    /** 默认全屏样式 */
    public static final int V_FULL_SCREEN_STYLE_DEF = 1;
    /** 全屏详情页样式 */
    public static final int V_FULL_SCREEN_DETAIL = 2;
    /**
     * Null until setPosId is called; toString then prints it as null.
     */
    private String posId;
    private boolean darkStyle = false;
    /**
     * Enabled by default and read back through supportAdPadding rather than an is-style getter.
     */
    private boolean supportAdPadding = true;
    /**
     * 竖视频进入全屏样式
     */
    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;
    /**
     * Stays null unless a callback is set, which is why its getter is marked Nullable; callers
     * must check the result.
     */
    private PrireRaEventCallback prireRaEventCallback;
    /**
     * Null until setTabStyle is called, even though its getter carries no Nullable mark.
     */
    private PrireRaTabStyle tabStyle;
    /**
     * Both text sizes start with only a unit and a null size: scaled pixels for the title and
     * density-independent pixels for the label (next line).
     */
    private TextSize textSizeTitle = new TextSize(TypedValue.COMPLEX_UNIT_SP, null);
    private TextSize textSizeLabel = new TextSize(TypedValue.COMPLEX_UNIT_DIP, null);
    /**
     * 分割线样式
     * @see #DIVIDER_STYLE_DEFAULT
     * @see #DIVIDER_STYLE_BOLD
     */
    private int dividerStyle = DIVIDER_STYLE_DEFAULT;
    /** 媒体信息图片的圆角 */
    private int imageCornerRadius = 0;
    /** 竖视频样式。有默认样式{@link #V_ITEM_STYLE_DEF}和样式{@link #V_ITEM_STYLE_1} */
    private int vItemStyle = V_ITEM_STYLE_DEF;
    private int contentType = CONTENT_TYPE_ALL;

    /**
     * Private so that instances come only from obtain.
     */
    private PrireRaWidgetParams() {}

    /**
     * Each call returns a fresh instance holding all the defaults, so settings are not shared
     * between widgets.
     */
    public static PrireRaWidgetParams obtain() {
        return new PrireRaWidgetParams();
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * 媒体样式。
     * @return 返回媒体信息的分割线样式
     */
    public int getDividerStyle() {
        return dividerStyle;
    }

    public int getImageCornerRadius() {
        return imageCornerRadius;
    }

    public String getPosId() {
        return posId;
    }

    @Nullable
    public PrireRaEventCallback getPrireRaEventCallback() {
        return prireRaEventCallback;
    }

    /**
     * 底部TabLayout的自主设置。
     * @see PrireRaTabStyle
     */
    public PrireRaTabStyle getTabStyle() {
        return tabStyle;
    }

    /** 标签文本的字号设置 */
    @NonNull
    public TextSize getTextSizeLabel() {
        return textSizeLabel;
    }

    /**
     * 标题文本的字号设置
     * @return 返回的TextSizeTitle不为空
     * @see TextSize
     */
    @NonNull
    public TextSize getTextSizeTitle() { return textSizeTitle; }

    public int getVFullScreenStyle() {
        return vFullScreenStyle;
    }

    public int getVItemStyle() {
        return vItemStyle;
    }

    public boolean isDarkStyle() {
        return darkStyle;
    }

    /**
     * Any int is stored; only CONTENT_TYPE_ALL, CONTENT_TYPE_SMALL_VIDEO and CONTENT_TYPE_NOVEL
     * are declared for this option.
     */
    public PrireRaWidgetParams setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public PrireRaWidgetParams setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        return this;
    }

    /**
     * 设置分割线的样式
     * @param dividerStyle 分割线样式
     * @see #DIVIDER_STYLE_DEFAULT
     * @see #DIVIDER_STYLE_BOLD
     */
    public PrireRaWidgetParams setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        return this;
    }

    /**
     * 设置IV图片资源的圆角
     * @param cornerRadius 圆角的角度
     */
    public PrireRaWidgetParams setImageCornerRadius(int cornerRadius) {
        this.imageCornerRadius = cornerRadius;
        return this;
    }

    public PrireRaWidgetParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public PrireRaWidgetParams setPrireRaEventCallback(PrireRaEventCallback prireRaEventCallback) {
        this.prireRaEventCallback = prireRaEventCallback;
        return this;
    }


    public PrireRaWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    /**
     * 主动设置底部TabLayout
     * @param tabStyle 小窗TabLayout的样式 {@link PrireRaTabStyle}
     */
    public PrireRaWidgetParams setTabStyle(PrireRaTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    /**
     * 设置标签文本的字号
     * @see #setTextSizeLabel(TextSize)
     */
    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        // The field is never replaced: unit and size, a null size included, go to set on the
        // object created with the field, which keeps getTextSizeLabel non-null.
        textSizeLabel.set(unit, size);
        return this;
    }

    /**
     * 设置标签文本的字号
     * @see TextSize#unit
     * @see TextSize#size
     */
    public PrireRaWidgetParams setTextSizeLabel(TextSize textSize) {
        // A null argument leaves the current label size untouched and still returns this, so a
        // chain of setters is not broken.
        if (textSize != null) {
            this.textSizeLabel.set(textSize.unit, textSize.size);
        }
        return this;
    }

    /**
     * 设置标题文本的大小和单位
     * @see #setTextSizeTitle(TextSize)
     */
    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        textSizeTitle.set(unit, size);
        return this;
    }

    /**
     * 设置标题文本的大小和单位
     * @param textSize 标题文本的大小和单位，为null时不做修改
     * @see #setTextSizeTitle(int, Float)
     * @see TextSize#unit
     * @see TextSize#size
     */
    public PrireRaWidgetParams setTextSizeTitle(TextSize textSize) {
        if (textSize != null) {
            this.textSizeTitle.set(textSize.unit, textSize.size);
        }
        return this;
    }

    /**
     * 设置竖视频进入全屏的样式{@link #V_FULL_SCREEN_STYLE_DEF}, 全屏详情{@link #V_FULL_SCREEN_DETAIL}
     *
     * @param vFullScreenStyle 竖视频进入全屏的样式
     * @see #setVItemStyle(int)
     */
    public PrireRaWidgetParams setVFullScreenStyle(int vFullScreenStyle) {
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    /**
     * 竖视频样式。
     * @param vItemStyle 视频样式，{@link #V_ITEM_STYLE_DEF}或{@link #V_ITEM_STYLE_1}
     */
    public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }

    /**
     * True unless setSupportAdPadding(false) has been called.
     */
    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    @Override
    public String toString() {
        // Prints only the position id and the two boolean flags; styles, text sizes and the
        // callback are left out.
        return "PrireRaWidgetParams{" +
                "posId='" + posId + '\'' +
                ", darkStyle=" + darkStyle +
                ", supportAdPadding=" + supportAdPadding +
                '}';
    }
}
