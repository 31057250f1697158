/*
 * Holds the settings a caller builds for the information feed widget: position id, tab style,
 * theme and ad padding flags, full-screen and item layout styles, divider style, image corner
 * radius, title and label text sizes, content type and an optional event callback. Instances come
 * only from obtain(), and every setter returns the same object so calls can be chained. Unset
 * fields keep the defaults given at their declarations. The text size objects are created with the
 * instance and updated in place rather than replaced.
 */
package tibl.news.feed.sdk.core.infostream;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.g.g.g.g.infostream.entity.TextSize;

/**
 * 信息流可配置的参数
 */
@Keep
public class PrireRaWidgetParams {

    /** 横屏样式：无 */
    public static final int V_FULL_SCREEN_STYLE_NONE = 0;
    /** 横屏样式：默认样式 */
    public static final int V_FULL_SCREEN_STYLE_DEF = 1;
    /** 横屏样式，视频详情 */
    public static final int V_FULL_SCREEN_DETAIL = 2;

    /**
     * Lint checks ints annotated with VFullscreenStyle against these three constants; with SOURCE
     * retention the annotation is gone after compiling, so nothing is checked at run time.
     */
    @IntDef({V_FULL_SCREEN_STYLE_NONE, V_FULL_SCREEN_STYLE_DEF, V_FULL_SCREEN_DETAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VFullscreenStyle {
    }

    /**
     * 默认分类tab样式
     */
    public static final int TAB_STYLE_DEFAULT = 0;
    /**
     * 小说分类tab样式
     */
    public static final int TAB_STYLE_NOVEL = 1;

    /** 信息流类型：综合 */
    public static final int CONTENT_TYPE_ALL = 1;
    /** 信息流类型：小视频 */
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2;
    /** 信息流类型：小说 */
    public static final int CONTENT_TYPE_NOVEL = 3;
    /** 分割线：默认样式 */
    public static final int DIVIDER_STYLE_DEFAULT = 0;
    /** 分割线：粗样式 */
    public static final int DIVIDER_STYLE_BOLD = 1;

    /** 信息流Item布局样式 默认样式 */
    public static final int V_ITEM_STYLE_DEF = 0;
    /** 信息流Item布局样式 式样1 */
    public static final int V_ITEM_STYLE_1 = 1;

    /**
     * 信息流位置ID
     */
    private String posId;
    /**
     * 信息流使用的分类条样式，默认或小说
     */
    private PrireRaTabStyle tabStyle;
    /**
     * 是否使用黑色主题，默认是false
     */
    private boolean darkStyle = false;
    /**
     * 是否使用支持广告边距，默认是true
     */
    private boolean supportAdPadding = true;
    /**
     * Starts as V_FULL_SCREEN_STYLE_NONE (0); the setter stores any int it is given.
     */
    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;
    /**
     * Created once per instance and never reassigned, so the TextSize setters change these
     * objects' values and the getters always return the same non-null objects.
     */
    private TextSize textSizeTitle = new TextSize(2, null);
    private TextSize textSizeLabel = new TextSize(1, null);
    /**
     * Stays null until setPrireRaEventCallback is called, which is why the getter is marked
     * nullable.
     */
    private PrireRaEventCallback prireRaEventCallback;
    /**
     * The literal 0 here equals DIVIDER_STYLE_DEFAULT, and the 0 for vItemStyle equals
     * V_ITEM_STYLE_DEF.
     */
    private int dividerStyle = 0;
    private int imageCornerRadius = 0;
    private int vItemStyle = 0;

    /** 信息流类型 */
    private int contentType = CONTENT_TYPE_ALL;

    /**
     * Private so that outside code must go through obtain().
     */
    private PrireRaWidgetParams() {
    }

    @Nullable
    public PrireRaEventCallback getPrireRaEventCallback() {
        return prireRaEventCallback;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Stores the value as given; it is not checked against the CONTENT_TYPE_ constants.
     */
    public PrireRaWidgetParams setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    /**
     * Returns a new instance with default values on every call; nothing is pooled or reused.
     */
    public static PrireRaWidgetParams obtain() {
        return new PrireRaWidgetParams();
    }

    public boolean isDarkStyle() {
        return darkStyle;
    }

    public PrireRaWidgetParams setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        return this;
    }

    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    public PrireRaWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    public int getVFullScreenStyle() {
        return vFullScreenStyle;
    }

    public PrireRaWidgetParams setVFullScreenStyle(int vFullScreenStyle) {
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    public int getDividerStyle() {
        return dividerStyle;
    }

    public PrireRaWidgetParams setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        return this;
    }

    public int getImageCornerRadius() {
        return imageCornerRadius;
    }

    public PrireRaWidgetParams setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
        return this;
    }

    /**
     * Null until setPosId is called.
     */
    public String getPosId() {
        return posId;
    }

    public PrireRaWidgetParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    /**
     * Null until setTabStyle is called.
     */
    public PrireRaTabStyle getTabStyle() {
        return tabStyle;
    }

    public PrireRaWidgetParams setTabStyle(PrireRaTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    public PrireRaWidgetParams setPrireRaEventCallback(PrireRaEventCallback prireRaEventCallback) {
        this.prireRaEventCallback = prireRaEventCallback;
        return this;
    }

    /**
     * A null argument is ignored and the previous unit and size stay; otherwise only the
     * argument's unit and size fields are read into the held object, so the caller's object itself
     * is not kept.
     */
    public PrireRaWidgetParams setTextSizeTitle(@Nullable TextSize textSizeTitle) {
        if (textSizeTitle != null) {
            this.textSizeTitle.set(textSizeTitle.unit, textSizeTitle.size);
        }
        return this;
    }

    /**
     * Size is a boxed Float, so null can be passed here and is handed to TextSize.set as is.
     */
    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        this.textSizeTitle.set(unit, size);
        return this;
    }

    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        this.textSizeLabel.set(unit, size);
        return this;
    }

    public PrireRaWidgetParams setTextSizeLabel(@Nullable TextSize textSizeLabel) {
        if (textSizeLabel != null) {
            this.textSizeLabel.set(textSizeLabel.unit, textSizeLabel.size);
        }
        return this;
    }

    /**
     * Never null because the field is assigned at construction and only its contents change.
     */
    @NonNull
    public TextSize getTextSizeTitle() {
        return textSizeTitle;
    }

    @NonNull
    public TextSize getTextSizeLabel() {
        return textSizeLabel;
    }

    public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }

    public int getVItemStyle() {
        return vItemStyle;
    }

    @Override
    public String toString() {
        // Reports only posId, darkStyle and supportAdPadding; the other settings do not appear in
        // the output.
        return "PrireRaWidgetParams{" +
                "posId='" + posId + '\'' +
                ", darkStyle=" + darkStyle +
                ", supportAdPadding=" + supportAdPadding +
                '}';
    }
}
