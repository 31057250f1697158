/*
 * Configuration the host app builds and passes to SmartCPS.init. Every field is public and most
 * have a getter plus a setter that returns this, so a config is built with obtain followed by a
 * chain of setters. init reads the loading text and the JD app ID and key secret, and
 * SmartCPS.isLightSDK reads lightSDK. The same instance is kept, so SmartCPS.setWxAppId can
 * overwrite wxAppId after init.
 */
package com.smart.system.cps;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

@Keep
public class SmartCPSConfig {

    /**
     * Codes rise with size, from SMALL at 1 to LARGE_1 at 4, with NORMAL at 2 as the default of
     * fontSize.
     */
    public static final int FONT_TYPE_NORMAL = 2;
    public static final int FONT_TYPE_SMALL = 1;
    public static final int FONT_TYPE_LARGE = 3;
    public static final int FONT_TYPE_LARGE_1 = 4;


    /**
     * 组件错误或者加载失败或者加载ing时默认文案
     */
    public String loadingText;

    /**
     * 开放平台 AppID
     */
    public String smartLibsAppID;

    /**
     * wtb渠道号
     */
    public String smartLibsChannel;

    /**
     * 开放平台中展示的英文名称
     */
    public String appName_EN = "";

    /**
     * APP名称
     */
    public String appName_CN = "";

    /*
     * 版本号
     */
    public String appVersionCode;
    /**
     * The version code beside it is also a String; neither value is parsed here.
     */
    public String appVersionName;
    /**
     * Defaults to an empty string rather than null, like both app names.
     */
    public String TTDpSdkSettingJson = ""; //TTDP设置

    public int fontSize = FONT_TYPE_NORMAL; //1:小字体，2:正常字体，3:大字体, 4:超大字体

    /**
     * Changed only together with fontSize by setFontSize; the default 1 leaves text unscaled.
     */
    public float fontScale = 1f;

    public @DrawableRes
    int appIconReaId;

    /**
     * SmartCPS.init passes both to the JD SDK, so set them before init is called.
     */
    public String jdAppId, jdKeySecret;


    public String appPackageName;

    /**
     * Read by SmartCPS.isLightSDK; false unless set.
     */
    public boolean lightSDK;

    public boolean supportSetting;

    public boolean supportHistoryList = false;

    public boolean supportImgTxtVideoMixed = false;

    /**
     * Host hook object; its onWxLogin does nothing unless overridden.
     */
    public SmartCPSEventCallback callback;

    public String wxAppId;

    /**
     * Read through checkWxLogin(), which lacks the is- prefix of the other boolean getters.
     */
    public boolean checkWxLogin;

    public String alibabaAppKey;

    public static SmartCPSConfig obtain() {
        return new SmartCPSConfig();
    }

    public String getSmartLibsAppID() {
        return smartLibsAppID;
    }

    public SmartCPSConfig setSmartLibsAppID(String smartLibsAppID) {
        this.smartLibsAppID = smartLibsAppID;
        return this;
    }

    public String getSmartLibsChannel() {
        return smartLibsChannel;
    }

    public SmartCPSConfig setSmartLibsChannel(String smartLibsChannel) {
        this.smartLibsChannel = smartLibsChannel;
        return this;
    }

    public String getAppName_EN() {
        return appName_EN;
    }

    public SmartCPSConfig setAppName_EN(String appName_EN) {
        this.appName_EN = appName_EN;
        return this;
    }

    public String getAppName_CN() {
        return appName_CN;
    }

    public SmartCPSConfig setAppName_CN(String appName_CN) {
        this.appName_CN = appName_CN;
        return this;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public SmartCPSConfig setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
        return this;
    }

    public String getTTDpSdkSettingJson() {
        return TTDpSdkSettingJson;
    }

    public SmartCPSConfig setTTDpSdkSettingJson(String TTDpSdkSettingJson) {
        this.TTDpSdkSettingJson = TTDpSdkSettingJson;
        return this;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public SmartCPSConfig setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public SmartCPSConfig setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
        return this;
    }

    public int getAppIconReaId() {
        return appIconReaId;
    }

    public SmartCPSConfig setAppIconReaId(int appIconReaId) {
        this.appIconReaId = appIconReaId;
        return this;
    }

    public String getJdAppId() {
        return jdAppId;
    }

    public SmartCPSConfig setJdAppId(String jdAppId) {
        this.jdAppId = jdAppId;
        return this;
    }

    public String getJdKeySecret() {
        return jdKeySecret;
    }

    public SmartCPSConfig setJdKeySecret(String jdKeySecret) {
        this.jdKeySecret = jdKeySecret;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public float getFontScale() {
        return fontScale;
    }

    /**
     * Size code and scale are set together with no check between them, so code 3 with scale 1 is
     * accepted as given.
     */
    public SmartCPSConfig setFontSize(int fontSize, float fontScale) {
        this.fontSize = fontSize;
        this.fontScale = fontScale;
        return this;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public SmartCPSConfig setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
        return this;
    }

    public SmartCPSEventCallback getCallback() {
        return callback;
    }

    public SmartCPSConfig setCallback(SmartCPSEventCallback callback) {
        this.callback = callback;
        return this;
    }

    public SmartCPSConfig setLightSDK(boolean lightSDK) {
        this.lightSDK = lightSDK;
        return this;
    }

    public boolean isLightSDK() {
        return lightSDK;
    }

    public boolean isSupportSetting() {
        return supportSetting;
    }

    public SmartCPSConfig setSupportSetting(boolean supportSetting) {
        this.supportSetting = supportSetting;
        return this;
    }

    public boolean isSupportHistoryList() {
        return supportHistoryList;
    }

    public SmartCPSConfig setSupportHistoryList(boolean supportHistoryList) {
        this.supportHistoryList = supportHistoryList;
        return this;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public SmartCPSConfig setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public SmartCPSConfig setCheckWxLogin(boolean checkWxLogin) {
        this.checkWxLogin = checkWxLogin;
        return this;
    }

    public boolean checkWxLogin() {
        return checkWxLogin;
    }

    public String getAlibabaAppKey() {
        return alibabaAppKey;
    }

    /**
     * 开放平台-应用管理 appKey
     */

    public SmartCPSConfig setAlibabaAppKey(String alibabaAppKey) {
        this.alibabaAppKey = alibabaAppKey;
        return this;
    }

    public SmartCPSConfig setSupportImgTxtVideoMixed(boolean supportImgTxtVideoMixed) {
        this.supportImgTxtVideoMixed = supportImgTxtVideoMixed;
        return this;
    }

    public boolean isSupportImgTxtVideoMixed() {
        return supportImgTxtVideoMixed;
    }

    @Override
    public String toString() {
        // Prints only the app ID, channel, English name and settings JSON; every other field, the
        // JD key secret included, is left out.
        return "PrireRaConfig{" +
                "smartLibsAppID='" + smartLibsAppID + '\'' +
                ", smartLibsChannel='" + smartLibsChannel + '\'' +
                ", appName_EN='" + appName_EN + '\'' +
                ", TTDpSdkSettingJson='" + TTDpSdkSettingJson + '\'' +
                '}';
    }
}
