/*
 * Carries the host's settings for the shared info library as a mutable object: obtain() returns a
 * new instance each call, and every setter returns this so calls can be chained. It holds
 * identifiers, an English app name, a settings JSON string, font size and scale, a key-guard flag,
 * global widget parameters and two feature switches. Nothing is validated; each value is stored as
 * given and read back by its getter.
 */
package tibl.app.lib.sdk.news.feed.infostream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * <b>INFO LIBS 资讯共享库配置。</b>
 * <p>
 */
public class PrireRaConfig {

    /**
     * Deprecated copies of FontType values 1 to 4; FontType adds 5 for FONT_TYPE_LARGE_2.
     */
    @Deprecated
    public static final int FONT_TYPE_SMALL = 1;
    @Deprecated
    public static final int FONT_TYPE_NORMAL = 2;
    @Deprecated
    public static final int FONT_TYPE_LARGE = 3;
    @Deprecated
    public static final int FONT_TYPE_LARGE_1 = 4;
    private String smartLibsAppID;
    private String smartLibsChannel;
    /**
     * These two start as empty strings, so their getters return null only if null is set; app id
     * and channel start as null.
     */
    private String appName_EN = "";
    private String TTDpSdkSettingJson = "";
    /**
     * 2 equals FontType.FONT_TYPE_NORMAL, paired with a scale of 1.0.
     */
    private int fontSize = 2;//默认字号
    private float fontScale = 1.0f;//默认字号缩放比例
    private boolean isKeyGuard;

    private PrireRaWidgetParams globalInfoWidgetParams;//全局使用的新闻插屏参数
    /**
     * 支持历史记录功能
     * true:支持，false:不支持
     */
    private boolean supportHistoryList = false;

    /**
     * 支持图文视频混排
     * true:支持，false:不支持
     */
    private boolean supportImgTxtVideoMixed = false;

    private PrireRaConfig() {
    }

    public static PrireRaConfig obtain() {
        return new PrireRaConfig();
    }

    public boolean isKeyGuard() {
        return isKeyGuard;
    }

    public PrireRaConfig setKeyGuard(boolean keyGuard) {
        isKeyGuard = keyGuard;
        return this;
    }

    public PrireRaWidgetParams getGlobalInfoWidgetParams() {
        return globalInfoWidgetParams;
    }

    public PrireRaConfig setGlobalInfoWidgetParams(PrireRaWidgetParams globalInfoWidgetParams) {
        this.globalInfoWidgetParams = globalInfoWidgetParams;
        return this;
    }

    public float getFontScale() {
        return fontScale;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * Sets size and scale together. Because FontType has source retention, a size outside 1 to 5
     * is not rejected at run time.
     */
    public PrireRaConfig setFontSize(@FontType int fontSize, float fontScale) {
        this.fontSize = fontSize;
        this.fontScale = fontScale;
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

    public boolean isSupportHistoryList() {
        return supportHistoryList;
    }

    public PrireRaConfig setSupportHistoryList(boolean bSupport) {
        this.supportHistoryList = bSupport;
        return this;
    }

    public boolean isSupportImgTxtVideoMixed() {
        return supportImgTxtVideoMixed;
    }

    public PrireRaConfig setSupportImgTxtVideoMixed(boolean bSupport) {
        this.supportImgTxtVideoMixed = bSupport;
        return this;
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

    @Override
    public String toString() {
        // Prints only the identifiers, app name, settings JSON and key-guard flag; font values,
        // widget params and feature switches are left out.
        return "PrireRaConfig{" +
                "smartLibsAppID='" + smartLibsAppID + '\'' +
                ", smartLibsChannel='" + smartLibsChannel + '\'' +
                ", appName_EN='" + appName_EN + '\'' +
                ", TTDpSdkSettingJson='" + TTDpSdkSettingJson + '\'' +
                ", isKeyGuard=" + isKeyGuard +
                '}';
    }

    /**
     * Source retention: the compiler drops the annotation, so it only documents and lets tools
     * check arguments. Its int fields are implicitly public static final constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType {
        int FONT_TYPE_LARGE = 3;
        int FONT_TYPE_LARGE_1 = 4;
        int FONT_TYPE_LARGE_2 = 5;
        int FONT_TYPE_NORMAL = 2;
        int FONT_TYPE_SMALL = 1;
    }
}
