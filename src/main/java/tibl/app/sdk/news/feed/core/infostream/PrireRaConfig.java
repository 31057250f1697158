/*
 * Collects the settings a host app passes to the feed SDK at initialisation. obtain() returns a
 * new instance with defaults, and each setter returns this, so a config is built in one chain.
 * Fonts use a size code plus a scale factor, checked against the FontType annotation. The app id,
 * channel and global widget params start as null until set.
 */
package tibl.app.sdk.news.feed.core.infostream;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于初始化信息流配置参数
 */
public class PrireRaConfig {
    private String smartLibsAppID;
    private String smartLibsChannel;
    private String appName_EN;
    private String TTDpSdkSettingJson;
    private boolean isKeyGuard;
    private int fontSize;
    private float fontScale;
    /**
     * The four deprecated constants carry the same values as the FontType members, which add
     * FONT_TYPE_LARGE_2 = 5.
     */
    @Deprecated
    public static final int FONT_TYPE_SMALL = 1;
    @Deprecated
    public static final int FONT_TYPE_NORMAL = 2;
    @Deprecated
    public static final int FONT_TYPE_LARGE = 3;
    @Deprecated
    public static final int FONT_TYPE_LARGE_1 = 4;

    private boolean supportHistoryList;

    private PrireRaWidgetParams globalInfoWidgetParams;
    private boolean supportImgTxtVideoMixed;

    /**
     * Defaults: empty strings for the app name and the TTDp settings JSON, normal font size at
     * scale 1.0, and both feature switches off; isKeyGuard is left at false.
     */
    private PrireRaConfig() {
        appName_EN = "";
        TTDpSdkSettingJson = "";
        fontSize = FONT_TYPE_NORMAL;
        fontScale = 1.0f;
        supportHistoryList = false;
        supportImgTxtVideoMixed = false;
    }

    /**
     * Returns a new object each time, so separate configs never share state.
     */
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
     * Size and scale are always set together. FontType has SOURCE retention, so only lint checks
     * the value; at run time any int is stored as is.
     */
    public PrireRaConfig setFontSize(@PrireRaConfig.FontType int fontSize, float fontScale) {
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
        // Prints only five fields; font settings, the feature switches and the widget params are
        // left out.
        return "PrireRaConfig{" +
                "smartLibsAppID='" + smartLibsAppID + '\'' +
                ", smartLibsChannel='" + smartLibsChannel + '\'' +
                ", appName_EN='" + appName_EN + '\'' +
                ", TTDpSdkSettingJson='" + TTDpSdkSettingJson + '\'' +
                ", isKeyGuard=" + isKeyGuard +
                '}';
    }

    /**
     * Lint-only range check for font codes 1 to 5, accepting either the deprecated class constants
     * or the FontType members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FONT_TYPE_SMALL, FONT_TYPE_NORMAL, FONT_TYPE_LARGE, FONT_TYPE_LARGE_1, FontType.FONT_TYPE_LARGE_2})
    public @interface FontType {
        int FONT_TYPE_SMALL = 1;
        int FONT_TYPE_NORMAL = 2;
        int FONT_TYPE_LARGE = 3;
        int FONT_TYPE_LARGE_1 = 4;
        int FONT_TYPE_LARGE_2 = 5;
    }
}
