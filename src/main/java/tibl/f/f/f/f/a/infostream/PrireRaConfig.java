/*
 * Fluent settings object the host fills in before handing it to the SDK. obtain is the only way to
 * get an instance and returns a new one each time. Every setter returns this so calls can be
 * chained. Fields keep their defaults until set: the app ID, channel and widget params stay null,
 * the two strings stay empty, the font is FONT_TYPE_NORMAL at scale 1, and both support flags are
 * false.
 */
package tibl.f.f.f.f.a.infostream;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrireRaConfig {
    @Deprecated
    public static final int FONT_TYPE_SMALL = 1;
    @Deprecated
    public static final int FONT_TYPE_NORMAL = 2;
    @Deprecated
    public static final int FONT_TYPE_LARGE = 3;
    @Deprecated
    public static final int FONT_TYPE_LARGE_1 = 4;

    /**
     * No default, so this is null until setSmartLibsAppID is called.
     */
    private String smartLibsAppID; // 此处appId为信息机智中心头条pgk相关ID，非 appKey
    private String smartLibsChannel;
    private String appName_EN = "";
    private String TTDpSdkSettingJson = "";
    /**
     * Defaults to 2 with a scale of 1, the normal size.
     */
    private int fontSize = FONT_TYPE_NORMAL;
    private float fontScale = 1f;
    // 资讯、视频、小视频宿主是否需要支持历史列表数据
    private boolean supportHistoryList = false;
    // 读秒是否需要支持图文视频混合效果，注意此次会影响广告加载，需要宿主自行控制接口的图片加载大小
    private boolean supportImgTxtVideoMixed = false;
    private boolean isKeyGuard;
    /**
     * Remains null unless setGlobalInfoWidgetParams is called.
     */
    private PrireRaWidgetParams globalInfoWidgetParams;

    /**
     * Private, so instances come only from obtain.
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

    public PrireRaConfig setFontSize(@FontType int fontSize, float fontScale) {
        this.fontSize = fontSize;
        this.fontScale = fontScale;
        return this;
    }

    public PrireRaConfig  setGlobalInfoWidgetParams(PrireRaWidgetParams globalInfoWidgetParams) {
        this.globalInfoWidgetParams = globalInfoWidgetParams;
        return this;
    }

    public PrireRaConfig setKeyGuard(boolean v) {
        this.isKeyGuard = v;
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
        // Prints only the app ID, channel, English name, settings JSON and key-guard flag. Font
        // values, support flags and widget params are left out.
        return "PrireRaConfig{" +
                "smartLibsAppID='" + smartLibsAppID + '\'' +
                ", smartLibsChannel='" + smartLibsChannel + '\'' +
                ", appName_EN='" + appName_EN + '\'' +
                ", TTDpSdkSettingJson='" + TTDpSdkSettingJson + '\'' +
                ", isKeyGuard=" + isKeyGuard +
                '}';
    }

    /**
     * The allowed values are 1 to 5. The nested constants repeat the deprecated outer values 1 to
     * 4 and add FONT_TYPE_LARGE_2 = 5, which exists only here.
     */
    @IntDef({FONT_TYPE_SMALL, FONT_TYPE_NORMAL, FONT_TYPE_LARGE, FONT_TYPE_LARGE_1, FontType.FONT_TYPE_LARGE_2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType {

        int FONT_TYPE_LARGE = 3;

        int FONT_TYPE_LARGE_1 = 4;

        int FONT_TYPE_LARGE_2 = 5;

        int FONT_TYPE_NORMAL = 2;

        int FONT_TYPE_SMALL = 1;
    }
}
