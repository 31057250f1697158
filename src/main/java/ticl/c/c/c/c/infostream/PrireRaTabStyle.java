/*
 * Holds tab-bar appearance options. They are built with obtain() and chained setters that each
 * return this, and they are read back through plain getters. The wrapper-typed fields for colors
 * and size start as null, which marks a value never set. The primitive fields carry defaults: top
 * gravity, not fixed, bold off, select scale 1, indicator on and settings button off, with the
 * size unit set to SP.
 */
package ticl.c.c.c.c.infostream;

import android.graphics.drawable.Drawable;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;

@Keep
public class PrireRaTabStyle {

    /**
     * Defaults to 0. No named style values are defined here, so callers pass whatever the renderer
     * expects.
     */
    private int tabStyle;

    private Integer tabTxtColor = null;
    private Integer tabTxtSelectColor = null;

    @Nullable
    private Drawable tabBgDrawable = null;

    @Nullable
    private Float tabTxtSize;
    private boolean tabTxtBold = false;

    private boolean tabTxtSelectBold = false;

    private int tabGravity = Gravity.TOP;
    private boolean tabFixed = false;

    private float tabTxtSelectScale = 1;

    /**
     * Holds a TypedValue unit constant that tells how tabTxtSize is interpreted. It is kept as an
     * Integer, so it can be set to null.
     */
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;

    private boolean indicatorEnable = true;

    private boolean supportBtnSetting = false;

    /**
     * Private, so instances come only from obtain(), which returns a new object on every call with
     * no pooling or reuse.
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

    public PrireRaTabStyle setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnable = indicatorEnable;
        return this;
    }

    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    public PrireRaTabStyle setTabBackgroundDrawable(Drawable tabBackgroundDrawable) {
        this.tabBgDrawable = tabBackgroundDrawable;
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
     * Sets the size and its unit together, so the two cannot disagree. For example,
     * (TypedValue.COMPLEX_UNIT_DIP, 14f) means 14 dp. Passing null for the unit replaces the SP
     * default with null.
     */
    public PrireRaTabStyle setTabTxtSize(Integer tabTxtSizeUnit, Float tabTxtSize) {
        this.tabTxtSize = tabTxtSize;
        this.tabTxtSizeUnit = tabTxtSizeUnit;
        return this;
    }

}
