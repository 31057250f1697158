/*
 * Holds per-placement display settings for the info stream widget as one mutable object that is
 * configured through chained setters. Callers get an instance only from obtain() and then call
 * setters in any order; each setter stores its value and returns the same object, and the getters
 * read the values back. The integer options are plain ints taken from the constant groups declared
 * at the top, and nothing checks that a value belongs to its group. Both text sizes are created up
 * front and changed in place, never replaced.
 */
package tibl.d.d.d.d.infostream;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.d.d.d.d.infostream.entity.TextSize;

/**
 * 信息流差异化配置
 */
@Keep
public class PrireRaWidgetParams {


    /**
     * Values for dividerStyle: 0 draws the divider at its normal weight and 1 draws it thicker.
     */
    public static final int DIVIDER_STYLE_DEFAULT=0;
    public static final int DIVIDER_STYLE_BOLD=1;

    /**
     * Tab bar style codes; no int field in this class stores them, because the tab configuration
     * is held as a PrireRaTabStyle object.
     */
    public static final int TAB_STYLE_DEFAULT=0;
    public static final int TAB_STYLE_NOVEL=1;

    /**
     * Values for contentType; that field starts at 1, which is CONTENT_TYPE_ALL.
     */
    public static final int CONTENT_TYPE_ALL = 1;
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2;
    public static final int CONTENT_TYPE_NOVEL = 3;


    public static final int V_FULL_SCREEN_STYLE_NONE = 0; //没有底部tab
    public static final int V_FULL_SCREEN_STYLE_DEF = 1; //默认的底部tab
    public static final int V_FULL_SCREEN_DETAIL = 2; //详情，没有底部tab

    public static final int V_ITEM_STYLE_DEF = 0; //默认的短视频条目
    public static final int V_ITEM_STYLE_1 = 1; //带app信息、相关视频

    /**
     * Placement id; it stays null until setPosId is called, and it is the first value that
     * toString shows.
     */
    private String posId;

    private boolean darkStyle = false;//是否暗色
    private boolean supportAdPadding = true;//支持广告padding

    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE; //详情页的横向tab样式
    /**
     * The title size defaults to sp units and the label size to dp units, both with a null size.
     * The setters change only these two objects, so a reference returned earlier by a getter sees
     * every later change.
     */
    private TextSize textSizeTitle = new TextSize(TypedValue.COMPLEX_UNIT_SP, null);
    private TextSize textSizeLabel = new TextSize(TypedValue.COMPLEX_UNIT_DIP, null);
    //分割条的简单风格配置 0，默认；1，分割条比较粗显示
    private int dividerStyle = DIVIDER_STYLE_DEFAULT;
    //tab条配置
    private PrireRaTabStyle tabStyle;
    //图片圆角大小，单位dp，默认是0，不要圆角
    private int imageCornerRadius = 0;
    private int vItemStyle = V_ITEM_STYLE_DEF; //小视频详情页条目样式
    private int contentType = 1; //内容类型
    //信息流事件回调
    private PrireRaEventCallback prireRaEventCallback;

    /**
     * Private, so obtain() is the only way to create an instance.
     */
    private PrireRaWidgetParams()  {

    }

    /**
     * Returns a fresh instance holding all defaults on each call; nothing is pooled or reused.
     */
    public static PrireRaWidgetParams obtain(){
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
     * Stores the code without any range check; the expected values are the CONTENT_TYPE_
     * constants.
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
     * 设置分割条样式
     */
    public PrireRaWidgetParams setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        return this;
    }

    /**
     * 设置图片圆角大小，单位dp，默认是0，不要圆角
     */
    public PrireRaWidgetParams setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
        return this;
    }

    public PrireRaWidgetParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    /**
     * 信息流事件回调
     */
    public PrireRaWidgetParams setPrireRaEventCallback(PrireRaEventCallback prireRaEventCallback) {
        this.prireRaEventCallback = prireRaEventCallback;
        return this;
    }

    /**
     * 是否支持广告边距
     */
    public PrireRaWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    /**
     * 添加tab 配置
     */
    public PrireRaWidgetParams setTabStyle(PrireRaTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    /**
     * 字体大小
     */
    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        // Updates the existing label size object; a null size is passed through as it is.
        textSizeLabel.set(unit, size);
        return this;
    }

    /**
     * 字体大小
     */
    public PrireRaWidgetParams setTextSizeLabel(TextSize textSize) {
        // A null argument leaves the current label size unchanged. Otherwise its unit and size are
        // copied into the existing object, and the passed instance itself is not kept.
        if (textSize != null) {
            textSizeLabel.set(textSize.unit, textSize.size);
        }
        return this;
    }

    /**
     * 字体大小
     */
    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        textSizeTitle.set(unit, size);
        return this;
    }

    /**
     * 字体大小
     */
    public PrireRaWidgetParams setTextSizeTitle(TextSize textSize) {
        // Same copy-in rule as for the label size: null is ignored and the passed instance is not
        // kept.
        if (textSize != null) {
            textSizeTitle.set(textSize.unit, textSize.size);
        }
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
     * Read side of setSupportAdPadding; it defaults to true.
     */
    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    @Override
    public String toString() {
        // Includes only posId and the two flags; all other settings are left out.
        return "PrireRaWidgetParams{" +
                "posId='" + posId + '\'' +
                ", darkStyle=" + darkStyle +
                ", supportAdPadding=" + supportAdPadding +
                '}';
    }


    /**
     * Source-only retention, so the annotation is dropped at compile time, and it declares no
     * members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VFullscreenStyle{

    }
}
