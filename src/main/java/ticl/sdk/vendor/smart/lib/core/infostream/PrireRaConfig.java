/*
 * Holds host-supplied settings for the SDK in a mutable object created through obtain(), with
 * setters that return this so calls can be chained. Unset fields keep their defaults: empty
 * strings for the English app name and the setting JSON, normal font size with scale 1, both
 * support flags false, null IDs and widget params, and isKeyGuard false. toString prints only the
 * IDs, name, setting JSON and isKeyGuard.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrireRaConfig {

    private String smartLibsAppID;//使用的appID
    private String smartLibsChannel;//使用的channel
    private String appName_EN = "";//英文名称
    private String TTDpSdkSettingJson = "";//穿山甲配置
    private boolean isKeyGuard;//是否从锁屏进入
    /**
     * FONT_TYPE_NORMAL here is the deprecated class constant, which equals
     * FontType.FONT_TYPE_NORMAL, that is 2.
     */
    private int fontSize = FONT_TYPE_NORMAL;//字体大小
    private float fontScale = 1;//放大缩小的倍数
    /** 是否显示新闻历史记录列表 */
    private boolean supportHistoryList = false;
    /** 是否支持图文与视频混排展示，true：支持，false：不支持*/
    private boolean supportImgTxtVideoMixed = false;

    /** 智能滑动小窗配置*/
    private PrireRaWidgetParams globalInfoWidgetParams;

    /**
     * Private, so obtain() is the only way to get an instance, and each call returns a new one.
     */
    private PrireRaConfig() {

    }

    public static PrireRaConfig obtain() {
        return new PrireRaConfig();
    }

    public String getSmartLibsAppID() {
        return smartLibsAppID;
    }

    public PrireRaConfig setSmartLibsAppID(String smartLibsAppID) {
        this.smartLibsAppID = smartLibsAppID;
        return this;
    }

    public String getSmartLibsChannel() {
        return smartLibsChannel;
    }

    public PrireRaConfig setSmartLibsChannel(String smartLibsChannel) {
        this.smartLibsChannel = smartLibsChannel;
        return this;
    }

    public boolean isKeyGuard() {
        return isKeyGuard;
    }

    public PrireRaConfig setKeyGuard(boolean keyGuard) {
        isKeyGuard = keyGuard;
        return this;
    }

    public String getAppName_EN() {
        return appName_EN;
    }

    public PrireRaConfig setAppName_EN(String appName_EN) {
        this.appName_EN = appName_EN;
        return this;
    }

    public String getTTDpSdkSettingJson() {
        return TTDpSdkSettingJson;
    }

    public PrireRaConfig setTTDpSdkSettingJson(String TTDpSdkSettingJson) {
        this.TTDpSdkSettingJson = TTDpSdkSettingJson;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public float getFontScale() {
        return fontScale;
    }

    public PrireRaConfig setFontSize(@FontType int fontSize, float fontScale) {
        this.fontSize = fontSize;
        this.fontScale = fontScale;
        return this;
    }

    public boolean isSupportHistoryList() {
        return supportHistoryList;
    }

    public PrireRaConfig setSupportHistoryList(boolean supportHistoryList) {
        this.supportHistoryList = supportHistoryList;
        return this;
    }

    public boolean isSupportImgTxtVideoMixed() {
        return supportImgTxtVideoMixed;
    }

    public PrireRaConfig setSupportImgTxtVideoMixed(boolean supportImgTxtVideoMixed) {
        this.supportImgTxtVideoMixed = supportImgTxtVideoMixed;
        return this;
    }

    public PrireRaWidgetParams getGlobalInfoWidgetParams() {
        return globalInfoWidgetParams;
    }

    public PrireRaConfig setGlobalInfoWidgetParams(PrireRaWidgetParams globalInfoWidgetParams) {
        this.globalInfoWidgetParams = globalInfoWidgetParams;
        return this;
    }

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
     * Source-only marker whose constants 1 to 5 are the font sizes. The deprecated class constants
     * below alias only the first four, so FONT_TYPE_LARGE_2 (5) is reachable only through
     * FontType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType {
        int FONT_TYPE_SMALL = 1;
        int FONT_TYPE_NORMAL = 2;

        int FONT_TYPE_LARGE = 3;

        int FONT_TYPE_LARGE_1 = 4;

        int FONT_TYPE_LARGE_2 = 5;
    }

    @Deprecated
    public static final int FONT_TYPE_SMALL = FontType.FONT_TYPE_SMALL;
    @Deprecated
    public static final int FONT_TYPE_NORMAL = FontType.FONT_TYPE_NORMAL;
    @Deprecated
    public static final int FONT_TYPE_LARGE = FontType.FONT_TYPE_LARGE;
    @Deprecated
    public static final int FONT_TYPE_LARGE_1 = FontType.FONT_TYPE_LARGE_1;
}
