/*
 * A fluent option holder for a feed widget. obtain() is the only way to create one, and it starts
 * with defaults. Each setter stores its value and returns the same object, so calls can be
 * chained, and the getters read the values back. The two text sizes are TextSize objects created
 * with the instance and only ever updated in place. The style, divider, content-type and corner
 * values are plain ints with named constants, and the setters store any int unchecked.
 */
package tibl.f.f.f.f.infostream;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.f.f.f.f.infostream.entity.TextSize;

@SuppressWarnings({"unused"})
@Keep
public class PrireRaWidgetParams {

    // Divider style values for setDividerStyle/getDividerStyle; the default field value is
    // DIVIDER_STYLE_DEFAULT.
    public static final int DIVIDER_STYLE_DEFAULT = 0;
    public static final int DIVIDER_STYLE_BOLD = 1;

    /**
     * Item样式
     */
    public static final int V_ITEM_STYLE_DEF = 0;
    // Values for setVItemStyle; the field starts at V_ITEM_STYLE_DEF.
    public static final int V_ITEM_STYLE_1 = 1;

    /**
     * 全屏样式说明：
     * 1. type 0：关闭样式
     * 2. type 1：默认样式
     * 3. type 2：详情页
     */
    public static final int V_FULL_SCREEN_STYLE_NONE = 0;
    // The VFullscreenStyle annotation at the end of the class lists exactly these three values for
    // lint checks. The field starts at V_FULL_SCREEN_STYLE_NONE.
    public static final int V_FULL_SCREEN_STYLE_DEF = 1;
    public static final int V_FULL_SCREEN_DETAIL = 2;

    /**
     * tab风格说明：
     * 1. type 0：默认
     * 2. type 1：小说风格
     */
    public static final int TAB_STYLE_DEFAULT = 0;
    // Tab styles, kept as ints beside the PrireRaTabStyle object set through setTabStyle.
    public static final int TAB_STYLE_NOVEL = 1;

    /**
     * 内容类型
     1：全部
     2：小视频
     3：小说频道
     */
    public static final int CONTENT_TYPE_ALL = 1;
    // Content types start at 1, not 0, so CONTENT_TYPE_ALL (1) is the field default rather than
    // the int default.
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2;
    public static final int CONTENT_TYPE_NOVEL = 3;


    // Has no default, so it stays null until setPosId is called; toString prints whatever it
    // holds.
    private String posId;

    /**
     * 是否支持夜间模式
     */
    private boolean darkStyle = false;

    /**
     * 是否在底部添加空白区域
     */
    private boolean supportAdPadding = true;

    /**
     * Item样式
     */
    private int vItemStyle = V_ITEM_STYLE_DEF;

    /**
     * 全屏播放样式
     */
    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;

    /**
     * 标题字号
     */
    private TextSize textSizeTitle = new TextSize(TypedValue.COMPLEX_UNIT_SP, null);

    /**
     * 辅文字号
     */
    private TextSize textSizeLabel = new TextSize(TypedValue.COMPLEX_UNIT_DIP, null);

    /**
     * 分割线风格 0-默认  1-加宽
     */
    private int dividerStyle = DIVIDER_STYLE_DEFAULT;

    /**
     * 列表图片圆角设置
     */
    private int imageCornerRadius = 0;

    /**
     * 事件回调
     */
    private PrireRaEventCallback prireRaEventCallback;

    /**
     * 配置tab栏风格
     */
    private PrireRaTabStyle tabStyle;

    /**
     * 内容类型，默认为：CONTENT_TYPE_ALL
     */
    private int contentType = CONTENT_TYPE_ALL;

    // Private so every instance comes from obtain() and starts with the field defaults above.
    private PrireRaWidgetParams() {
    }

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

    public PrireRaWidgetParams setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        return this;
    }

    public boolean isDarkStyle() {
        return darkStyle;
    }

    public PrireRaWidgetParams setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public int getContentType() {
        return contentType;
    }

    public PrireRaWidgetParams setSupportAdPadding(boolean support) {
        this.supportAdPadding = support;
        return this;
    }

    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }

    public int getVItemStyle() {
        return vItemStyle;
    }

    public PrireRaWidgetParams setVFullScreenStyle(int vFullScreenStyle) {
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    public int getVFullScreenStyle() {
        return vFullScreenStyle;
    }


    // Copies only unit and size into the existing title object and never keeps the caller's
    // reference, so later changes to the argument have no effect here. A null argument leaves the
    // current size untouched.
    public PrireRaWidgetParams setTextSizeTitle(TextSize textSize) {
        if (textSize != null) {
            this.textSizeTitle.set(textSize.unit, textSize.size);
        }
        return this;
    }

    // The field is assigned once at construction and never reassigned, so every call returns the
    // same object, and a reference taken earlier sees later setter changes.
    @NonNull
    public TextSize getTextSizeTitle() {
        return textSizeTitle;
    }

    // Same in-place copy as the title setter; a null argument is ignored.
    public PrireRaWidgetParams setTextSizeLabel(TextSize textSize) {
        if (textSize != null) {
            this.textSizeLabel.set(textSize.unit, textSize.size);
        }
        return this;
    }

    // Passes unit and size straight through, so a null size is stored as is, matching the initial
    // null-size default.
    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        this.textSizeTitle.set(unit, size);
        return this;
    }

    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        this.textSizeLabel.set(unit, size);
        return this;
    }

    @NonNull
    public TextSize getTextSizeLabel() {
        return textSizeLabel;
    }

    public PrireRaWidgetParams setDividerStyle(int dividerStyle) {
        this.dividerStyle = dividerStyle;
        return this;
    }

    public int getDividerStyle() {
        return this.dividerStyle;
    }

    public PrireRaWidgetParams setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
        return this;
    }

    public int getImageCornerRadius() {
        return this.imageCornerRadius;
    }

    // Optional; stays null unless set, which is why the getter is marked Nullable.
    public PrireRaWidgetParams setPrireRaEventCallback(PrireRaEventCallback prireRaEventCallback) {
        this.prireRaEventCallback = prireRaEventCallback;
        return this;
    }

    @Nullable
    public PrireRaEventCallback getPrireRaEventCallback() {
        return prireRaEventCallback;
    }

    // May remain null when no tab style is configured.
    public PrireRaWidgetParams setTabStyle(PrireRaTabStyle tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    public PrireRaTabStyle getTabStyle() {
        return tabStyle;
    }


    // Prints only posId, darkStyle and supportAdPadding; the other fields are left out.
    @Override
    public String toString() {
        return "PrireRaWidgetParams{" +
                "posId='" + posId + '\'' +
                ", darkStyle=" + darkStyle +
                ", supportAdPadding=" + supportAdPadding +
                '}';
    }

    // SOURCE retention means the annotation only guides lint and the compiler and is absent at
    // runtime.
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {V_FULL_SCREEN_STYLE_NONE, V_FULL_SCREEN_STYLE_DEF, V_FULL_SCREEN_DETAIL})
    public @interface VFullscreenStyle {
    }
}
