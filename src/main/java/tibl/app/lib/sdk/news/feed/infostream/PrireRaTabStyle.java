/*
 * Holds appearance settings for a tab strip as a fluent builder. obtain returns a new instance
 * with defaults, every setter returns the same instance so calls can be chained, and getters hand
 * the values to whatever draws the tabs. Boxed and nullable fields let the background, colors and
 * text size stay unset instead of forcing a value.
 */
package tibl.app.lib.sdk.news.feed.infostream;

import android.graphics.drawable.Drawable;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;

@Keep
public class PrireRaTabStyle {
    /**
     * Defaults to 0 until setTabStyle is called.
     */
    private int tabStyle;
    @Nullable
    private Drawable tabBgDrawable = null;
    /**
     * Null means no text color was given; the same holds for the selected color below.
     */
    private Integer tabTxtColor = null;
    private Integer tabTxtSelectColor = null;

    /**
     * Null until setTabTxtSize, which also sets the unit.
     */
    @Nullable
    private Float tabTxtSize;
    private boolean tabTxtBold = false;
    private boolean tabTxtSelectBold = false;

    /**
     * Defaults to Gravity.TOP.
     */
    private int tabGravity = Gravity.TOP;//tabs 填充方式

    private boolean tabFixed = false;//样式固定
    /**
     * 1.0 by default, meaning the selected tab's text is not scaled.
     */
    private float tabTxtSelectScale = 1.0f;
    /**
     * A TypedValue unit constant, sp by default; it is read together with tabTxtSize.
     */
    private Integer tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private boolean indicatorEnable = true;
    private boolean supportBtnSetting = false;//是否支持显示设置按钮

    /**
     * Private so instances come only from obtain.
     */
    private PrireRaTabStyle(){

    }


    public static PrireRaTabStyle obtain(){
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
     * Returns null when no size was set.
     */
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

    /**
     * @param tabBgDrawable 背景资源
     */
    public PrireRaTabStyle setTabBackgroundDrawable(Drawable tabBgDrawable){
        this.tabBgDrawable = tabBgDrawable;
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

    public PrireRaTabStyle setTabStyle(int tabStyle){
        this.tabStyle = tabStyle;
        return this;
    }

    public PrireRaTabStyle setTabTxtBold(boolean tabTxtBold){
        this.tabTxtBold = tabTxtBold;
        return this;
    }


    public PrireRaTabStyle setTabTxtColor(Integer tabTxtColor){
        this.tabTxtColor = tabTxtColor;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectBold(boolean tabTxtSelectBold){
        this.tabTxtSelectBold = tabTxtSelectBold;
        return this;
    }

    public PrireRaTabStyle setTabTxtSelectColor(Integer tabTxtSelectColor){
        this.tabTxtSelectColor = tabTxtSelectColor;
        return this;
    }

    /**
     * @param textScale tab选中缩放
     */
    public PrireRaTabStyle setTabTxtSelectScale(float textScale) {
        this.tabTxtSelectScale = textScale;
        return this;
    }

    /**
     * @param txtSizeType tabLayout 设置字体大小单位
     * @param txtSize 字体大小
     */
    public PrireRaTabStyle setTabTxtSize(Integer txtSizeType, Float txtSize){
        // Sets size and unit together. For example, (TypedValue.COMPLEX_UNIT_DIP, 14f) means 14
        // dp. Passing a null unit replaces the sp default with null.
        this.tabTxtSize = txtSize;
        this.tabTxtSizeUnit = txtSizeType;
        return this;
    }

}
