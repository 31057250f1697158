/*
 * Holds optional on/off settings for the action buttons of the two combo box views, created
 * through obtain() and filled by chained setters that each return this. Each field starts as null,
 * so a caller can tell an unset option from an explicit false.
 */
package com.smart.system.infostream.ui.ad.view;

/**
 * 新闻广告UI展示参数配置类
 */
public class NativeNewsAdViewParams {
    /**
     * Boxed Booleans keep three states: null when never set, and true or false once a setter is
     * called; passing null to a setter clears the value again.
     */
    private Boolean mComboxDownButtonActionBgEnabled = null;
    private Boolean mComboxButtonActionVisible = null;
    private Boolean mComboxButtonActionBgEnabled = null;

    private NativeNewsAdViewParams() {
    }

    public static NativeNewsAdViewParams obtain() {
        return new NativeNewsAdViewParams();
    }

    public Boolean getComboxButtonActionBgEnabled() {
        return mComboxButtonActionBgEnabled;
    }

    public Boolean getComboxButtonActionVisible() {
        return mComboxButtonActionVisible;
    }

    public Boolean getComboxDownButtonActionBgEnabled() {
        return mComboxDownButtonActionBgEnabled;
    }

    /**
     * 设置ComboxButton的 行动按钮(点击按钮、查看详情等)背景 是否启用
     */
    public NativeNewsAdViewParams setComboxButtonActionBgEnabled(Boolean comboxButtonActionBgEnabled) {
        this.mComboxButtonActionBgEnabled = comboxButtonActionBgEnabled;
        return this;
    }

    /**
     * 设置ComboxButton的 行动按钮(点击按钮、查看详情等) 是否可见
     */
    public NativeNewsAdViewParams setComboxButtonActionVisible(Boolean comboxButtonActionVisible) {
        this.mComboxButtonActionVisible = comboxButtonActionVisible;
        return this;
    }

    /**
     * 设置ComboxDownloadButton的 行动按钮(点击按钮、查看详情等)背景 是否启用
     */
    public NativeNewsAdViewParams setComboxDownButtonActionBgEnabled(Boolean comboxDownButtonActionBgEnabled) {
        this.mComboxDownButtonActionBgEnabled = comboxDownButtonActionBgEnabled;
        return this;
    }
}
