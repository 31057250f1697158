/*
 * Holds tab-bar styling options as a chainable builder. obtain() returns a fresh instance with
 * defaults, each setter returns this, and the getters expose the values to the view that reads
 * them. Nullable colour and size fields use null to mean no override, while the text size and its
 * unit are always set together by one call.
 */
package ticl.h.h.h.h.infostream;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class PrireRaTabStyle {


    /**
     * Stays 0 until setTabStyle supplies a style resource.
     */
    private int tabStyle ;

    @Nullable
    private Drawable tabBgDrawable = null;

    /**
     * Boxed Integer, so null can mean no colour override while any int colour value remains
     * usable.
     */
    private Integer tabTxtColor = null;
    private Integer tabTxtSelectColor = null;
    private boolean tabTxtBold = false;
    private boolean tabTxtSelectBold = false;
    /**
     * Takes android.view.Gravity constants.
     */
    private int tabGravity = Gravity.TOP;
    private boolean tabFixed = false ;
    /**
     * Default 1, so the selected tab's text has the same scale as the others.
     */
    private float tabTxtSelectScale = 1;
    // null:默认，0：px，1：dip， 2：sp，3：pt，4：in， 5：mm
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    /**
     * Null means no size override; the unit field starts as COMPLEX_UNIT_SP regardless.
     */
    @Nullable
    private Float tabTxtSize;
    private boolean indicatorEnable = true ;
    /**
     * 是否设置 设置按钮
     */
    private boolean supportBtnSetting = false ;

    /**
     * Private, so instances are only created through obtain().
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
     * 设置下划线标识, 默认支持
     *
     * @param indicatorEnable
     * @return
     */
    public PrireRaTabStyle setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnable = indicatorEnable;
        return this;
    }

    /**
     * 设置是否支持设置
     *
     * @param supportBtnSetting
     * @return
     */
    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    /**
     * 设置tab背景
     * @param tabBgDrawable
     * @return
     */
    public PrireRaTabStyle setTabBackgroundDrawable(Drawable tabBgDrawable) {
        this.tabBgDrawable = tabBgDrawable;
        return this;
    }

    /**
     * 设置tab是否固定, 默认不固定
     * @param tabFixed
     * @return
     */

    public PrireRaTabStyle setTabFixed(boolean tabFixed) {
        this.tabFixed = tabFixed;
        return this;
    }

    /**
     * 设置tab的显示对其方式，默认 top
     * @param tabGravity
     * @return
     */
    public PrireRaTabStyle setTabGravity(int tabGravity) {
        // Expects a Gravity constant; no value is checked.
        this.tabGravity = tabGravity;
        return this;
    }

    /**
     * 设置 tab 样式
     * @param tabStyle 为 R.style 定义的样式
     * @return
     */
    public PrireRaTabStyle setTabStyle(int tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    /**
     * 设置 Tab 文字是否加粗, 默认不加粗
     * @param tabTxtBold
     * @return
     */
    public PrireRaTabStyle setTabTxtBold(boolean tabTxtBold) {
        this.tabTxtBold = tabTxtBold;
        return this;
    }

    /**
     * 设置tab文字颜色
     * @param tabTxtColor 颜色值
     * @return
     */
    public PrireRaTabStyle setTabTxtColor(Integer tabTxtColor) {
        // Passing null restores the no-override state.
        this.tabTxtColor = tabTxtColor;
        return this;
    }

    /**
     * 选中时文字是否 加粗, 默认不加粗
     * @param tabTxtSelectBold
     * @return
     */
    public PrireRaTabStyle setTabTxtSelectBold(boolean tabTxtSelectBold) {
        this.tabTxtSelectBold = tabTxtSelectBold;
        return this;
    }

    /**
     * 设置选中的Tab文字的颜色
     * @param tabTxtSelectColor
     * @return
     */
    public PrireRaTabStyle setTabTxtSelectColor(Integer tabTxtSelectColor) {
        this.tabTxtSelectColor = tabTxtSelectColor;
        return this;
    }

    /**
     * 设置选中时文字的缩放比例, 默认 1
     * @param tabTxtSelectScale
     * @return
     */
    public PrireRaTabStyle setTabTxtSelectScale(float tabTxtSelectScale) {
        this.tabTxtSelectScale = tabTxtSelectScale;
        return this;
    }

    /**
     * 设置文字大小和单位
     * @param tabTxtSizeUnit
     * @param tabTxtSize
     * @return
     */

    public PrireRaTabStyle setTabTxtSize(Integer tabTxtSizeUnit, Float tabTxtSize) {
        // Both fields are replaced together, so passing a null unit also discards the SP default.
        this.tabTxtSize = tabTxtSize;
        this.tabTxtSizeUnit = tabTxtSizeUnit;
        return this;
    }
}
