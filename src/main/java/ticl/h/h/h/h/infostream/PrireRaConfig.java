/*
 * Holds the options a host supplies to configure the SDK. It is built with obtain() and fluent
 * setters, each returning the same object so calls chain. Defaults are an empty app name and DP
 * settings JSON, normal font size with scale 1.0 and both feature switches off. App ID, channel
 * and widget params stay null until set. The nested FontType annotation lists the font-size codes
 * 1 to 5, and the deprecated top-level constants repeat the first four.
 */
package ticl.h.h.h.h.infostream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 配置参数
 */
public class PrireRaConfig {
    /**
     * SmartLibs里面注册的appID
     */
    private String smartLibsAppID;
    /**
     * SmartLibs里面注册的channel
     */
    private String smartLibsChannel;
    /**
     * 当前应用名的英文
     */
    private String appName_EN = "";
    /**
     * DP SDK 的 Json 配置
     */
    private String TTDpSdkSettingJson = "";
    /**
     * 是否为锁屏
     */
    private boolean isKeyGuard;

    /**
     * 字号大小
     * */
    @FontType
    private int fontSize = FontType.FONT_TYPE_NORMAL;

    /**
     * 字号缩放比例
     * */
    private float fontScale = 1.0f;

    /**
     * 是否支持历史列表
     * */
    private boolean supportHistoryList = false;

    /**
     * 是否支持图文视频混排
     * */
    private boolean supportImgTxtVideoMixed = false;


    /**
     * Stays null unless setGlobalInfoWidgetParams is called; the getter returns it as is.
     */
    private PrireRaWidgetParams globalInfoWidgetParams;

    /**
     * Private, so instances come only from obtain(), which returns a new object on every call.
     */
    private PrireRaConfig() {}

    public static PrireRaConfig obtain() {
        return new PrireRaConfig();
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
     * Size and scale are set together. Neither is checked, so a code outside FontType or any float
     * scale is stored as given.
     */
    public PrireRaConfig setFontSize(int fontSize, float fontScale) {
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

    @Override
    public String toString() {
        // Prints only the identity fields and the key-guard flag; fontSize, fontScale, both
        // support flags and the widget params are left out.
        return "PrireRaConfig{" + "smartLibsAppID='" + smartLibsAppID + '\''
                + ", smartLibsChannel='" + smartLibsChannel + '\''
                + ", appName_EN='" + appName_EN + '\''
                + ", TTDpSdkSettingJson='" + TTDpSdkSettingJson + '\''
                + ", isKeyGuard=" + isKeyGuard
                + '}';
    }

    /**
     * With SOURCE retention the annotation is discarded by the compiler and serves only to mark
     * which int values fontSize is meant to take.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType{
        /**
         * 最小字体
         * */
        int FONT_TYPE_SMALL = 1;
        /**
         * 中等字体
         * */
        int FONT_TYPE_NORMAL = 2;
        /**
         * 大字体
         * */
        int FONT_TYPE_LARGE = 3;
        /**
         * 更大字体
         * */
        int FONT_TYPE_LARGE_1 = 4;
        /**
         * The largest code, 5, has no deprecated top-level counterpart.
         */
        int FONT_TYPE_LARGE_2 = 5;
    }

    /**
     * These deprecated constants have the same values as the FontType members, so old and new
     * names give equal codes.
     */
    @Deprecated
    public static final int FONT_TYPE_SMALL = 1;
    @Deprecated
    public static final int FONT_TYPE_NORMAL = 2;
    @Deprecated
    public static final int FONT_TYPE_LARGE = 3;
    @Deprecated
    public static final int FONT_TYPE_LARGE_1 = 4;
}
