/*
 * Holds host-app settings for the info stream SDK: app id, channel, English app name, a settings
 * JSON string, global widget size params, lock-screen state, font size and scale, and two feature
 * flags. Instances come only from obtain(), because the constructor is private. They are filled by
 * chained setters that each return this. Getters return the fields as stored, and nothing here
 * validates values.
 */
package ticl.c.c.c.c.infostream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrireRaConfig {
    private String smartLibsAppID;//Smart组件库AppID
    private String smartLibsChannel;//分包渠道
    private String appName_EN = "";//App名称（英文）
    private String TTDpSdkSettingJson = "";
    private PrireRaWidgetParams globalInfoWidgetParams;//全局的insertItem和其它item的宽高参数信息

    private boolean isKeyGuard;//是否处于锁屏
    /**
     * Starts at 2, the normal size; the unqualified name resolves to the deprecated class
     * constant, which equals FontType.FONT_TYPE_NORMAL.
     */
    private @FontType
    int fontSize = FONT_TYPE_NORMAL;
    /**
     * Defaults to 1.0f and changes only through setFontSize.
     */
    private float fontScale = 1.0f;
    private boolean supportHistoryList = false;//是否支持浏览记录列表
    private boolean supportImgTxtVideoMixed = false;

    public static PrireRaConfig obtain() {
        return new PrireRaConfig();
    }

    /**
     * The deprecated constants mirror FontType values 1 to 4; FontType also defines 5
     * (FONT_TYPE_LARGE_2), which has no constant here.
     */
    @Deprecated
    public static final int FONT_TYPE_SMALL = 0x01; // 小
    @Deprecated
    public static final int FONT_TYPE_NORMAL = 2; // 正常
    @Deprecated
    public static final int FONT_TYPE_LARGE = 3; // 大
    @Deprecated
    public static final int FONT_TYPE_LARGE_1 = 4; // 超大

    /**
     * SOURCE retention drops the annotation at compile time, so only tools such as lint can check
     * that a font size is one of these values; at runtime any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType {
        int FONT_TYPE_LARGE = 3;
        int FONT_TYPE_LARGE_1 = 4;
        int FONT_TYPE_LARGE_2 = 5;
        int FONT_TYPE_NORMAL = 2;
        int FONT_TYPE_SMALL = 1;
    }

    private PrireRaConfig() {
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

    public PrireRaConfig setTTDpSdkSettingJson(String TTDpSdkSettingJson) {
        this.TTDpSdkSettingJson = TTDpSdkSettingJson;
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

    /**
     * Size and scale are set together, so a caller changing only one must pass the current value
     * of the other.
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

    public boolean isSupportImgTxtVideoMixed() {
        return supportImgTxtVideoMixed;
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

    public PrireRaWidgetParams getGlobalInfoWidgetParams() {
        return globalInfoWidgetParams;
    }

    public boolean isKeyGuard() {
        return isKeyGuard;
    }

    public @FontType int getFontSize() {
        return fontSize;
    }

    public float getFontScale() {
        return fontScale;
    }

    public boolean isSupportHistoryList() {
        return supportHistoryList;
    }

    @Override
    public String toString() {
        // Lists only the identity strings and isKeyGuard; font settings, widget params and the
        // support flags are left out.
        return "PrireRaConfig{" + "smartLibsAppID='" + smartLibsAppID + '\'' + ", smartLibsChannel='"
                + smartLibsChannel + '\'' + ", appName_EN='" + appName_EN + '\'' + ", TTDpSdkSettingJson='"
                + TTDpSdkSettingJson + '\'' + ", isKeyGuard=" + isKeyGuard + '}';
    }
}
