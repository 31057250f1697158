/*
 * Builder-style configuration for the info-stream library. obtain creates a fresh instance, each
 * setter returns this so calls can be chained, and the getters expose the stored values. Font
 * settings pair a FontType level with a free scale factor, defaulting to normal at 1.0. toString
 * reports only the identity fields and the keyguard flag.
 */
package ticl.c.c.c.c.a.infostream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrireRaConfig {
    /**
     * These deprecated constants repeat values 1 to 4 from the FontType annotation, which also
     * adds level 5 as FONT_TYPE_LARGE_2.
     */
    @Deprecated
    public final static int FONT_TYPE_SMALL = 1;
    @Deprecated
    public final static int FONT_TYPE_NORMAL = 2;
    @Deprecated
    public final static int FONT_TYPE_LARGE = 3;
    @Deprecated
    public final static int FONT_TYPE_LARGE_1 = 4;
    @FontType
    private int fontSize = FONT_TYPE_NORMAL;
    private float fontScale = 1.0f;
    /**
     * The app id and channel stay null until set, and toString then prints "null" for them.
     */
    private String smartLibsAppID;        // AppID
    private String smartLibsChannel;      // 渠道名称

    /**
     * Defaults to an empty string rather than null, as TTDpSdkSettingJson does.
     */
    private String appName_EN = "";

    private String TTDpSdkSettingJson = "";

    private boolean isKeyGuard;    // 是否是锁屏信息流
    /**
     * 是否支持信息流页面的浏览历史列表
     */

    private boolean supportHistoryList = false;

    private boolean supportImgTxtVideoMixed = false;

    private PrireRaWidgetParams globalInfoWidgetParams;

    /**
     * Each call returns a new, independent instance; nothing is shared or cached.
     */
    public static PrireRaConfig obtain() {
        return new PrireRaConfig();
    }

    /**
     * Private, so that instances come only from obtain.
     */
    private PrireRaConfig() {
    }

    public String getAppName_EN() {
        return appName_EN;
    }

    public float getFontScale() {
        return fontScale;
    }

    public int getFontSize() {
        return fontSize;
    }

    public PrireRaWidgetParams getGlobalInfoWidgetParams() {
        return globalInfoWidgetParams;
    }

    public String getSmartLibsAppID() {
        return smartLibsAppID;
    }

    public String getSmartLibsChannel() {
        return smartLibsChannel;
    }

    public String getTTDpSdkSettingJson() {
        return TTDpSdkSettingJson;
    }

    public boolean isKeyGuard() {
        return isKeyGuard;
    }

    public boolean isSupportHistoryList() {
        return supportHistoryList;
    }

    public boolean isSupportImgTxtVideoMixed() {
        return supportImgTxtVideoMixed;
    }

    public PrireRaConfig setAppName_EN(String appName_EN) {
        this.appName_EN = appName_EN;
        return this;
    }

    /**
     * Sets level and scale together without validation; e.g. setFontSize(FontType.FONT_TYPE_LARGE,
     * 1.15f) stores 3 and 1.15.
     */
    public PrireRaConfig setFontSize(@FontType int fontSize, float fontScale) {
        this.fontSize = fontSize;
        this.fontScale = fontScale;
        return this;
    }

    public PrireRaConfig setGlobalInfoWidgetParams(PrireRaWidgetParams globalInfoWidgetParams) {
        this.globalInfoWidgetParams = globalInfoWidgetParams;
        return this;
    }

    public PrireRaConfig setKeyGuard(boolean keyGuard) {
        isKeyGuard = keyGuard;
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

    public PrireRaConfig setSupportHistoryList(boolean supportHistoryList) {
        this.supportHistoryList = supportHistoryList;
        return this;
    }

    public PrireRaConfig setSupportImgTxtVideoMixed(boolean supportImgTxtVideoMixed) {
        this.supportImgTxtVideoMixed = supportImgTxtVideoMixed;
        return this;
    }

    public PrireRaConfig setTTDpSdkSettingJson(String TTDpSdkSettingJson) {
        this.TTDpSdkSettingJson = TTDpSdkSettingJson;
        return this;
    }

    /**
     * Leaves out the font, history-list, mixed-content and widget-params fields.
     */
    @Override
    public String toString() {
        return "PrireRaConfig{" +
                "smartLibsAppID='" + smartLibsAppID + '\'' +
                ", smartLibsChannel='" + smartLibsChannel + '\'' +
                ", appName_EN='" + appName_EN + '\'' +
                ", TTDpSdkSettingJson='" + TTDpSdkSettingJson + '\'' +
                ", isKeyGuard=" + isKeyGuard +
                '}';
    }


    /**
     * SOURCE retention means the annotation is dropped at compile time and cannot be read by
     * reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType {
        int FONT_TYPE_SMALL = 1;
        int FONT_TYPE_NORMAL = 2;
        int FONT_TYPE_LARGE = 3;
        int FONT_TYPE_LARGE_1 = 4;
        int FONT_TYPE_LARGE_2 = 5;
    }

}
