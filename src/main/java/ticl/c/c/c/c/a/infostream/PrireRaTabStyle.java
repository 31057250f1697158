/*
 * Holds tab bar appearance options. Instances are created with obtain() and filled by chained
 * setters, each of which returns the same instance. The boxed or nullable fields (text colors,
 * text size) and the background drawable stay null until set, which lets the consumer tell "unset"
 * apart from a real value. The primitive fields carry defaults: top gravity, selection scale 1, SP
 * text unit, indicator shown and settings button hidden.
 */
package ticl.c.c.c.c.a.infostream;

import android.graphics.drawable.Drawable;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;

@Keep
public class PrireRaTabStyle {

    @Nullable
    private Drawable tabBgDrawable = null;//TabLayout的导航栏背景

    /**
     * Boxed so that null means "no color set", which differs from color value 0 (fully
     * transparent).
     */
    private Integer tabTxtColor = null;
    private Integer tabTxtSelectColor = null;
    private @Nullable
    Float tabTxtSize;
    private boolean tabTxtBold = false;
    private boolean tabTxtSelectBold = false;
    /**
     * Gravity constant; defaults to Gravity.TOP and is stored without validation.
     */
    private int tabGravity = Gravity.TOP;
    private boolean tabFixed = false;
    /**
     * Plain int that defaults to 0; the setter accepts any value.
     */
    private int tabStyle;

    /**
     * Multiplies the unselected size: 14 with a scale of 1.2 gives 16.8 when selected, and the
     * default of 1 means no enlargement.
     */
    private float tabTxtSelectScale = 1F;//选中时的像素大小是未选中时的多少倍
    /**
     * Paired with tabTxtSize, and both are replaced together by setTabTxtSize, so passing a null
     * unit clears the SP default.
     */
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private boolean indicatorEnable = true;//tab指示器是否显示
    private boolean supportBtnSetting = false;//是否显示设置按钮

    /**
     * Private, so instances only come from obtain(), and each call returns a new object with the
     * defaults.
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

    //选中时文字的缩放倍数
    public float getTabTxtSelectScale() {
        return tabTxtSelectScale;
    }

    public Float getTabTxtSize() {
        return tabTxtSize;
    }

    public Integer getTabTxtSizeUnit() {
        return tabTxtSizeUnit;
    }

    //tab指示器是否显示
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

    //设置tab指示器是否显示
    public PrireRaTabStyle setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnable = indicatorEnable;
        return this;
    }

    //设置是否启动设置按钮
    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    /**
     * 设置Tab背景
     */
    public PrireRaTabStyle setTabBackgroundDrawable(Drawable drawable) {
        this.tabBgDrawable = drawable;
        return this;
    }

    public PrireRaTabStyle setTabFixed(boolean tabFixed) {
        this.tabFixed = tabFixed;
        return this;
    }

    public PrireRaTabStyle setTabGravity(int tabGravity) {
        this.tabGravity = tabGravity;
        return this;
    }

    public PrireRaTabStyle setTabStyle(int tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    public PrireRaTabStyle setTabTxtBold(boolean tabTxtBold) {
        this.tabTxtBold = tabTxtBold;
        return this;
    }

    public PrireRaTabStyle setTabTxtColor(Integer tabTxtColor) {
        this.tabTxtColor = tabTxtColor;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectBold(boolean tabTxtSelectBold) {
        this.tabTxtSelectBold = tabTxtSelectBold;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectColor(Integer tabTxtSelectColor) {
        this.tabTxtSelectColor = tabTxtSelectColor;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectScale(float tabTxtSelectScale) {
        this.tabTxtSelectScale = tabTxtSelectScale;
        return this;
    }

    /**
     * @param tabTxtSizeUnit 字体单位
     *                       - {@link android.util.TypedValue#COMPLEX_UNIT_PX}
     *                       - {@link android.util.TypedValue#COMPLEX_UNIT_DIP}
     *                       - {@link android.util.TypedValue#COMPLEX_UNIT_SP}
     * @param tabTxtSize     字体大小
     */
    public PrireRaTabStyle setTabTxtSize(Integer tabTxtSizeUnit, Float tabTxtSize) {
        // Sets size and unit in one call so they stay matched; (COMPLEX_UNIT_DIP, 16f) means 16
        // dp.
        this.tabTxtSize = tabTxtSize;
        this.tabTxtSizeUnit = tabTxtSizeUnit;
        return this;
    }
}
