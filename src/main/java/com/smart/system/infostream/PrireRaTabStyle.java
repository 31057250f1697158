/*
 * Holds the look of a feed widget's top tab bar as a chained builder. obtain() returns a new
 * instance on each call, each setter stores one value and returns the same object, and the getters
 * read the values back. The nullable fields (background drawable, the two text colors and the text
 * size) stay null until set, while the rest start from the defaults in their declarations. An
 * instance is attached to PrireRaWidgetParams with setTabStyle.
 */
package com.smart.system.infostream;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class PrireRaTabStyle {
    @Nullable
    private Drawable tabBgDrawable = null;

    /**
     * Defaults to 0, the value of PrireRaWidgetParams.TAB_STYLE_DEFAULT.
     */
    private int tabStyle;                                //样式
    /**
     * A boxed Integer that stays null until setTabTxtColor, so an unset color can be told apart
     * from any ARGB value, including 0.
     */
    private Integer tabTxtColor = null;                    //正常状态字体颜色
    private Integer tabTxtSelectColor = null;              //选择状态字体颜色
    private boolean tabTxtBold = false;                    //正常状态字体是否加粗
    private boolean tabTxtSelectBold = false;              //选择状态字体是否加粗
    /**
     * Holds a Gravity constant and starts at Gravity.TOP.
     */
    private int tabGravity = Gravity.TOP;              //对齐方式
    private boolean tabFixed = false;                      //平分模式
    /**
     * 1.0f leaves the selected tab's text at its normal size; 1.2f, for example, marks it 20
     * percent larger.
     */
    private float tabTxtSelectScale = 1.0f;                 //选择时的字体大小缩放系数
    /**
     * Starts at COMPLEX_UNIT_SP; only setTabTxtSize changes it, always together with the size.
     */
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;     //正常tab字体大小的单位
    @Nullable
    private Float tabTxtSize;                 //正常tab字体大小
    private boolean indicatorEnable = true;
    private boolean supportBtnSetting = false;
    private boolean customTabLayout = false;  // 在比较灵活的 TabStyle 定制中使用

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

    /**
     * Null unless setTabTxtSize has given a size.
     */
    public Float getTabTxtSize() {
        return tabTxtSize;
    }

    public Integer getTabTxtSizeUnit() {
        return tabTxtSizeUnit;
    }

    public boolean isCustomTabLayout() {
        return customTabLayout;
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
     * 是否自定义化顶部Tab的样式
     *
     * @param customTabLayout
     */
    public PrireRaTabStyle setCustomTabLayout(boolean customTabLayout) {
        this.customTabLayout = customTabLayout;
        return this;
    }

    /**
     * 设置顶部Tab的指示器样式，默认就是有
     *
     * @param indicatorEnable
     */
    public PrireRaTabStyle setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnable = indicatorEnable;
        return this;
    }

    /**
     * 是否支持设置，默认是不支持，需要手动打开
     *
     * @param supportBtnSetting
     */
    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    /**
     * 设置Tab的背景样式
     *
     * @param drawable
     */
    public PrireRaTabStyle setTabBackgroundDrawable(Drawable drawable) {
        this.tabBgDrawable = drawable;
        return this;
    }

    /**
     * 是否平均宽度
     *
     * @param property
     */
    public PrireRaTabStyle setTabFixed(boolean property) {
        this.tabFixed = property;
        return this;
    }

    /**
     * 居中对齐等
     *
     * @param gravity {@link Gravity}
     */
    public PrireRaTabStyle setTabGravity(int gravity) {
        // The value is stored as passed, without any check.
        this.tabGravity = gravity;
        return this;
    }

    /**
     * 设置Tab的样式
     *
     * @param tabStyle
     */
    public PrireRaTabStyle setTabStyle(int tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    /**
     * tab 正常状态字体是否加粗
     *
     * @param bold
     */
    public PrireRaTabStyle setTabTxtBold(boolean bold) {
        this.tabTxtBold = bold;
        return this;
    }

    /**
     * 设置顶部导航栏字体颜色
     *
     * @param tabTxtColor 正常模式
     */
    public PrireRaTabStyle setTabTxtColor(Integer tabTxtColor) {
        this.tabTxtColor = tabTxtColor;
        return this;
    }

    /**
     * tab 选择状态字体是否加粗
     *
     * @param bold
     */
    public PrireRaTabStyle setTabTxtSelectBold(boolean bold) {
        this.tabTxtSelectBold = bold;
        return this;
    }

    /**
     * 设置顶部导航栏字体颜色
     *
     * @param tabTxtSelectColor 点击模式
     */
    public PrireRaTabStyle setTabTxtSelectColor(Integer tabTxtSelectColor) {
        this.tabTxtSelectColor = tabTxtSelectColor;
        return this;
    }

    /**
     * 设置tab选择时的字体大小缩放系数
     *
     * @param scale 缩放系数
     */
    public PrireRaTabStyle setTabTxtSelectScale(float scale) {
        this.tabTxtSelectScale = scale;
        return this;
    }

    /**
     * 设置tab正常状态字体大小
     *
     * @param unit {@link TypedValue#COMPLEX_UNIT_SP} 或者其他
     * @param size
     */
    public PrireRaTabStyle setTabTxtSize(Integer unit, Float size) {
        // Unit and size are always replaced together. For example,
        // setTabTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14f) stores 14 with DIP, and a null unit
        // overwrites the SP default with null.
        this.tabTxtSize = size;
        this.tabTxtSizeUnit = unit;
        return this;
    }
}
