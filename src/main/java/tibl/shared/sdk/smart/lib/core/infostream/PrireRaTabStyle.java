/*
 * Holds the style settings for the info-stream tab bar in one mutable object. Callers get it from
 * obtain() and chain setters that each return the same instance. The background, both text colours
 * and the text size are boxed or nullable and stay null until set, while the other fields carry
 * fixed defaults. No setter validates its argument.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import android.graphics.drawable.Drawable;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 信息流Tab主样式设定
 */
@Keep
public class PrireRaTabStyle {
    /**
     * Null until setTabBackgroundDrawable is called.
     */
    @Nullable
    private Drawable tabBgDrawable = null; // TabLayout的背景Drawable(一般为颜色)
    /**
     * Integer rather than int, so "not set" (null) is distinct from every colour value, including
     * 0, which is fully transparent.
     */
    private Integer tabTxtColor = null; // Tab的正常字体颜色
    private Integer tabTxtSelectColor = null; // Tab的选中字体颜色
    private boolean tabTxtBold = false; // Tab的文字是否加粗
    private boolean tabTxtSelectBold = false; // Tab选中的文字是否加粗

    private boolean tabFixed = false; // 是否填充满宽度
    /**
     * Defaults to Gravity.TOP; setTabGravity accepts any int.
     */
    private int tabGravity = Gravity.TOP;
    /**
     * Defaults to 0 and is stored as given by setTabStyle.
     */
    private int tabStyle; // 频道样式风格

    @Nullable
    private Float tabTxtSize; // Tab的文字大小

    /**
     * Defaults to 1.0, and setTabTxtSelectScale stores any float unchecked.
     */
    private float tabTxtSelectScale = 1.0f; // Tab选中文字是否缩放

    /**
     * Paired with tabTxtSize, and both are replaced together by setTabTxtSize.
     */
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private boolean indicatorEnable = true;//游标开启


    private boolean supportBtnSetting = false;
    /**
     * Private so that instances are created only through obtain().
     */
    private PrireRaTabStyle() {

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

    public static PrireRaTabStyle obtain() {
        // Each call returns a new instance, so changes made to one style never reach another.
        return new PrireRaTabStyle();
    }

    /**
     * 是否启用游标
     *
     * @param indicatorEnable
     * @return
     */
    public PrireRaTabStyle setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnable = indicatorEnable;
        return this;
    }

    /**
     * 是否添加频道管理按钮
     *
     * @param supportBtnSetting
     * @return
     */
    public PrireRaTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }

    //TabLayout设定背景颜色
    public PrireRaTabStyle setTabBackgroundDrawable(Drawable tabBgDrawable) {
        this.tabBgDrawable = tabBgDrawable;
        return this;
    }

    /**
     * 设置Tab是否填充满容器
     *
     * @param isFixed
     * @return
     */
    public PrireRaTabStyle setTabFixed(boolean isFixed) {
        tabFixed = isFixed;
        return this;
    }

    //TabLayout设定对其方式
    public PrireRaTabStyle setTabGravity(int gravity) {
        tabGravity = gravity;
        return this;
    }

    public PrireRaTabStyle setTabStyle(int newsTabStyle) {
        tabStyle = newsTabStyle;
        return this;
    }

    public PrireRaTabStyle setTabTxtBold(boolean isBold) {
        tabTxtBold = isBold;
        return this;
    }

    /**
     * 设定Tab文字颜色
     *
     * @param textColor
     * @return
     */
    public PrireRaTabStyle setTabTxtColor(Integer textColor) {
        tabTxtColor = textColor;
        return this;
    }

    /**
     * 设置Tab选中文字是否加粗
     *
     * @param selectBold
     * @return
     */
    public PrireRaTabStyle setTabTxtSelectBold(boolean selectBold) {
        tabTxtSelectBold = selectBold;
        return this;
    }

    /**
     * 设置Tab选中文字颜色
     *
     * @param textColor
     * @return
     */
    public PrireRaTabStyle setTabTxtSelectColor(Integer textColor) {
        tabTxtSelectColor = textColor;
        return this;
    }

    /**
     * 设定Tab选中的字体放大倍数
     *
     * @param selectScale 放大倍数
     * @return
     */
    public PrireRaTabStyle setTabTxtSelectScale(float selectScale) {
        tabTxtSelectScale = selectScale;
        return this;
    }

    /**
     * 设定Tab文字大小
     *
     * @param unit    设定的单位 {@link TypedValue#COMPLEX_UNIT_SP}、{@link
     *                TypedValue#COMPLEX_UNIT_DIP}等
     * @param txtSize 具体设定的大小
     * @return
     */
    public PrireRaTabStyle setTabTxtSize(Integer unit, Float txtSize) {
        // Both arguments are boxed, so passing a null unit replaces the SP default with null, and
        // passing a null size leaves no size set.
        tabTxtSize = txtSize;
        tabTxtSizeUnit = unit;
        return this;
    }
}
