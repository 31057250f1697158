/*
 * Holds host-supplied settings for the info stream as a mutable object built by chaining setters
 * after obtain(). Each obtain() returns a fresh instance with defaults: font size 2 at scale 1.0,
 * empty English app name and TT settings JSON, both support flags and the keyguard flag false, and
 * null ids and widget params. The nested FontType annotation checks font-size arguments at source
 * level only.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 使用SmartInfoStream需要设置的配置信息
 */
public class PrireRaConfig {

    /**
     * 字体最小
     */
    @Deprecated
    public static final int FONT_TYPE_SMALL = 1;
    /**
     * 字体一般
     */
    @Deprecated
    public static final int FONT_TYPE_NORMAL = 2;
    /**
     * 字体偏大
     */
    @FontType
    @Deprecated
    public static final int FONT_TYPE_LARGE = 3;
    /**
     * 字体偏大1
     */
    @FontType
    @Deprecated
    public static final int FONT_TYPE_LARGE_1 = 4;

    /**
     * With SOURCE retention the IntDef only guides lint and is gone at runtime; it lists the outer
     * values 1 to 4.
     */
    @IntDef({FONT_TYPE_SMALL, FONT_TYPE_NORMAL, FONT_TYPE_LARGE, FONT_TYPE_LARGE_1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType {
        // Constants inside an annotation type are implicitly public static final, so
        // FontType.FONT_TYPE_NORMAL equals the outer FONT_TYPE_NORMAL, 2.
        int FONT_TYPE_SMALL = 1;//小

        int FONT_TYPE_NORMAL = 2;//中

        int FONT_TYPE_LARGE = 3;//大

        int FONT_TYPE_LARGE_1 = 4;//大1

        int FONT_TYPE_LARGE_2 = 5;//大2

    }

    /**
     * 传入的APPID和Channel
     */
    private String smartLibsAppID;
    private String smartLibsChannel;

    private String appName_EN = "";
    /**
     * 默认是""
     */
    private String TTDpSdkSettingJson = "";
    private boolean isKeyGuard;

    /**
     * Changed only together with fontScale through setFontSize.
     */
    private int fontSize = FONT_TYPE_NORMAL;//默认字号

    private float fontScale = 1f;//默认字体比例

    private PrireRaWidgetParams globalInfoWidgetParams; //主机需要配置的参数

    //是否需要展现历史记录功能
    private boolean supportHistoryList = false;

    //是否支持综合列表图文和视频混合
    private boolean supportImgTxtVideoMixed = false;


    /**
     * Private so instances come only from obtain().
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

    public boolean isKeyGuard() {
        return isKeyGuard;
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

    public boolean isSupportHistoryList() {
        return supportHistoryList;
    }

    public boolean isSupportImgTxtVideoMixed() {
        return supportImgTxtVideoMixed;
    }

    /**
     * Each setter returns this so calls chain, for example
     * obtain().setSmartLibsAppID(id).setKeyGuard(true).
     */
    public PrireRaConfig setAppName_EN(String appName_EN) {
        this.appName_EN = appName_EN;
        return this;
    }

    /**
     * Sets size and scale together, so changing one needs the current value of the other, e.g.
     * setFontSize(4, getFontScale()).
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

    @Override
    public String toString() {
        // Prints only the app id, channel, English name, TT settings JSON and keyguard flag; font
        // settings, widget params and the two support flags are left out.
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PrireRaConfig").append("{");
        stringBuilder.append("smartLibsAppID='").append(this.smartLibsAppID).append('\'');
        stringBuilder.append(", smartLibsChannel='").append(this.smartLibsChannel).append('\'');
        stringBuilder.append(", appName_EN='").append(this.appName_EN).append('\'');
        stringBuilder.append(", TTDpSdkSettingJson='").append(this.TTDpSdkSettingJson).append('\'');
        stringBuilder.append(", isKeyGuard=").append(this.isKeyGuard);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
