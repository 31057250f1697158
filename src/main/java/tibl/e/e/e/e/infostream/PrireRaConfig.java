/*
 * Holds host-app settings for the info-stream module as a chainable builder: obtain() returns a
 * fresh instance and each setter returns this. The fields cover app ID and channel, an English app
 * name, a TTDpSdk settings JSON string, a keyguard flag, global widget params, a font size with
 * its scale, and switches for the mixed image-text-video feed and for watch history. Both switches
 * are off by default. FontType limits the font-size ints to 1 through 5 at source level.
 */
package tibl.e.e.e.e.infostream;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrireRaConfig {
    private String smartLibsAppID;
    private String smartLibsChannel;
    /**
     * These two strings default to "" instead of null, while the app ID and channel stay null
     * until set.
     */
    private String appName_EN = "";
    private String TTDpSdkSettingJson = "";
    private boolean isKeyGuard;
    private PrireRaWidgetParams globalInfoWidgetParams;
    /**
     * Starts at FONT_TYPE_NORMAL (2) with a scale of 1.0 until setFontSize is called.
     */
    private int fontSize = FontType.FONT_TYPE_NORMAL;
    private float fontScale = 1.0f;
    private boolean supportHistoryList = false;



    /**
     * ImgTxtVideo 混合推送，默认不支持
     */
    private boolean supportImgTxtVideoMixed = false;

    /**
     * These deprecated aliases resolve to the FontType values. FONT_TYPE_LARGE_2 has no alias.
     */
    @Deprecated
    public final static int FONT_TYPE_SMALL = FontType.FONT_TYPE_SMALL;
    @Deprecated
    public final static int FONT_TYPE_NORMAL = FontType.FONT_TYPE_NORMAL;
    @Deprecated
    public final static int FONT_TYPE_LARGE = FontType.FONT_TYPE_LARGE;
    @Deprecated
    public final static int FONT_TYPE_LARGE_1 = FontType.FONT_TYPE_LARGE_1;

    /**
     * The private constructor means instances are made only through obtain().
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

    public PrireRaConfig setTTDpSdkSettingJson(String ttDpSdkSettingJson) {
        this.TTDpSdkSettingJson = ttDpSdkSettingJson;
        return this;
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

    public int getFontSize() {
        return fontSize;
    }

    public float getFontScale() {
        return fontScale;
    }

    /**
     * Size and scale are always set together. The int is stored as given, with no runtime check
     * that it is a FontType value.
     */
    public PrireRaConfig setFontSize(int fontSize, float appFontScale) {
        this.fontSize = fontSize;
        this.fontScale = appFontScale;
        return this;
    }

    public boolean isSupportImgTxtVideoMixed() {
        return supportImgTxtVideoMixed;
    }


    /**
     * 设置是否支持图文和视频混合推送
     */
    public PrireRaConfig setSupportImgTxtVideoMixed(boolean supportImgTxtVideoMixed) {
        this.supportImgTxtVideoMixed = supportImgTxtVideoMixed;
        return this;
    }

    /**
    * 设置是否支持观看历史
    * */
    public PrireRaConfig setSupportHistoryList(boolean supportHistoryList) {
        this.supportHistoryList = supportHistoryList;
        return this;
    }

    public boolean isSupportHistoryList() {
        return supportHistoryList;
    }

    /**
     * Prints only the IDs, the name, the settings JSON and the keyguard flag; widget params, font
     * settings and feature switches are left out.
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

    /**
     * With SOURCE retention the annotation is dropped at compile time, so it guides lint and IDE
     * checks only, not runtime behavior.
     */
    @IntDef({
            FontType.FONT_TYPE_SMALL,
            FontType.FONT_TYPE_NORMAL,
            FontType.FONT_TYPE_LARGE,
            FontType.FONT_TYPE_LARGE_1,
            FontType.FONT_TYPE_LARGE_2,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType {
        int FONT_TYPE_SMALL = 1;
        int FONT_TYPE_NORMAL = 2;
        int FONT_TYPE_LARGE = 3;
        int FONT_TYPE_LARGE_1 = 4;
        int FONT_TYPE_LARGE_2 = 5;
    }
}
