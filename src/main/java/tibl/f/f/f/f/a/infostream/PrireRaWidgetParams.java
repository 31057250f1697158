/*
 * Holds display settings for a feed widget, built by chained calls. obtain() returns a fresh
 * instance with defaults, each setter stores its value and returns the same instance, and the
 * getters read the values back. The int settings take the constants declared at the top, but no
 * setter checks its argument against them. The two text sizes are single owned objects that are
 * updated in place rather than replaced, so a reference taken from a getter reflects later setter
 * calls.
 */
package tibl.f.f.f.f.a.infostream;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.app.feed.news.sdk.core.infostream.entity.TextSize;

@Keep
public class PrireRaWidgetParams {
    public static final int V_FULL_SCREEN_STYLE_NONE = 0;//无
    public static final int V_FULL_SCREEN_STYLE_DEF = 1;
    public static final int DIVIDER_STYLE_DEFAULT = 0;
    public static final int DIVIDER_STYLE_BOLD = 1;
    public static final int V_ITEM_STYLE_DEF = 0;
    public static final int V_ITEM_STYLE_1 = 1;
    //内容类型：全部
    public static final int CONTENT_TYPE_ALL = 1;
    //内容类型：视频
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2;
    //内容类型：小说
    public static final int CONTENT_TYPE_NOVEL = 3;
    /**
     * This value is separate from V_FULL_SCREEN_STYLE_NONE and V_FULL_SCREEN_STYLE_DEF and is not
     * among the values listed by the VFullscreenStyle annotation below.
     */
    public static final int V_FULL_SCREEN_DETAIL = 2;
    public static final int TAB_STYLE_DEFAULT = 0;
    public static final int TAB_STYLE_NOVEL = 1;
    /**
     * This is null until setPosId is called, and toString then prints it as "null".
     */
    private String posId;
    /**
     * 方向页、条目样式是否是暗黑风格
     */
    private boolean darkStyle = false;
    /**
     * 是否支持广告呈现
     */
    private boolean supportAdPadding = true;
    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;
    @NonNull
    private TextSize textSizeTitle = new TextSize(TypedValue.COMPLEX_UNIT_SP, null);
    /**
     * The label defaults to density-independent pixel units with a null size. Like the title, it
     * is mutated in place and never reassigned.
     */
    @NonNull
    private TextSize textSizeLabel = new TextSize(TypedValue.COMPLEX_UNIT_DIP, null);
    private int dividerStyle = DIVIDER_STYLE_DEFAULT;
    private int imageCornerRadius = 0;

    /**
     * Unlike the text sizes, this has no default and is not annotated, so getTabStyle returns null
     * until setTabStyle is called.
     */
    private PrireRaTabStyle tabStyle;
    /**
     * 列表条目样式
     */
    private int vItemStyle = V_ITEM_STYLE_DEF;
    /**
     * 内容类型
     */
    private int contentType = CONTENT_TYPE_ALL;
    @Nullable
    private PrireRaEventCallback prireRaEventCallback;


    /**
     * With the constructor private, obtain() is the only way to create an instance.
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

    public PrireRaWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    public PrireRaWidgetParams setTabStyle(PrireRaTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    /**
     * Passes the unit and size to the existing label object instead of storing a new one. The unit
     * follows the TypedValue COMPLEX_UNIT_* constants used by the defaults.
     */
    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        textSizeLabel.set(unit, size);
        return this;
    }

    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        textSizeTitle.set(unit, size);
        return this;
    }

    public PrireRaWidgetParams setVFullScreenStyle(int vFullScreenStyle) {
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }

    /**
     * This is the getter for supportAdPadding, which defaults to true.
     */
    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    @Override
    public String toString() {
        // Only posId, darkStyle and supportAdPadding appear in the output. The styles, text sizes
        // and callback are left out.
        return "PrireRaWidgetParams{" +
                "posId='" + posId + '\'' +
                ", darkStyle=" + darkStyle +
                ", supportAdPadding=" + supportAdPadding +
                '}';
    }

    /**
     * A null argument leaves the current label unchanged. Otherwise its unit and size are copied
     * in, so later changes to the argument object do not reach this instance.
     */
    public PrireRaWidgetParams setTextSizeLabel(TextSize textSizeLabel) {
        if(textSizeLabel!=null) {
            this.textSizeLabel.set(textSizeLabel.unit,textSizeLabel.size);
        }
        return this;
    }

    /**
     * A null argument leaves the current title unchanged. Otherwise its unit and size are copied
     * into the owned object rather than kept by reference.
     */
    public PrireRaWidgetParams setTextSizeTitle(TextSize textSizeTitle) {
        if(textSizeTitle!=null) {
            this.textSizeTitle.set(textSizeTitle.unit,textSizeTitle.size);
        }
        return this;
    }

    /**
     * SOURCE retention means this annotation exists only for compile-time and lint checks of int
     * arguments. It lists just the NONE and DEF values.
     */
    @IntDef({V_FULL_SCREEN_STYLE_NONE,V_FULL_SCREEN_STYLE_DEF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VFullscreenStyle{
    }
}
