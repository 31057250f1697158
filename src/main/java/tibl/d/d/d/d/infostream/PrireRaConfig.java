/*
 * A mutable settings holder that the host app fills in. It carries font size and scale, app id and
 * channel, English app name, widget params, a JSON settings string, a lock-screen flag, and
 * toggles for the history list and mixed image/text/video content. Instances come only from
 * obtain(), and every setter returns this so calls can be chained. toString reports only the ids,
 * name, JSON string and lock-screen flag.
 */
package tibl.d.d.d.d.infostream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrireRaConfig {

    /**
     * These deprecated constants match FontType values 1–4; FontType's 5 has no top-level
     * counterpart.
     */
    @Deprecated
    public static final int FONT_TYPE_SMALL = 1;

    @Deprecated
    public static final int FONT_TYPE_NORMAL = 2;

    @Deprecated
    public static final int FONT_TYPE_LARGE = 3;

    @Deprecated
    public static final int FONT_TYPE_LARGE_1 = 4;

    /**
     * Defaults to 2, the normal size.
     */
    @FontType
    private int fontSize = FONT_TYPE_NORMAL;

    /**
     * Null until set, unlike appName_EN and the JSON string, which default to "".
     */
    private String smartLibsAppID;//收集平台给的appID

    private String smartLibsChannel;//收集平台给的渠道

    private String appName_EN = "";//应用英文名

    private PrireRaWidgetParams globalInfoWidgetParams;

    private String TTDpSdkSettingJson = "";//TTDp SDK 设置的json信息

    /**
     * 1.0 means no scaling; it is only changed together with fontSize.
     */
    private float fontScale = 1.0f;//字体放大率

    private boolean isKeyGuard;//是否是锁屏场景

    private boolean supportHistoryList = false;//是否展示浏览历史列表

    private boolean supportImgTxtVideoMixed = false;//是否支持图集混排

    /**
     * SOURCE retention drops the annotation at compile time, so nothing at runtime limits font
     * sizes to 1–5.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType {
        /**
         * 小型
         */
        int FONT_TYPE_SMALL = 1;
        /**
         * 普通
         */
        int FONT_TYPE_NORMAL = 2;
        /**
         * 大型
         */
        int FONT_TYPE_LARGE = 3;
        /**
         * 极大
         */
        int FONT_TYPE_LARGE_1 = 4;
        /**
         * 超大
         */
        int FONT_TYPE_LARGE_2 = 5;
    }

    private PrireRaConfig() {

    }


    /**
     * Returns a fresh instance on every call, so separate configs never share state.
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
        // Null unless setGlobalInfoWidgetParams was called.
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
     * Size and scale are always set as a pair and neither is range-checked; for example, (3, 1.2f)
     * stores size 3 with a scale of 1.2.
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
     * Font settings, widget params and the feature toggles are left out of this string.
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
}
