/*
 * Holds the style options of a sliding tab bar. obtain() creates a fresh instance, each setter
 * returns this for chaining, and the getters read the values back. Text colors and size use boxed
 * types, so null means the value was never set. The other fields start with fixed defaults: top
 * gravity, sp units, scale 1 and the indicator on.
 */
package tibl.news.feed.sdk.core.infostream;

import android.graphics.drawable.Drawable;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 滑动tab模板样式
 */
@Keep
public class PrireRaTabStyle {

    //tab 样式
    private int tabStyle;
    //背景样式
    @Nullable
    private Drawable tabBgDrawable = null;

    //未选中文字颜色
    private Integer tabTxtColor = null;
    //选中文字颜色
    private Integer tabTxtSelectColor = null;
    //tab 对齐方式 Gravity
    private int tabGravity = Gravity.TOP;

    //文字尺寸
    @Nullable
    private Float tabTxtSize;
    //文字尺寸单位 默认sp
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;


    //未选中文字加粗
    private boolean tabTxtBold = false;
    //选中文字加粗
    private boolean tabTxtSelectBold = false;
    //tab 是否固定，默认否
    private boolean tabFixed = false;
    //选中之后放大的比例
    private float tabTxtSelectScale = 1f;
    //导航条是否打开
    private boolean indicatorEnable = true;

    //是否需要设置按钮，默认不需要
    private boolean supportBtnSetting = false;

    private PrireRaTabStyle() {

    }

    /**
     * Returns a new object on every call, so styles built for different tab bars never share
     * state.
     */
    public static PrireRaTabStyle obtain() {
        return new PrireRaTabStyle();
    }

    public Drawable getTabBgDrawable() {
        return tabBgDrawable;
    }

    /**
     * Defaults to Gravity.TOP until setTabGravity changes it.
     */
    public int getTabGravity() {
        return tabGravity;
    }

    /**
     * Defaults to 0, since the field has no initializer.
     */
    public int getTabStyle() {
        return tabStyle;
    }

    /**
     * Null until set, so a caller can tell "not set" apart from any real color value.
     */
    public Integer getTabTxtColor() {
        return tabTxtColor;
    }

    public Integer getTabTxtSelectColor() {
        return tabTxtSelectColor;
    }

    /**
     * Defaults to 1f, which means the selected tab text is not enlarged.
     */
    public float getTabTxtSelectScale() {
        return tabTxtSelectScale;
    }

    /**
     * Null until setTabTxtSize is called.
     */
    public Float getTabTxtSize() {
        return tabTxtSize;
    }

    /**
     * Defaults to TypedValue.COMPLEX_UNIT_SP; only setTabTxtSize changes it.
     */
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

    /**
     * @param supportBtnSetting 是否支持频道设置按钮 默认 false
     */
    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    /**
     * 背景 colorDrawable 或者其它
     */
    public PrireRaTabStyle setTabBackgroundDrawable(Drawable tabBgDrawable) {
        this.tabBgDrawable = tabBgDrawable;
        return this;
    }

    /**
     * @param tabFixed tab 是否固定 默认 false
     */
    public PrireRaTabStyle setTabFixed(boolean tabFixed) {
        this.tabFixed = tabFixed;
        return this;
    }

    /**
     * @param tabGravity 对齐方式，如 Gravity.TOP
     */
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
     * Sets the size and its unit together; the unit comes first. For example,
     * setTabTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14f) stores 14 in dip, not sp. Passing a null
     * unit replaces the sp default with null.
     */
    public PrireRaTabStyle setTabTxtSize(Integer unit, Float dpSize) {
        this.tabTxtSize = dpSize;
        this.tabTxtSizeUnit = unit;
        return this;
    }
}
