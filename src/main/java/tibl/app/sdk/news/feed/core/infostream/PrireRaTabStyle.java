/*
 * Holds the look of a news widget's tab bar as a chained builder: obtain() makes an instance with
 * default values, each setter changes one option and returns the same object, and getters read the
 * values back. The text colors and text size are boxed and stay null until set, so a reader can
 * tell "not set" apart from any real value. The flags, gravity, scale and size unit start at fixed
 * defaults.
 */
package tibl.app.sdk.news.feed.core.infostream;

import android.graphics.drawable.Drawable;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.view.Gravity;

@Keep
public class PrireRaTabStyle {

    private @Nullable Drawable tabBgDrawable = null;

    /**
     * Null means no color was chosen. This keeps it apart from a real color int such as 0.
     */
    private Integer tabTxtColor = null;

    private Integer tabTxtSelectColor = null;

    private boolean tabTxtBold = false;

    private boolean tabTxtSelectBold = false;

    /**
     * Null until setTabTxtSize is called, which also sets the unit.
     */
    private @Nullable Float tabTxtSize;

    private int tabGravity = Gravity.TOP;

    /**
     * Starts at 0, Java's default for int, until setTabStyle sets it.
     */
    private int tabStyle;

    private boolean tabFixed = false;

    /**
     * 1.0 means the selected tab's text is drawn at the same scale as the others.
     */
    private float tabTxtSelectScale = 1.0f;

    /**
     * tab文本大小的单位
     */
    private Integer tabTxtSizeUnit = 2;

    /**
     * true, 支持指示器
     * false，不支持；默认为true
     */
    private boolean indicatorEnable = true;

    /**
     * true, 支持tab设置按钮
     * false，不支持；默认为false
     */
    private boolean supportBtnSetting = false;

    /**
     * Private, so instances come only from obtain().
     */
    private PrireRaTabStyle() {
    }

    public static PrireRaTabStyle obtain() {
        return new PrireRaTabStyle();
    }

    public Drawable getTabBgDrawable() {
        return tabBgDrawable;
    }

    public int getTabGravity() {
        return tabGravity;
    }

    public int getTabStyle() {
        return tabStyle;
    }

    public Integer getTabTxtColor() {
        return tabTxtColor;
    }

    public Integer getTabTxtSelectColor() {
        return tabTxtSelectColor;
    }

    public float getTabTxtSelectScale() {
        return tabTxtSelectScale;
    }

    public Float getTabTxtSize() {
        return tabTxtSize;
    }

    public Integer getTabTxtSizeUnit() {
        return tabTxtSizeUnit;
    }

    public boolean isIndicatorEnable() {
        return indicatorEnable;
    }

    public boolean isSupportBtnSetting() {
        return supportBtnSetting;
    }

    public boolean isTabFixed() {
        return tabFixed;
    }

    public boolean isTabTxtBold() {
        return tabTxtBold;
    }

    public boolean isTabTxtSelectBold() {
        return tabTxtSelectBold;
    }

    /**
     * 设置是否支持指示器
     * @param indicatorEnable true, 支持指示器
     * @return PrireRaTabStyle
     */
    public PrireRaTabStyle setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnable = indicatorEnable;
        return this;
    }

    /**
     * 设置是否支持tab按钮
     * @param supportBtnSetting true, 支持tab设置按钮
     * @return PrireRaTabStyle
     */
    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    /**
     * 设置 tab的整体背景
     */
    public PrireRaTabStyle setTabBackgroundDrawable(Drawable tabBgDrawable) {
        this.tabBgDrawable = tabBgDrawable;
        return this;
    }

    public PrireRaTabStyle setTabFixed(boolean tabFixed) {
        this.tabFixed = tabFixed;
        return this;
    }

    /**
     * 设置tab对齐方式，默认为 {@link Gravity#TOP}
     */
    public PrireRaTabStyle setTabGravity(int tabGravity) {
        // Any int is stored unchecked. The getter returns Gravity.TOP until this is called.
        this.tabGravity = tabGravity;
        return this;
    }

    /**
     * 设置tab样式
     */
    public PrireRaTabStyle setTabStyle(int tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    /**
     * 设置未选中的tab文本是否加粗
     */
    public PrireRaTabStyle setTabTxtBold(boolean tabTxtBold) {
        this.tabTxtBold = tabTxtBold;
        return this;
    }

    /**
     * 设置未选中的tab文本颜色
     */
    public PrireRaTabStyle setTabTxtColor(Integer tabTxtColor) {
        this.tabTxtColor = tabTxtColor;
        return this;
    }

    /**
     * 设置选中的tab文本是否加粗
     */
    public PrireRaTabStyle setTabTxtSelectBold(boolean tabTxtSelectBold) {
        this.tabTxtSelectBold = tabTxtSelectBold;
        return this;
    }

    /**
     * 设置选中的tab文本颜色
     */
    public PrireRaTabStyle setTabTxtSelectColor(Integer tabTxtSelectColor) {
        this.tabTxtSelectColor = tabTxtSelectColor;
        return this;
    }

    /**
     * 设置选中的tab文本缩放比例
     */
    public PrireRaTabStyle setTabTxtSelectScale(float tabTxtSelectScale) {
        // No range check is made; the value is stored as given.
        this.tabTxtSelectScale = tabTxtSelectScale;
        return this;
    }

    /**
     * 设置tab文本大小
     * @param unit 文本大小的单位
     * @param size 文本大小
     */
    public PrireRaTabStyle setTabTxtSize(Integer unit, Float size) {
        // Sets size and unit together. A null unit replaces the default of 2, and a null size
        // brings back the not-set state.
        this.tabTxtSize = size;
        this.tabTxtSizeUnit = unit;
        return this;
    }
}
