/*
 * Chainable holder of tab display options. obtain returns a fresh instance with the defaults
 * below, every setter returns this so calls can be chained, and the getters hand the values back
 * to the tab code that uses them. Colors are boxed Integers and the text size is a boxed Float, so
 * null stands for "not set" instead of a real value such as 0.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import android.graphics.drawable.Drawable;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;

@Keep
public class PrireRaTabStyle {
    /**
     * Defaults to 0 until setTabStyle is called.
     */
    private int tabStyle;
    /**
     * Both colors are boxed, so null means no color was chosen; this keeps 0, a valid transparent
     * color, distinct from "unset".
     */
    private Integer tabTxtColor = null;
    private Integer tabTxtSelectColor = null;
    private boolean tabTxtBold = false;
    private boolean tabTxtSelectBold = false;
    private int tabGravity = Gravity.TOP;
    private boolean tabFixed = false;
    /**
     * 1.0f is the default, meaning selected text is not scaled; for example, 1.2f would mean
     * selected text is 20% larger.
     */
    private float tabTxtSelectScale = 1.0f;
    /**
     * The unit defaults to scaled pixels, using the TypedValue unit constants that Android's text
     * size APIs take.
     */
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    @Nullable
    private Float tabTxtSize;
    private boolean indicatorEnable = true;
    private boolean supportBtnSetting = false;
    @Nullable
    private Drawable tabBgDrawable = null;

    /**
     * A private constructor, so instances come only from obtain.
     */
    private PrireRaTabStyle() {
    }

    public static PrireRaTabStyle obtain(){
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
     * 是否显示下划线
     * @param indicatorEnable
     */
    public PrireRaTabStyle setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnable = indicatorEnable;
        return this;
    }

    /**
     * 设置默认后面是否显示, + 的添加按钮
     * @param supportBtnSetting
     */
    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    public PrireRaTabStyle setTabBackgroundDrawable(Drawable tabBgDrawable) {
        this.tabBgDrawable = tabBgDrawable;
        return this;
    }

    /**
     * 是否不能滑动(等宽)
     * @param tabFixed
     */
    public PrireRaTabStyle setTabFixed(boolean tabFixed) {
        this.tabFixed = tabFixed;
        return this;
    }

    public PrireRaTabStyle setTabGravity(int tabGravity) {
        this.tabGravity = tabGravity;
        return this;
    }

    /**
     * 显示样式
     * @param tabStyle
     */
    public PrireRaTabStyle setTabStyle(int tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    /**
     * 未选中  是否加粗
     * @param tabTxtBold
     */
    public PrireRaTabStyle setTabTxtBold(boolean tabTxtBold) {
        this.tabTxtBold = tabTxtBold;
        return this;
    }

    /**
     * 未选中 文字颜色
     * @param tabTxtColor
     */
    public PrireRaTabStyle setTabTxtColor(Integer tabTxtColor) {
        this.tabTxtColor = tabTxtColor;
        return this;
    }

    /**
     * 选中 是否加粗
     * @param tabTxtSelectBold
     */
    public PrireRaTabStyle setTabTxtSelectBold(boolean tabTxtSelectBold) {
        this.tabTxtSelectBold = tabTxtSelectBold;
        return this;
    }

    /**
     * 选中 文字颜色
     * @param tabTxtSelectColor
     */
    public PrireRaTabStyle setTabTxtSelectColor(Integer tabTxtSelectColor) {
        this.tabTxtSelectColor = tabTxtSelectColor;
        return this;
    }

    /**
     * 选中 文字 缩放比例
     * @param tabTxtSelectScale
     */
    public PrireRaTabStyle setTabTxtSelectScale(float tabTxtSelectScale) {
        this.tabTxtSelectScale = tabTxtSelectScale;
        return this;
    }

    /**
     * 未选中 文字大小
     * @param unit 文字大小单位
     * @param tabTxtSize
     */
    public PrireRaTabStyle setTabTxtSize(Integer unit, Float tabTxtSize) {
        // Size and unit are always set together; passing a null unit replaces the scaled-pixel
        // default with null.
        this.tabTxtSize = tabTxtSize;
        this.tabTxtSizeUnit = unit;
        return this;
    }

}
