/*
 * Holds the display options for a feed widget: a caller gets a fresh instance from obtain(),
 * chains setters that each return the same object, and readers use the getters. Defaults are all
 * content, default divider, no fullscreen style, ad padding on, no tab style and zero corner
 * radius. The two text sizes live in TextSize objects created once; every text-size setter updates
 * them in place through set, so the reference never changes. toString reports only posId,
 * darkStyle and supportAdPadding.
 */
package tibl.e.e.e.e.infostream;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.sdk.core.news.feed.infostream.entity.TextSize;

/**
 * Keep prevents code shrinking from removing or renaming this class and its members.
 */
@Keep
public class PrireRaWidgetParams {

    //列表内容类型：全部，视频，小说
    public static final int CONTENT_TYPE_ALL = 1;
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2;
    public static final int CONTENT_TYPE_NOVEL = 3;

    /**
     * 线式
     * */
    public static final int DIVIDER_STYLE_DEFAULT = 0;
    /**
     * 粗线
     * */
    public static final int DIVIDER_STYLE_BOLD = 1;

    /**
     * 没有小视频的功能，不显示视频入口；
     */
    public static final int TAB_STYLE_DEFAULT = 0;

    /**
     * 有小说功能，底部显示Tab切换
     */
    public static final int TAB_STYLE_NOVEL = 1;

    /**
     * Retained only in source, so it leaves nothing at runtime; it is used as a marker on the
     * parameter of setVFullScreenStyle.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VFullscreenStyle {
    }

    /**
     * 视频全屏默认style
     */
    public static final int V_FULL_SCREEN_STYLE_DEF = 1;
    /**
     * 空
     */
    public static final int V_FULL_SCREEN_STYLE_NONE = 0;
    /**
     * 全屏拥有slide层
     */
    public static final int V_FULL_SCREEN_DETAIL = 2;

    /**
     * 视频 item，默认样式
     */
    public static final int V_ITEM_STYLE_DEF = 0;
    /**
     * 视频 item，样式1
     */
    public static final int V_ITEM_STYLE_1 = 1;

    private String posId;
    private boolean darkStyle = false;
    /**
     * 是否支持间隔增加广告内容，默认为true
     */
    private boolean supportAdPadding = true;
    /**
     * Starts at NONE (0), not DEF (1), so the fullscreen style stays off until setVFullScreenStyle
     * is called.
     */
    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;
    private PrireRaEventCallback prireRaEventCallback;

    /**
     * Title size is in sp and label size in dip, both starting with a null size; setters call set
     * on these same objects, which keeps the NonNull getters true.
     */
    private TextSize textSizeTitle = new TextSize(TypedValue.COMPLEX_UNIT_SP, null) ;
    private TextSize textSizeLabel = new TextSize(TypedValue.COMPLEX_UNIT_DIP, null) ;
    private int dividerStyle = DIVIDER_STYLE_DEFAULT;
    /**
     * Has no default, so getTabStyle returns null until setTabStyle is called.
     */
    private PrireRaTabStyle tabStyle;
    private int imageCornerRadius = 0;
    private int vItemStyle = V_ITEM_STYLE_DEF;
    private int contentType = CONTENT_TYPE_ALL;

    /**
     * Private so that obtain() is the only way to create an instance.
     */
    private PrireRaWidgetParams() {
    }

    /**
     * Each call builds a new object with the field defaults; nothing is pooled or shared between
     * calls.
     */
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

    /**
     * Every setter returns this so calls chain, e.g. obtain().setPosId("x").setDarkStyle(true)
     * yields one object with both values set.
     */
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

    public PrireRaWidgetParams setPosId(final String posId) {
        this.posId = posId;
        return this;
    }

    /**
     * May be left unset, which is why getPrireRaEventCallback is marked Nullable.
     */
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
     * 设置Label字体尺寸
     */
    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        // Size is a boxed Float, so a null size is passed on to set as it is.
        this.textSizeLabel.set(unit, size);
        return this;
    }

    /**
     * 设置title字体尺寸
     */
    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        this.textSizeTitle.set(unit, size);
        return this;
    }

    public PrireRaWidgetParams setVFullScreenStyle(@VFullscreenStyle int vFullScreenStyle) {
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }

    /**
     * Read accessor for supportAdPadding, whose default is true.
     */
    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    @Override
    public String toString() {
        // Only three fields are printed; content type, styles and text sizes are left out.
        return "PrireRaWidgetParams{" +
                "posId='" + posId + '\'' +
                ", darkStyle=" + darkStyle +
                ", supportAdPadding=" + supportAdPadding +
                '}';
    }

    /**
     * 设置Label字体尺寸
     */
    public PrireRaWidgetParams setTextSizeLabel(TextSize textSize){
        // A null argument is ignored and the previous unit and size stay; otherwise its unit and
        // size are copied into the existing label object, and no reference to the argument is
        // kept.
        if (null != textSize){
            this.textSizeLabel.set(textSize.unit,textSize.size);
        }
        return this;
    }

    /**
     * 设置title字体尺寸
     */
    public PrireRaWidgetParams setTextSizeTitle(TextSize textSize){
        // Same rule as the label variant: null is ignored, otherwise the values are copied into
        // the existing title object.
        if (null != textSize){
            this.textSizeTitle.set(textSize.unit,textSize.size);
        }
        return this;
    }
}
