/*
 * Gathers the settings a host passes to the SDK in one mutable object, created by obtain() and
 * filled through chained setters that each return this. Defaults are normal font type (2) at scale
 * 1.0, empty strings for the English app name and the setting JSON, and both feature flags off;
 * the app ID, channel and widget params stay null until set. FontType is a source-only int
 * annotation that marks which values setFontSize accepts.
 */
package tibl.news.feed.sdk.core.infostream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类说明：配置类，所有的配置项数据都从此处获取
 */
public class PrireRaConfig {
    private boolean isKeyGuard;
    private String smartLibsAppID;
    private String smartLibsChannel;
    private String appName_EN = "";
    private String TTDpSdkSettingJson = "";
    /**
     * Defaults to FONT_TYPE_NORMAL, which is 2.
     */
    private int fontSize = FontType.FONT_TYPE_NORMAL;
    private float fontScale = 1.0f;
    private boolean supportHistoryList = false;
    /**
     * 是否支持图文小视频混排
     */
    private boolean supportImgTxtVideoMixed = false;
    private PrireRaWidgetParams globalInfoWidgetParams;

    /**
     * Returns a fresh instance on each call, so separate configs share no state.
     */
    public static PrireRaConfig obtain() {
        return new PrireRaConfig();
    }

    /**
     * Private so instances come only from obtain().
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

    /**
     * Null unless setGlobalInfoWidgetParams was called.
     */
    public PrireRaWidgetParams getGlobalInfoWidgetParams() {
        return globalInfoWidgetParams;
    }

    /**
     * Null unless set, unlike appName_EN, which starts as "".
     */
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
     * Type and scale are set together and neither is range-checked; any int passes at runtime
     * despite the annotation.
     */
    public PrireRaConfig setFontSize(@FontType int fontType, float fontScale) {
        this.fontSize = fontType;
        this.fontScale = fontScale;
        return this;
    }

    public PrireRaConfig setGlobalInfoWidgetParams(PrireRaWidgetParams params) {
        this.globalInfoWidgetParams = params;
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
        // Prints only five fields; font settings, feature flags and widget params are left out.
        return "PrireRaConfig{" +
                "smartLibsAppID='" + smartLibsAppID + '\'' +
                ", smartLibsChannel='" + smartLibsChannel + '\'' +
                ", appName_EN='" + appName_EN + '\'' +
                ", TTDpSdkSettingJson='" + TTDpSdkSettingJson + '\'' +
                ", isKeyGuard=" + isKeyGuard +
                '}';
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time, so it guides tooling only
     * and nothing is checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType {
        int FONT_TYPE_SMALL = 1;
        int FONT_TYPE_LARGE = 3;
        int FONT_TYPE_LARGE_1 = 4;
        int FONT_TYPE_LARGE_2 = 5;
        /**
         * Normal is 2, sitting between small (1) and large (3) in the numeric order.
         */
        int FONT_TYPE_NORMAL = 2;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public final static int FONT_TYPE_SMALL = 1;
    /**
     * @deprecated
     */
    @Deprecated
    public final static int FONT_TYPE_LARGE = 3;
    /**
     * @deprecated
     */
    @Deprecated
    public final static int FONT_TYPE_LARGE_1 = 4;
    /**
     * @deprecated
     */
    @Deprecated
    public final static int FONT_TYPE_NORMAL = 2;
}
