package com.smart.system.infostream2;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Builder-style host configuration; obtain() always returns a new instance and each setter returns
 * this.
 */
public class PrireRaConfig {

    private String smartLibsAppID, smartLibsChannel;
    private String appName_EN = "";
    private String TTDpSdkSettingJson = "";
    private boolean isKeyGuard; // 是否只有锁屏资讯需求
    private int fontSize = 2;
    /**
     * 1.0 means no scaling.
     */
    private float fontScale = 1.0f; // 字体缩放比例，1.0表示为不缩放

    // 是否支持历史集合列表
    private boolean supportHistoryList = false;
    // 是否支持图文视频混合模式
    private boolean supportImgTxtVideoMixed = false;

    /**
     * Legacy constants kept alongside FontType, which also adds FONT_TYPE_LARGE_2.
     */
    @Deprecated
    public static final int FONT_TYPE_SMALL = 1;
    @Deprecated
    public static final int FONT_TYPE_NORMAL = 2;
    @Deprecated
    public static final int FONT_TYPE_LARGE = 3;
    @Deprecated
    public static final int FONT_TYPE_LARGE_1 = 4;
    private PrireRaWidgetParams globalInfoWidgetParams;


    private PrireRaConfig() {
    }


    public static PrireRaConfig obtain() {
        return new PrireRaConfig();
    }

    public PrireRaConfig setGlobalInfoWidgetParams(PrireRaWidgetParams globalInfoWidgetParams) {
        this.globalInfoWidgetParams = globalInfoWidgetParams;
        return this;
    }

    public PrireRaConfig setSmartLibsAppID(String smartLibsAppID) {
        this.smartLibsAppID = smartLibsAppID;
        return this;
    }

    public PrireRaConfig setSmartLibsChannel(String smartLibsChannel) {
        this.smartLibsChannel = smartLibsChannel;
        return this;
    }

    public PrireRaConfig setAppName_EN(String appName_EN) {
        this.appName_EN = appName_EN;
        return this;
    }


    public PrireRaConfig setKeyGuard(boolean keyGuard) {
        isKeyGuard = keyGuard;
        return this;
    }

    public PrireRaConfig setTTDpSdkSettingJson(String TTDpSdkSettingJson) {
        this.TTDpSdkSettingJson = TTDpSdkSettingJson;
        return this;
    }

    /**
     * fontSize should be one of the FontType values from 1 to 5; the annotation is checked only at
     * compile time.
     */
    public PrireRaConfig setFontSize(@FontType int fontSize, float fontScale) {
        this.fontSize = fontSize;
        this.fontScale = fontScale;
        return this;
    }

    public PrireRaConfig setSupportHistoryList(boolean supportHistoryList) {
        this.supportHistoryList = supportHistoryList;
        return this;
    }

    public PrireRaConfig setSupportImgTxtVideoMixed(boolean supportImgTxtVideoMixed) {
        this.supportImgTxtVideoMixed = supportImgTxtVideoMixed;
        return this;
    }

    public String getSmartLibsAppID() {
        return smartLibsAppID;
    }

    public String getSmartLibsChannel() {
        return smartLibsChannel;
    }

    public String getAppName_EN() {
        return appName_EN;
    }

    public String getTTDpSdkSettingJson() {
        return TTDpSdkSettingJson;
    }

    public boolean isKeyGuard() {
        return isKeyGuard;
    }

    public int getFontSize() {
        return fontSize;
    }

    public float getFontScale() {
        return fontScale;
    }

    public boolean isSupportHistoryList() {
        return supportHistoryList;
    }

    public boolean isSupportImgTxtVideoMixed() {
        return supportImgTxtVideoMixed;
    }

    public PrireRaWidgetParams getGlobalInfoWidgetParams() {
        return globalInfoWidgetParams;
    }

    @Override
    public String toString() {
        // Only the id, channel, name, settings JSON and key-guard fields are printed; font and
        // feature flags are left out.
        final StringBuilder sb = new StringBuilder("PrireRaConfig{");
        sb.append("smartLibsAppID='").append(smartLibsAppID).append('\'');
        sb.append(", smartLibsChannel='").append(smartLibsChannel).append('\'');
        sb.append(", appName_EN='").append(appName_EN).append('\'');
        sb.append(", TTDpSdkSettingJson='").append(TTDpSdkSettingJson).append('\'');
        sb.append(", isKeyGuard=").append(isKeyGuard);
        sb.append('}');
        return sb.toString();
    }

    @IntDef({
            FontType.FONT_TYPE_SMALL,
            FontType.FONT_TYPE_NORMAL,
            FontType.FONT_TYPE_LARGE,
            FontType.FONT_TYPE_LARGE_1,
            FontType.FONT_TYPE_LARGE_2
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType {
        int FONT_TYPE_SMALL = 1;
        int FONT_TYPE_NORMAL = 2;
        int FONT_TYPE_LARGE = 3;
        int FONT_TYPE_LARGE_1 = 4;
        int FONT_TYPE_LARGE_2 = 5;
    }


}
