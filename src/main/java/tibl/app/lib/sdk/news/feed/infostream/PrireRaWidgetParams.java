/*
 * Holds the settings used to create and initialise a feed widget: position id, dark style, ad
 * padding, video fullscreen and item styles, title and label text sizes, image corner radius,
 * divider style, content type, tab style and an event callback. Instances come only from obtain(),
 * and each setter returns the same object so calls can be chained and the values read back through
 * the getters. The two TextSize fields are created once and then updated in place, never replaced,
 * which keeps their getters non-null.
 */
package tibl.app.lib.sdk.news.feed.infostream;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.sdk.smart.system.feed.core.infostream.entity.TextSize;

/**
 * <p>描述：prireRaWidget实例创建初始化参数配置
 * </p>
 */

@Keep
public class PrireRaWidgetParams {
    //视频全屏样式
    //V全屏->样式无
    public static final int V_FULL_SCREEN_STYLE_NONE = 0;
    // V全屏->样式1
    public static final int V_FULL_SCREEN_STYLE_DEF = 1;
    // V全屏->明细
    public static final int V_FULL_SCREEN_DETAIL = 2;
    //V列表全屏样式1
    public static final int V_ITEM_STYLE_1 = 1;
    // V列表全屏样式默认
    public static final int V_ITEM_STYLE_DEF = 0;
    /**
     * 默认
     */
    public static final int TAB_STYLE_DEFAULT = 0;
    /**
     * 小说二栏样式
     */
    public static final int TAB_STYLE_NOVEL = 1;
    //垂直分隔线样式->默认
    public static final int DIVIDER_STYLE_DEFAULT = 0;
    //垂直分隔线样式->加粗
    public static final int DIVIDER_STYLE_BOLD = 1;
    /**
     * Default for contentType. Each constant group starts its own numbering, so the same int means
     * different things per setter; for example 1 is V_FULL_SCREEN_STYLE_DEF, V_ITEM_STYLE_1,
     * TAB_STYLE_NOVEL, DIVIDER_STYLE_BOLD and CONTENT_TYPE_ALL.
     */
    public static final int CONTENT_TYPE_ALL = 1;
    //仅支持小视频
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2;
    //小说
    public static final int CONTENT_TYPE_NOVEL = 3;
    /**
     * 广告位id
     */
    private String posId;
    /**
     * 是否为暗黑风格
     */
    private boolean darkStyle = false;
    /**
     * 是否支持广告自适应填充模式
     */
    private boolean supportAdPadding = true;
    /**
     * 视频条目的全屏播放时的样式
     */
    @VFullscreenStyle
    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;
    /**
     * 新闻列表标题的字体大小
     */
    private TextSize textSizeTitle = new TextSize(TypedValue.COMPLEX_UNIT_SP, null);
    /**
     * 新闻列表的标注的文字大小
     */
    private TextSize textSizeLabel = new TextSize(TypedValue.COMPLEX_UNIT_DIP, null);
    /**
     * 图片圆角大小
     */
    private int imageCornerRadius = 0;
    /**
     * 新闻列表的分隔线样式
     */
    private int dividerStyle = DIVIDER_STYLE_DEFAULT;
    /**
     * V列表全屏样式
     */
    private int vItemStyle = V_ITEM_STYLE_DEF;
    /**
     * 流内容类型
     */
    private int contentType = CONTENT_TYPE_ALL;
    /**
     * 顶部tab样式
     */
    private PrireRaTabStyle tabStyle;

    /**
     * Optional listener that stays null unless setPrireRaEventCallback is called, which is why its
     * getter is marked Nullable.
     */
    private PrireRaEventCallback prireRaEventCallback;

    /**
     * Private, so obtain() is the only way to create an instance from outside the class.
     */
    private PrireRaWidgetParams() {
    }

    public static PrireRaWidgetParams obtain() {
        return new PrireRaWidgetParams();
    }

    public PrireRaWidgetParams setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        return this;
    }

    public PrireRaWidgetParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public PrireRaWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    /**
     * 设置视频全屏展示样式
     */
    public PrireRaWidgetParams setVFullScreenStyle(@VFullscreenStyle int vFullScreenStyle) {
        // The parameter annotation has SOURCE retention and no members, so any int is stored as
        // given with no range check against the three V_FULL_SCREEN constants.
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    /**
     * Returns the live field, not a copy; because the setters write into this same object, a
     * reference taken here reflects later setTextSizeTitle calls. The default is unit SP with a
     * null size.
     */
    @NonNull
    public TextSize getTextSizeTitle() {
        return textSizeTitle;
    }

    public PrireRaWidgetParams setTextSizeTitle(TextSize textSizeTitle) {
        // A null argument leaves the current title size untouched; otherwise only its unit and
        // size are copied, so the caller's object itself is not kept.
        if (textSizeTitle != null) {
            this.textSizeTitle.set(textSizeTitle.unit, textSizeTitle.size);
        }
        return this;
    }

    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        // Writes into the existing instance; size is a boxed Float and may be null, as it is by
        // default.
        this.textSizeTitle.set(unit, size);
        return this;
    }

    public int getVFullScreenStyle() {
        return vFullScreenStyle;
    }

    public boolean isDarkStyle() {
        return darkStyle;
    }

    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * Same live-instance rule as the title size, but the default unit here is DIP rather than SP.
     */
    @NonNull
    public TextSize getTextSizeLabel() {
        return textSizeLabel;
    }

    public PrireRaWidgetParams setTextSizeLabel(TextSize textSizeLabel) {
        // A null argument is ignored, as with the title setter.
        if (textSizeLabel != null) {
            this.textSizeLabel.set(textSizeLabel.unit, textSizeLabel.size);
        }
        return this;
    }

    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        this.textSizeLabel.set(unit, size);
        return this;
    }

    public int getImageCornerRadius() {
        return imageCornerRadius;
    }

    public PrireRaWidgetParams setImageCornerRadius(int imageCornerRadius) {
        // Stored as given; no unit conversion or lower bound is applied here.
        this.imageCornerRadius = imageCornerRadius;
        return this;
    }

    public int getDividerStyle() {
        return dividerStyle;
    }

    /**
     * Accepts any int; DIVIDER_STYLE_DEFAULT and DIVIDER_STYLE_BOLD are the named values.
     */
    public PrireRaWidgetParams setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        return this;
    }

    public int getVItemStyle() {
        return vItemStyle;
    }

    public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }

    public PrireRaWidgetParams setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    /**
     * May be null, which is also the default since the field has no initialiser.
     */
    public PrireRaWidgetParams setTabStyle(PrireRaTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    public PrireRaTabStyle getTabStyle() {
        return tabStyle;
    }

    @Nullable
    public PrireRaEventCallback getPrireRaEventCallback() {
        return prireRaEventCallback;
    }

    public PrireRaWidgetParams setPrireRaEventCallback(PrireRaEventCallback prireRaEventCallback) {
        this.prireRaEventCallback = prireRaEventCallback;
        return this;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Reports only posId, darkStyle and supportAdPadding; the style, size, tab and callback fields
     * are not included.
     */
    @Override
    public String toString() {
        return "PrireRaWidgetParams{" +
                "posId='" + posId + '\'' +
                ", darkStyle=" + darkStyle +
                ", supportAdPadding=" + supportAdPadding +
                '}';
    }

    /**
     * V全屏样式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VFullscreenStyle {
    }
}
