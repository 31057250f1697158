/*
 * Holds tab appearance options as a fluent builder. obtain() returns a new instance with defaults,
 * and each setter returns this so calls chain, e.g.
 * PrireRaTabStyle.obtain().setTabTxtBold(true).setTabFixed(true). Boxed fields for text size,
 * colors and background stay null until set. Primitives carry fixed defaults such as Gravity.TOP,
 * select scale 1.0f and an enabled indicator. No setter checks its input.
 */
package tibl.f.f.f.f.a.infostream;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class PrireRaTabStyle {
    @Nullable
    private Float tabTxtSize = null;
    /**
     * Defaults to sp and is replaced only together with the size through setTabTxtSize.
     */
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    @Nullable
    private Drawable tabBgDrawable = null;
    private Integer tabTxtColor = null;
    private Integer tabTxtSelectColor = null;
    private boolean tabTxtBold = false;
    private boolean tabTxtSelectBold = false;
    private int tabGravity = Gravity.TOP;
    /**
     * Has no initializer, so it is 0 until setTabStyle is called.
     */
    private int tabStyle;
    private float tabTxtSelectScale = 1.0f;
    private boolean tabFixed = false;
    private boolean indicatorEnable = true;
    private boolean supportBtnSetting = false;

    /**
     * Private, so instances come only from obtain().
     */
    private PrireRaTabStyle() {
    }

    public static PrireRaTabStyle obtain() {
        return new PrireRaTabStyle();
    }

    public boolean isSupportBtnSetting() {
        return supportBtnSetting;
    }

    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    public boolean isIndicatorEnable() {
        return indicatorEnable;
    }

    public PrireRaTabStyle setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnable = indicatorEnable;
        return this;
    }

    public boolean isTabFixed() {
        return tabFixed;
    }

    public PrireRaTabStyle setTabFixed(boolean tabFixed) {
        this.tabFixed = tabFixed;
        return this;
    }

    public int getTabStyle() {
        return tabStyle;
    }

    public PrireRaTabStyle setTabStyle(int tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    public Drawable getTabBgDrawable() {
        return tabBgDrawable;
    }

    public PrireRaTabStyle setTabBackgroundDrawable(Drawable tabBgDrawable) {
        this.tabBgDrawable = tabBgDrawable;
        return this;
    }

    public Integer getTabTxtColor() {
        return tabTxtColor;
    }

    public PrireRaTabStyle setTabTxtColor(Integer tabTxtColor) {
        this.tabTxtColor = tabTxtColor;
        return this;
    }

    public Integer getTabTxtSelectColor() {
        return tabTxtSelectColor;
    }

    public PrireRaTabStyle setTabTxtSelectColor(Integer tabTxtSelectColor) {
        this.tabTxtSelectColor = tabTxtSelectColor;
        return this;
    }

    public Float getTabTxtSize() {
        return tabTxtSize;
    }

    public Integer getTabTxtSizeUnit() {
        return tabTxtSizeUnit;
    }

    /**
     * Unit comes first and size second, e.g. setTabTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14f).
     * Passing null for the unit overwrites the sp default with null.
     */
    public PrireRaTabStyle setTabTxtSize(Integer tabTxtSizeUnit, Float tabTxtSize) {
        this.tabTxtSize = tabTxtSize;
        this.tabTxtSizeUnit = tabTxtSizeUnit;
        return this;
    }


    public boolean isTabTxtBold() {
        return tabTxtBold;
    }

    public PrireRaTabStyle setTabTxtBold(boolean tabTxtBold) {
        this.tabTxtBold = tabTxtBold;
        return this;
    }

    public boolean isTabTxtSelectBold() {
        return tabTxtSelectBold;
    }

    public PrireRaTabStyle setTabTxtSelectBold(boolean tabTxtSelectBold) {
        this.tabTxtSelectBold = tabTxtSelectBold;
        return this;
    }

    public int getTabGravity() {
        return tabGravity;
    }

    public PrireRaTabStyle setTabGravity(int tabGravity) {
        this.tabGravity = tabGravity;
        return this;
    }

    public float getTabTxtSelectScale() {
        return tabTxtSelectScale;
    }

    public PrireRaTabStyle setTabTxtSelectScale(float tabTxtSelectScale) {
        this.tabTxtSelectScale = tabTxtSelectScale;
        return this;
    }
}
