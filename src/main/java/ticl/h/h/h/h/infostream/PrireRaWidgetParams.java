/*
 * Holds the display settings for an info-stream widget as a mutable object with defaults, made
 * only through obtain() and filled in by chained setters that each return this. The getters read
 * the values back; nothing here checks int arguments against the constants. The two text sizes are
 * TextSize objects created once per instance and updated in place by the setters, so their getters
 * never hand out a replaced object. Only vFullScreenStyle carries an IntDef, which lint checks at
 * compile time and nothing checks at run time.
 */
package ticl.h.h.h.h.infostream;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.h.h.h.h.infostream.entity.TextSize;

@Keep
public class PrireRaWidgetParams {
    /**
     * Tab style values; the tabStyle field is a PrireRaTabStyle object rather than an int, so
     * these are not stored by any setter in this class.
     */
    public static final int TAB_STYLE_DEFAULT = 0;
    public static final int TAB_STYLE_NOVEL = 1;

    /**
     * The three allowed values of vFullScreenStyle, listed in the VFullscreenStyle IntDef below;
     * NONE is the default.
     */
    public static final int V_FULL_SCREEN_STYLE_NONE = 0;
    public static final int V_FULL_SCREEN_STYLE_DEF = 1;
    public static final int V_FULL_SCREEN_DETAIL = 2;

    public static final int V_ITEM_STYLE_DEF = 0;
    public static final int V_ITEM_STYLE_1 = 1;


    public static final int DIVIDER_STYLE_DEFAULT = 0;
    public static final int DIVIDER_STYLE_BOLD = 1;

    /**
     * Content kinds: 1 is all content, 2 is short video, 3 is novels; CONTENT_TYPE_ALL is the
     * default of contentType.
     */
    public static final int CONTENT_TYPE_ALL = 1;//全部内容
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2;//小视频
    public static final int CONTENT_TYPE_NOVEL = 3;//小说

    private String posId;
    /**
     * Defaults: light style, ad padding on, no full-screen style, default divider and item style,
     * corner radius 0, all content. posId, tabStyle and the callback stay null until set.
     */
    private boolean darkStyle = false;
    private boolean supportAdPadding = true;
    private PrireRaTabStyle tabStyle;
    private PrireRaEventCallback prireRaEventCallback;
    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;
    private TextSize textSizeTitle = new TextSize(2, null);
    private TextSize textSizeLabel = new TextSize(1, null);
    private int dividerStyle = DIVIDER_STYLE_DEFAULT;
    private int imageCornerRadius = 0;
    private int vItemStyle = V_ITEM_STYLE_DEF;
    private int contentType = CONTENT_TYPE_ALL;

    /**
     * Private so callers must use obtain(), which returns a fresh instance with all defaults each
     * time.
     */
    private PrireRaWidgetParams() {
    }

    public static PrireRaWidgetParams obtain() {
        return new PrireRaWidgetParams();
    }

    public int getContentType() {
        return contentType;
    }

    public int getDividerStyle() {
        return dividerStyle;
    }

    public int getImageCornerRadius() {
        return imageCornerRadius;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * Null unless setPrireRaEventCallback was called with a non-null value, so callers must check
     * before use.
     */
    @Nullable
    public PrireRaEventCallback getPrireRaEventCallback() {
        return prireRaEventCallback;
    }

    public PrireRaTabStyle getTabStyle() {
        return tabStyle;
    }

    @NonNull
    public TextSize getTextSizeLabel() {
        return textSizeLabel;
    }

    @NonNull
    public TextSize getTextSizeTitle() {
        return textSizeTitle;
    }

    @VFullscreenStyle
    public int getVFullScreenStyle() {
        return vFullScreenStyle;
    }

    public int getVItemStyle() {
        return vItemStyle;
    }

    public boolean isDarkStyle() {
        return darkStyle;
    }

    public PrireRaWidgetParams setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public PrireRaWidgetParams setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        return this;
    }

    public PrireRaWidgetParams setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        return this;
    }

    /**
     * 设置图片圆角
     */
    public PrireRaWidgetParams setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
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

    /**
     * 是否支持广告位间距。
     */
    public PrireRaWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    public PrireRaWidgetParams setTabStyle(PrireRaTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    /**
     * Updates the existing label TextSize in place instead of replacing it; size is a boxed Float
     * and may be passed as null.
     */
    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        this.textSizeLabel.set(unit, size);
        return this;
    }

    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        this.textSizeTitle.set(unit, size);
        return this;
    }

    /**
     * Annotated with VFullscreenStyle so lint flags values other than the three full-screen
     * constants; at run time any int is stored.
     */
    public PrireRaWidgetParams setVFullScreenStyle(@VFullscreenStyle int vFullScreenStyle) {
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }


    /**
     * Getter for supportAdPadding, named without the usual "is" prefix; it defaults to true.
     */
    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    /**
     * Prints only posId, darkStyle and supportAdPadding; the style, size and content fields are
     * left out.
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
     * SOURCE retention means the annotation is dropped after compiling and serves only lint
     * checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({V_FULL_SCREEN_STYLE_NONE, V_FULL_SCREEN_STYLE_DEF, V_FULL_SCREEN_DETAIL})
    public @interface VFullscreenStyle {

    }


    /**
     * A null argument leaves the current label size unchanged. Otherwise its unit and size are
     * copied into the held object and the argument itself is not kept.
     */
    public PrireRaWidgetParams setTextSizeLabel(TextSize size) {
        if (size != null) {
            this.textSizeLabel.set(size.unit, size.size);
        }
        return this;
    }

    /**
     * Same as the label overload: null is ignored, and unit and size are copied into the held
     * title TextSize.
     */
    public PrireRaWidgetParams setTextSizeTitle(TextSize size) {
        if (size != null) {
            this.textSizeTitle.set(size.unit, size.size);
        }
        return this;
    }
}
