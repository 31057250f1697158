/*
 * Holds tab style options in a mutable object. obtain() creates it and chained setters fill it in,
 * each returning this. Unset colors, text size and background stay null. Other fields start at
 * fixed defaults: gravity TOP, select scale 1.0, size unit SP, indicator on, and fixed mode, bold
 * text and the settings button off.
 */
package tibl.e.e.e.e.a.infostream;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * widget 自定义属性添加
 * 类似layout和attr
 */
@Keep
public class PrireRaTabStyle {
    /**
     * Not initialized, so it is 0 until setTabStyle is called.
     */
    private int tabStyle;
    @Nullable
    private Drawable tabBgDrawable = null;
    @Nullable
    private Float tabTxtSize;
    /**
     * Boxed so it can be null until set, which is different from 0, a real ARGB value (fully
     * transparent).
     */
    private Integer tabTxtColor = null;
    private Integer tabTxtSelectColor = null;
    private boolean tabTxtBold = false;
    private boolean tabTxtSelectBold = false;
    private int tabGravity = Gravity.TOP;
    private boolean tabFixed = false;
    /**
     * 1.0f means selected tab text is drawn at the same size as unselected text.
     */
    private float tabTxtSelectScale = 1.0f;
    /**
     * Default unit is SP, so a size set alone through the two-argument setter would still need a
     * unit passed with it.
     */
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;

    private boolean indicatorEnable = true;
    private boolean supportBtnSetting = false;

    private PrireRaTabStyle() {
    }

    /**
     * Returns a new instance on each call. Nothing is pooled or shared between callers.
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

    @Nullable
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
        this.indicatorEnable = enable;
        return this;
    }

    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    public PrireRaTabStyle setTabBackgroundDrawable(Drawable drawable) {
        tabBgDrawable = drawable;
        return this;
    }

    public PrireRaTabStyle setTabFixed(boolean fixed) {
        tabFixed = fixed;
        return this;
    }

    public PrireRaTabStyle setTabGravity(int gravity) {
        tabGravity = gravity;
        return this;
    }

    public PrireRaTabStyle setTabStyle(int tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    public PrireRaTabStyle setTabTxtBold(boolean bold) {
        this.tabTxtBold = bold;
        return this;
    }

    public PrireRaTabStyle setTabTxtColor(Integer tabTxtColor) {
        this.tabTxtColor = tabTxtColor;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectBold(boolean bold) {
        tabTxtSelectBold = bold;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectColor(Integer tabTxtSelectColor) {
        this.tabTxtSelectColor = tabTxtSelectColor;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectScale(float selectScale) {
        tabTxtSelectScale = selectScale;
        return this;
    }

    /**
     * unit {@link android.util.TypedValue}
     */
    public PrireRaTabStyle setTabTxtSize(Integer tabTxtSizeUnit, Float tabTxtSize) {
        // Unit and size are set together and either may be null, which replaces the SP default.
        // Example: (TypedValue.COMPLEX_UNIT_DIP, 14f) stores a 14dp size.
        this.tabTxtSize = tabTxtSize;
        this.tabTxtSizeUnit = tabTxtSizeUnit;
        return this;
    }
}
