/*
 * Describes the look of the info stream's tab bar as a fluent builder. obtain creates an instance
 * filled with defaults, each setter stores one value and returns the same object so calls can be
 * chained, and the getters expose the stored values. The Float size stays null until set, and both
 * colors start as null.
 */
package tibl.d.d.d.d.infostream;

import android.graphics.drawable.Drawable;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 资讯流Tab样式配置
 */
@Keep
public class PrireRaTabStyle {
    /**
     * Not assigned in the constructor, so it is 0 until setTabStyle is called.
     */
    private int tabStyle;
    @Nullable
    private Drawable tabBgDrawable;
    @Nullable
    private Float tabTxtSize;
    /**
     * Paired with tabTxtSize; it defaults to TypedValue.COMPLEX_UNIT_SP, and setTabTxtSize
     * replaces both fields together.
     */
    private Integer tabTxtSizeUnit;
    private Integer tabTxtColor;
    private Integer tabTxtSelectColor;
    private boolean tabTxtBold;
    private boolean tabTxtSelectBold;
    private int tabGravity;//Gravity.BOTTOM , Gravity.TOP
    private boolean indicatorEnable;//是否显示下边的滑块
    private boolean tabFixed;//是否固定不滚动
    private boolean supportBtnSetting;//是否显示设置按钮
    private float tabTxtSelectScale;//选中的比例

    /**
     * Defaults: no background, colors unset, text not bold, tabs at Gravity.TOP, not fixed,
     * indicator shown, no settings button, and a selected scale of 1.0f.
     */
    private PrireRaTabStyle() {
        tabBgDrawable = null;
        tabTxtColor = null;
        tabTxtSelectColor = null;
        tabTxtBold = false;
        tabTxtSelectBold = false;
        tabGravity = Gravity.TOP;
        tabFixed = false;
        tabTxtSelectScale = 1.0f;
        tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;
        indicatorEnable = true;
        supportBtnSetting = false;
    }

    /**
     * Each call returns a new instance with the defaults; nothing is shared between callers.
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

    // 设置是否显示Tab 底下的滑块
    public PrireRaTabStyle setIndicatorEnable(boolean enable) {
        indicatorEnable = enable;
        return this;
    }

    // 是否显示设置按钮, 默认不显示
    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    public PrireRaTabStyle setTabBackgroundDrawable(Drawable tabBgDrawable) {
        this.tabBgDrawable = tabBgDrawable;
        return this;
    }

    public PrireRaTabStyle setTabFixed(boolean tabFixed) {
        this.tabFixed = tabFixed;
        return this;
    }

    /**
     * 设置Tab位置
     * {@link Gravity#TOP}
     * {@link Gravity#BOTTOM}
     */
    public PrireRaTabStyle setTabGravity(int tabGravity) {
        this.tabGravity = tabGravity;
        return this;
    }

    public PrireRaTabStyle setTabStyle(int tabStyle) {
        this.tabStyle = tabStyle;
        return this;
    }

    public PrireRaTabStyle setTabTxtBold(boolean bold) {
        tabTxtBold = bold;
        return this;
    }

    public PrireRaTabStyle setTabTxtColor(Integer color) {
        tabTxtColor = color;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectBold(boolean bold) {
        tabTxtSelectBold = bold;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectColor(Integer selectColor) {
        tabTxtSelectColor = selectColor;
        return this;
    }

    // 设置选中的字体放大的比例
    public PrireRaTabStyle setTabTxtSelectScale(float selectScale) {
        tabTxtSelectScale = selectScale;
        return this;
    }

    /**
     * Sets the unit and the size together; for example, setTabTxtSize(TypedValue.COMPLEX_UNIT_DIP,
     * 14f) stores 14 with the dip unit, and a null for either argument overwrites that field with
     * null.
     */
    public PrireRaTabStyle setTabTxtSize(Integer unit, Float size) {
        tabTxtSize = size;
        tabTxtSizeUnit = unit;
        return this;
    }
}
