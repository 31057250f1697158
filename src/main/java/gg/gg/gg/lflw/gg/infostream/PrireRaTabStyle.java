/*
 * Holds display options for a channel tab bar, built by chaining setters on an object from obtain.
 * Each setter stores one value and returns the same instance, and the getters read the values
 * back. Colors, text size and background stay null until set; the other fields start from fixed
 * defaults.
 */
package gg.gg.gg.lflw.gg.infostream;

import android.graphics.drawable.Drawable;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 频道标签栏对象
 */
@Keep
public class PrireRaTabStyle {
    /**
     * Not initialised, so it is 0 until setTabStyle is called.
     */
    private int tabStyle;
    @Nullable
    private Drawable tabBgDrawable = null;
    /**
     * Boxed Integer so that "no color chosen" (null) can be told apart from any real color value,
     * including 0.
     */
    private Integer tabTxtColor = null;
    private Integer tabTxtSelectColor = null;
    private boolean tabTxtBold = false;
    private boolean tabTxtSelectBold = false;
    /**
     * Defaults to Gravity.TOP until setTabGravity is called.
     */
    private int tabGravity = Gravity.TOP;
    private boolean tabFixed = false;
    private float tabTxtSelectScale = 1.f;
    /**
     * Starts as TypedValue.COMPLEX_UNIT_SP while the size itself starts null, so the unit is set
     * but no size is.
     */
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    @Nullable
    private Float tabTxtSize = null;
    private boolean indicatorEnable = true;
    private boolean supportBtnSetting = false;

    /**
     * Private, so obtain is the only way to get an instance, and each call returns a new one with
     * all the defaults above.
     */
    private PrireRaTabStyle() {
    }

    public static PrireRaTabStyle obtain() {
        return new PrireRaTabStyle();
    }

    /**
     * 样式 STYLE_DEFAULT / STYLE_FILLET
     */
    public PrireRaTabStyle setTabStyle(int tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    public PrireRaTabStyle setTabBackgroundDrawable(Drawable tabBgDrawable) {
        this.tabBgDrawable = tabBgDrawable;
        return this;
    }

    public PrireRaTabStyle setTabTxtColor(Integer tabTxtColor) {
        this.tabTxtColor = tabTxtColor;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectColor(Integer tabTxtSelectColor) {
        this.tabTxtSelectColor = tabTxtSelectColor;
        return this;
    }

    public PrireRaTabStyle setTabTxtBold(boolean tabTxtBold) {
        this.tabTxtBold = tabTxtBold;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectBold(boolean tabTxtSelectBold) {
        this.tabTxtSelectBold = tabTxtSelectBold;
        return this;
    }

    /**
     * Gravity.START  Gravity.TOP
     */
    public PrireRaTabStyle setTabGravity(int tabGravity) {
        this.tabGravity = tabGravity;
        return this;
    }

    public PrireRaTabStyle setTabFixed(boolean tabFixed) {
        this.tabFixed = tabFixed;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectScale(float tabTxtSelectScale) {
        this.tabTxtSelectScale = tabTxtSelectScale;
        return this;
    }

    /**
     * 设置字体信息
     *
     * @param tabTxtSizeUnit TypedValue.COMPLEX_UNIT_SP / ...
     */
    public PrireRaTabStyle setTabTxtSize(@Nullable Integer tabTxtSizeUnit, @Nullable Float tabTxtSize) {
        // Both values are always overwritten together, so passing null for the unit replaces the
        // SP default with null.
        this.tabTxtSize = tabTxtSize;
        this.tabTxtSizeUnit = tabTxtSizeUnit;
        return this;
    }

    /**
     * 设置是否有指示器
     */
    public PrireRaTabStyle setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnable = indicatorEnable;
        return this;
    }

    /**
     * 设置是否显示设置按钮
     */
    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    public int getTabStyle() {
        return tabStyle;
    }

    public Drawable getTabBgDrawable() {
        return tabBgDrawable;
    }

    public Integer getTabTxtColor() {
        return tabTxtColor;
    }

    public Integer getTabTxtSelectColor() {
        return tabTxtSelectColor;
    }

    public boolean isTabTxtBold() {
        return tabTxtBold;
    }

    public boolean isTabTxtSelectBold() {
        return tabTxtSelectBold;
    }

    public int getTabGravity() {
        return tabGravity;
    }

    public boolean isTabFixed() {
        return tabFixed;
    }

    public float getTabTxtSelectScale() {
        return tabTxtSelectScale;
    }

    public Integer getTabTxtSizeUnit() {
        return tabTxtSizeUnit;
    }

    public Float getTabTxtSize() {
        return tabTxtSize;
    }

    public boolean isIndicatorEnable() {
        return indicatorEnable;
    }

    public boolean isSupportBtnSetting() {
        return supportBtnSetting;
    }
}
