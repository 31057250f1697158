/*
 * Holds host-supplied settings: identifiers, font size and scale, keyguard flag, widget parameters
 * and feature switches. An instance comes from obtain() and is filled by chained setters that each
 * return this, while getters expose the values. Anything not set keeps its default, for example
 * normal font at scale 1, empty English name and settings JSON, and both feature switches off.
 * FontType lists the accepted font codes, including a fifth value that has no matching deprecated
 * top-level constant.
 */
package tibl.f.f.f.f.infostream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 基础参数
 */

public class PrireRaConfig {

    /**
     * These deprecated constants carry the same values 1 to 4 as the matching FontType members.
     */
    @Deprecated
    public static final int FONT_TYPE_SMALL = 1;//已废弃
    @Deprecated
    public static final int FONT_TYPE_NORMAL = 2;//已废弃
    @Deprecated
    public static final int FONT_TYPE_LARGE = 3;//已废弃

    @Deprecated
    public static final int FONT_TYPE_LARGE_1 = 4;//已废弃

    private boolean isKeyGuard;
    private String smartLibsAppID;
    private String smartLibsChannel;
    private String appName_EN = "";
    private String TTDpSdkSettingJson = "";
    private PrireRaWidgetParams globalInfoWidgetParams;
    /**
     * The FontType annotation has source retention, so it only guides lint checks; any int is
     * accepted at run time.
     */
    @FontType
    private int fontSize = FONT_TYPE_NORMAL;
    private float fontScale = 1f;
    private boolean supportHistoryList = false;
    private boolean supportImgTxtVideoMixed = false; //支持图文视频混合，默认不支持

    /**
     * Private, so instances can only come from obtain().
     */
    private PrireRaConfig() {
    }

    public static PrireRaConfig obtain() {
        return new PrireRaConfig();
    }

    public String getAppName_EN() {
        return appName_EN;
    }

    public float getFontScale() {
        return fontScale;
    }

    @FontType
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
     * Font type and scale are always set together; neither value is range-checked here.
     */
    public PrireRaConfig setFontSize(@FontType int fontType, float fontScale) {
        this.fontSize = fontType;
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
        // Font settings, widget parameters and the feature switches are not included in this text.
        return "PrireRaConfig{" +
                "smartLibsAppID='" + smartLibsAppID + '\'' +
                ", smartLibsChannel='" + smartLibsChannel + '\'' +
                ", appName_EN='" + appName_EN + '\'' +
                ", TTDpSdkSettingJson='" + TTDpSdkSettingJson + '\'' +
                ", isKeyGuard=" + isKeyGuard +
                '}';
    }

    /**
     * The constants here are the values the FontType annotation is meant to mark as valid.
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
