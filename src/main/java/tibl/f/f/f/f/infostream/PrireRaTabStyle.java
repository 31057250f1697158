/*
 * Holds the look of the info stream's top tab bar as a plain settings object. Callers take a fresh
 * instance from obtain, chain setters that each store one value and return the same object, and
 * read values back through the getters. The background, colors and text size start as null,
 * meaning "not set"; the other fields start at fixed defaults such as Gravity.TOP, a select scale
 * of 1f and SP units.
 */
package tibl.f.f.f.f.infostream;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * 智能资讯顶部Tab样式
 */
@Keep
public class PrireRaTabStyle {
    //tab背景
    @Nullable
    private Drawable tabBgDrawable = null;

    //tab的文案的正常色
    private Integer tabTxtColor = null;
    //tab的文案的选中色
    private Integer tabTxtSelectColor = null;
    //tab的文案的正常时的粗体
    private boolean tabTxtBold = false;
    //tab的文案的选中时的粗体
    private boolean tabTxtSelectBold = false;

    //tab可设置放大倍数
    private float tabTxtSelectScale = 1f;
    //tab的文案的大小
    @Nullable
    private Float tabTxtSize;
    //tab的显示位置
    private int tabGravity = Gravity.TOP;
    //tab的显示模式
    private int tabStyle;
    //tab的文案大小的单位
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;

    //是否支持按钮设置
    private boolean supportBtnSetting = false;
    //tab布局是否固定模式
    private boolean tabFixed = false;
    //是否显示下标
    private boolean indicatorEnable = true;

    /**
     * Private, so instances come only from obtain, which builds a new object on each call; callers
     * never share one style.
     */
    private PrireRaTabStyle() {
    }

    public static PrireRaTabStyle obtain() {
        return new PrireRaTabStyle();
    }

    public Drawable getTabBgDrawable() {
        return tabBgDrawable;
    }

    /**
     * Defaults to Gravity.TOP; setTabGravity stores any int without checking it.
     */
    public int getTabGravity() {
        return tabGravity;
    }

    /**
     * Has no initializer, so it is 0 until setTabStyle is called.
     */
    public int getTabStyle() {
        return tabStyle;
    }

    /**
     * Boxed Integer so that null can mean no color was set; check for null before unboxing, and
     * the same holds for the selected color.
     */
    public Integer getTabTxtColor() {
        return tabTxtColor;
    }

    public Integer getTabTxtSelectColor() {
        return tabTxtSelectColor;
    }

    /**
     * Defaults to 1f when setTabTxtSelectScale is never called.
     */
    public float getTabTxtSelectScale() {
        return tabTxtSelectScale;
    }

    /**
     * Null until setTabTxtSize is called; the unit from getTabTxtSizeUnit goes with this value.
     */
    public Float getTabTxtSize() {
        return tabTxtSize;
    }

    /**
     * Defaults to TypedValue.COMPLEX_UNIT_SP; setTabTxtSize replaces it, even with null.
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

    /**
     * Returns this, like every setter here, so calls can be chained after obtain.
     */
    public PrireRaTabStyle setIndicatorEnable(boolean indicatorEnableIn) {
        indicatorEnable = indicatorEnableIn;
        return this;
    }

    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSettingIn) {
        supportBtnSetting = supportBtnSettingIn;
        return this;
    }

    /**
     * 设置顶部tab的背景
     */
    public PrireRaTabStyle setTabBackgroundDrawable(Drawable tabBgDrawable) {
        this.tabBgDrawable = tabBgDrawable;
        return this;
    }

    public PrireRaTabStyle setTabFixed(boolean tabFixedIn) {
        tabFixed = tabFixedIn;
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

    /**
     * 设置顶部tab上的文案正常时是否为粗体
     */
    public PrireRaTabStyle setTabTxtBold(boolean tabTxtBold) {
        this.tabTxtBold = tabTxtBold;
        return this;
    }

    /**
     * 设置顶部tab上的文案正常时的颜色
     */
    public PrireRaTabStyle setTabTxtColor(Integer tabTxtColor) {
        this.tabTxtColor = tabTxtColor;
        return this;
    }

    /**
     * 设置顶部tab上的文案选中时是否为粗体
     */
    public PrireRaTabStyle setTabTxtSelectBold(boolean tabTxtSelectBold) {
        this.tabTxtSelectBold = tabTxtSelectBold;
        return this;
    }

    /**
     * 设置顶部tab上的文案选中的颜色
     */
    public PrireRaTabStyle setTabTxtSelectColor(Integer tabTxtSelectColor) {
        this.tabTxtSelectColor = tabTxtSelectColor;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectScale(float tabTxtSelectScale) {
        this.tabTxtSelectScale = tabTxtSelectScale;
        return this;
    }

    /**
     * Stores size and unit together so they always match; for example,
     * (TypedValue.COMPLEX_UNIT_DIP, 14f) means 14 dp, while a null unit overwrites the SP default
     * with null.
     */
    public PrireRaTabStyle setTabTxtSize(Integer unit, Float tabTxtSize) {
        this.tabTxtSize = tabTxtSize;
        tabTxtSizeUnit = unit;
        return this;
    }
}
