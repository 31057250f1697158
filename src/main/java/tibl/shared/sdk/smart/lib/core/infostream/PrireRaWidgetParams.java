/*
 * Holds the display settings for an info-stream widget as one mutable object that callers build by
 * chaining setters. The constructor is private, so instances come only from obtain(), and every
 * setter returns this so calls can be chained. Setters store values as given and check none of
 * them against the int constants declared here. The two text sizes are TextSize objects created
 * with the instance and updated in place by both overloads of their setters. The getters hand out
 * those same objects.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.sdk.lib.core.impl.base.infostream.entity.TextSize;

/**
 * 资讯控件配置参数类
 *
 */
@Keep
public class PrireRaWidgetParams {
    /**
     * Tab style codes; the matching field holds a PrireRaTabStyle object, so these ints are not
     * stored in this class.
     */
    public static final int TAB_STYLE_DEFAULT = 0;
    public static final int TAB_STYLE_NOVEL = 1; //小说样式
    public static final int DIVIDER_STYLE_DEFAULT = 0;
    public static final int DIVIDER_STYLE_BOLD = 1;

    /**
     * Content types start at 1, unlike the other code groups here, and contentType defaults to
     * CONTENT_TYPE_ALL.
     */
    public static final int CONTENT_TYPE_ALL = 1; // 正常资讯新闻
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2; // 短视频
    public static final int CONTENT_TYPE_NOVEL = 3; // 小说

    //竖视频样式
    @Retention(RetentionPolicy.SOURCE)
    public @interface VFullscreenStyle {}
    /**
     * Values meant for setVFullScreenStyle. The VFullscreenStyle annotation above lists no values
     * and has source retention, so it only marks the parameter and does not limit which int is
     * passed.
     */
    public static final int V_FULL_SCREEN_STYLE_NONE = 0;
    public static final int V_FULL_SCREEN_STYLE_DEF = 1;

    //竖视频详情
    public static final int V_FULL_SCREEN_DETAIL = 2;

    //卡片模式
    public static final int V_ITEM_STYLE_DEF = 0; // 模式0
    public static final int V_ITEM_STYLE_1 = 1; // 模式1

    /**
     * Has no default and stays null until setPosId is called.
     */
    private String posId; // 资讯posId
    private boolean darkStyle = false; // 是否暗黑模式
    private boolean supportAdPadding = true; // 是否为资讯广告添加padding
    private PrireRaTabStyle tabStyle; // Tab 样式
    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;
    /**
     * Title sizes default to SP units and label sizes to DIP, both with a null size. These two
     * objects are never replaced: setters call set() on them and getters return them. A caller
     * that changes a returned TextSize therefore changes this configuration too.
     */
    private TextSize textSizeTitle = new TextSize(TypedValue.COMPLEX_UNIT_SP, null); // 标题大小
    private TextSize textSizeLabel = new TextSize(TypedValue.COMPLEX_UNIT_DIP, null); // label 标签大小
    private int dividerStyle = DIVIDER_STYLE_DEFAULT; // Divider 样式
    private int imageCornerRadius = 0; // 图片圆角
    private int vItemStyle = V_ITEM_STYLE_DEF;
    private int contentType = CONTENT_TYPE_ALL; // 内容类型
    private PrireRaEventCallback prireRaEventCallback; // 事件监听

    private PrireRaWidgetParams() {

    }

    /**
     * The only way to get an instance, since the constructor is private. Each call returns a new
     * object with the field defaults above.
     */
    public static PrireRaWidgetParams obtain() {
        return new PrireRaWidgetParams();
    }

    // 设置资讯的类型
    public PrireRaWidgetParams setContentType(int contentType) {
        // Any int is stored, not only the CONTENT_TYPE_* values, and the same holds for the other
        // int setters here.
        this.contentType = contentType;
        return this;
    }

    // 获取资讯的类型
    public int getContentType() {
        return contentType;
    }

    // 暗黑模式
    public PrireRaWidgetParams setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        return this;
    }

    public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }

    public int getVItemStyle() {
        return vItemStyle;
    }

    // divider 样式
    public PrireRaWidgetParams setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        return this;
    }

    public int getDividerStyle() {
        return dividerStyle;
    }

    // 图片圆角
    public PrireRaWidgetParams setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
        return this;
    }

    public int getImageCornerRadius() {
        return imageCornerRadius;
    }

    // PosId
    public PrireRaWidgetParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public String getPosId() {
        return posId;
    }

    public boolean isDarkStyle() {
        return darkStyle;
    }

    /**
     * Defaults to true, so ad padding stays on unless setSupportAdPadding(false) is called.
     */
    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    public PrireRaWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    // Tab样式
    public PrireRaWidgetParams setTabStyle(PrireRaTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    /**
     * Returns null until setTabStyle is called, because tabStyle has no default.
     */
    public PrireRaTabStyle getTabStyle() {
        return tabStyle;
    }

    // 标题的文字大小
    @NonNull
    public TextSize getTextSizeTitle() {
        return textSizeTitle;
    }

    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        // Unit and size go into the existing TextSize. A null size is accepted, matching the null
        // size the field starts with.
        textSizeTitle.set(unit, size);
        return this;
    }

    @NonNull
    public TextSize getTextSizeLabel() {
        return textSizeLabel;
    }

    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        textSizeLabel.set(unit, size);
        return this;
    }


    public PrireRaWidgetParams setTextSizeLabel(TextSize textSize) {
        // A null argument is ignored and the previous unit and size are kept. Otherwise the unit
        // and size are copied out, so later changes to the passed object have no effect here.
        if (textSize != null) {
            textSizeLabel.set(textSize.unit, textSize.size);
        }
        return this;
    }

    public PrireRaWidgetParams setTextSizeTitle(TextSize textSizeTitle) {
        // Like setTextSizeLabel(TextSize): null leaves the title size as it was, and the values
        // are copied rather than the reference kept.
        if (textSizeTitle != null) {
            this.textSizeTitle.set(textSizeTitle.unit, textSizeTitle.size);
        }
        return this;
    }

    public int getVFullScreenStyle() {
        return vFullScreenStyle;
    }

    public PrireRaWidgetParams setVFullScreenStyle(
            @VFullscreenStyle int vFullScreenStyle) {
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    public PrireRaWidgetParams setPrireRaEventCallback(
            PrireRaEventCallback prireRaEventCallback) {
        this.prireRaEventCallback = prireRaEventCallback;
        return this;
    }

    @Nullable
    public PrireRaEventCallback getPrireRaEventCallback() {
        // Null until setPrireRaEventCallback is called with a callback.
        return prireRaEventCallback;
    }

    @Override
    public String toString() {
        // Prints only posId, darkStyle and supportAdPadding. Style, size, content-type and
        // callback fields do not appear.
        return "PrireRaWidgetParams{" +
                "posId='" + posId + '\'' +
                ", darkStyle=" + darkStyle +
                ", supportAdPadding=" + supportAdPadding +
                '}';
    }
}
