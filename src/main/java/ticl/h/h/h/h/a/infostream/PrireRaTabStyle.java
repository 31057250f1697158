/*
 * Holds the style options for a news tab bar, built with obtain() and chained setters that each
 * return the same object. Reference fields left null (drawable, colors, text size) mean no value
 * was chosen. The other fields start at fixed defaults: top gravity, SP text unit, selected-text
 * scale 1, indicator on. Text size and its unit are always set together.
 */
package ticl.h.h.h.h.a.infostream;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
@SuppressWarnings("WeakerAccess")
public class PrireRaTabStyle {
    /**
     * Defaults to 0 until setTabStyle is called.
     */
    private int tabStyle;

    @Nullable
    private Drawable tabBgDrawable = null;
    /**
     * Boxed so that null can mean no size was set; its meaning depends on tabTxtSizeUnit.
     */
    private @Nullable
    Float tabTxtSize;
    private Integer tabTxtColor = null;
    private Integer tabTxtSelectColor = null;
    private boolean tabTxtBold = false;
    private boolean tabTxtSelectBold = false;
    private int tabGravity = Gravity.TOP;
    private boolean tabFixed = false;
    /**
     * A scale of 1f draws selected text at the same size as the others; 1.2f would draw it 20%
     * larger.
     */
    private float tabTxtSelectScale = 1f;
    /**
     * Holds a TypedValue.COMPLEX_UNIT_* value; SP by default, so sizes follow the user's font
     * scale.
     */
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private boolean indicatorEnable = true;
    private boolean supportBtnSetting = false;

    private PrireRaTabStyle() {
    }

    /**
     * Returns a new object on each call, so styles are never shared between callers.
     */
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

    public PrireRaTabStyle setIndicatorEnable(boolean enable) {
        indicatorEnable = enable;
        return this;
    }

    public PrireRaTabStyle setSupportBtnSetting(boolean enable) {
        supportBtnSetting = enable;
        return this;
    }

    public PrireRaTabStyle setTabBackgroundDrawable(Drawable drawable) {
        tabBgDrawable = drawable;
        return this;
    }

    public PrireRaTabStyle setTabFixed(boolean tabFixed) {
        this.tabFixed = tabFixed;
        return this;
    }

    public PrireRaTabStyle setTabGravity(int gravity) {
        this.tabGravity = gravity;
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

    public PrireRaTabStyle setTabTxtColor(Integer color) {
        tabTxtColor = color;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectBold(boolean tabTxtSelectBold) {
        this.tabTxtSelectBold = tabTxtSelectBold;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectColor(Integer color) {
        tabTxtSelectColor = color;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectScale(float scale) {
        tabTxtSelectScale = scale;
        return this;
    }

    /**
     * @param unit TypedValue.COMPLEX_UNIT_*
     */
    public PrireRaTabStyle setTabTxtSize(Integer unit, Float size) {
        // Size and unit are written together so a size is never read with a stale unit; for
        // example setTabTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14f) stores 14 in DIP. A null unit is
        // stored as given.
        tabTxtSize = size;
        tabTxtSizeUnit = unit;
        return this;
    }
}
