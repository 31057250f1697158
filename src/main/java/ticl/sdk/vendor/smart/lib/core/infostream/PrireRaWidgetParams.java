/*
 * Holds the widget's appearance and business settings as one mutable object. Callers get a fresh
 * instance from obtain(), chain setters that each return that same instance, and read the values
 * back through the getters. A setting whose setter is never called keeps its field default, and
 * posId, tabStyle and the event callback stay null until set. The two TextSize fields are never
 * reassigned: their setters pass values into the existing objects.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.h.h.h.h.a.infostream.entity.TextSize;

/**
 * PrireRaWidget参数，主要用于设置widget外观及业务配置
 */
@Keep
public class PrireRaWidgetParams {
    /**
     * Tab, divider and item style constants use 0 for their default. The content types below start
     * at 1, so 0 is not a content type.
     */
    public static final int TAB_STYLE_DEFAULT = 0;   //默认样式
    public static final int TAB_STYLE_NOVEL = 1;   //小说样式

    public static final int DIVIDER_STYLE_DEFAULT = 0;   //默认分隔符样式
    public static final int DIVIDER_STYLE_BOLD = 1;      //加粗样式

    public static final int V_ITEM_STYLE_DEF = 0;        // 默认视频列表item样式
    public static final int V_ITEM_STYLE_1 = 1;          // 竖向列表显示样式1


    public static final int CONTENT_TYPE_ALL = 1;   // 内容类型-全部
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2; // 内容类型-小视频
    public static final int CONTENT_TYPE_NOVEL = 3; // 内容类型-小说

    private String posId;
    /**
     * setContentType stores any int without a check, so values outside 1 to 3 are kept as given.
     */
    private int contentType = CONTENT_TYPE_ALL;
    private boolean darkStyle = false;
    private boolean supportAdPadding = true;

    /**
     * 视频全屏播放样式 标识
     * */
    @Retention(RetentionPolicy.SOURCE)  // 此注解仅编译期有效
    @IntDef({V_FULL_SCREEN_STYLE_NONE, V_FULL_SCREEN_STYLE_DEF, V_FULL_SCREEN_DETAIL})
    public @interface VFullscreenStyle{};

    /**
     * VFullscreenStyle limits annotated ints to these three constants. Its SOURCE retention means
     * only build-time tooling checks this, and any int still passes at run time.
     */
    public static final int V_FULL_SCREEN_STYLE_NONE = 0; // 全屏模式，禁用自动切换全屏
    public static final int V_FULL_SCREEN_STYLE_DEF = 1; // 原有样式，自动切换全屏
    public static final int V_FULL_SCREEN_DETAIL = 2; //全屏播放，视频点击后进入视频的详情页
    /**
     *视频全屏播放样式设置（仅包含列表样式视频）
     * 0 全屏模式，禁用自动切换全屏
     * 1 原有样式，可自动切换全屏
     */
    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;
    private int dividerStyle = DIVIDER_STYLE_DEFAULT;
    private int imageCornerRadius = 0;
    private int vItemStyle = V_ITEM_STYLE_DEF;
    /**
     * These objects are built with the arguments (2, null) and (1, null). The getters return these
     * same instances, so changing a returned object changes this instance's setting.
     */
    private TextSize textSizeTitle = new TextSize(2, null); //标题字号配置
    private TextSize textSizeLabel = new TextSize(1, null); //标签字号配置
    private PrireRaTabStyle tabStyle;
    private PrireRaEventCallback prireRaEventCallback;


    /**
     * Being private, instances come only from obtain(), and each call gives an object with all
     * defaults.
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
     * Null unless a callback was set.
     */
    @Nullable
    public PrireRaEventCallback getPrireRaEventCallback() {
        return prireRaEventCallback;
    }

    public PrireRaTabStyle getTabStyle() {
        return tabStyle;
    }

    public @NonNull
    TextSize getTextSizeLabel() {
        return textSizeLabel;
    }

    public @NonNull
    TextSize getTextSizeTitle() {
        return textSizeTitle;
    }

    public @VFullscreenStyle
    int getVFullScreenStyle() {
        return vFullScreenStyle;
    }

    public int getVItemStyle() {
        return vItemStyle;
    }

    public boolean isDarkStyle() {
        return darkStyle;
    }

    /**
     * 设置内容类型，全部/小视频/小说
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

    public PrireRaWidgetParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public PrireRaWidgetParams setPrireRaEventCallback(
            PrireRaEventCallback prireRaEventCallback) {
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
     * The unit and size go straight to the existing label object, and a null size is forwarded as
     * is. The TextSize overload below instead ignores a null argument.
     */
    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        textSizeLabel.set(unit, size);
        return this;
    }

    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        textSizeTitle.set(unit, size);
        return this;
    }

    /**
     * 视频全屏播放样式设置（仅包含列表样式视频）
     * 0 全屏模式，禁用自动切换全屏
     * 1 原有样式，可自动切换全屏
     */
    public PrireRaWidgetParams setVFullScreenStyle(@VFullscreenStyle int vFullScreenStyle) {
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }

    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    /**
     * Only posId, darkStyle and supportAdPadding appear in the output.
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
     * A null textSize leaves the current label setting unchanged. Otherwise its unit and size are
     * copied into the existing label object, and the argument itself is not kept.
     */
    public PrireRaWidgetParams setTextSizeLabel(TextSize textSize) {
        if (textSize != null)
            textSizeLabel.set(textSize.unit, textSize.size);

        return this;
    }

    /**
     * Same null rule as the label overload: a null argument keeps the current title setting.
     */
    public PrireRaWidgetParams setTextSizeTitle(TextSize textSize) {
        if (textSize != null)
            textSizeTitle.set(textSize.unit, textSize.size);

        return this;
    }

}
