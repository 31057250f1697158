/*
 * Holds the feed SDK settings as a fluent builder. obtain() creates an instance through the
 * private constructor, and each setter stores one value and returns the same object so calls can
 * be chained. Getters read the values back. Font size and scale are set together by setFontSize.
 * The widget params set here are the default, and a PrireRaPage can hold its own value. toString
 * prints only the app ID, channel, English name, settings JSON and keyguard flag.
 */
package gg.gg.gg.lflw.gg.infostream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 配置参数
 */
public class PrireRaConfig {
    /**
     * Deprecated copies of the first four FontType values, with the same numbers 1 to 4. FontType
     * also has a fifth value, 5, that has no copy here.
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
     * The app ID and channel start as null. The English name and settings JSON start as empty
     * strings. The setters accept null, so every getter here can return null.
     */
    private String smartLibsAppID;
    private String smartLibsChannel;
    private String appName_EN = "";
    private String TTDpSdkSettingJson = "";
    private boolean isKeyGuard;

    /**
     * 字体类型，取值见 FontType
     */
    private int fontSize = 2;
    /**
     * 字体缩放倍数
     */
    private float fontScale = 1.0f;

    /**
     * Both feature switches stay false until their setters turn them on.
     */
    private boolean supportHistoryList = false;
    private boolean supportImgTxtVideoMixed = false;

    /**
     * 全局创意小部件参数
     */
    private PrireRaWidgetParams globalInfoWidgetParams;

    /**
     * Private, so instances can only be created through obtain().
     */
    private PrireRaConfig() {
    }

    /**
     * Returns a new config on every call, with fontSize 2 (FONT_TYPE_NORMAL) and fontScale 1.0.
     * Nothing is shared between the configs it returns.
     */
    public static PrireRaConfig obtain() {
        return new PrireRaConfig();
    }

    /**
     * 设置全局创意小部件参数，如果局部的信息流页面需要单独设置，仍然可以使用 PrireRaPage实例进行设置。
     * <p>
     * 如果不使用创意小部件功能，则无需设置
     */
    public PrireRaConfig setGlobalInfoWidgetParams(PrireRaWidgetParams globalInfoWidgetParams) {
        // Null is accepted and clears the global params. A PrireRaPage may still carry its own
        // params.
        this.globalInfoWidgetParams = globalInfoWidgetParams;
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

    public PrireRaConfig setAppName_EN(String appName_EN) {
        this.appName_EN = appName_EN;
        return this;
    }

    public PrireRaConfig setKeyGuard(boolean keyGuard) {
        isKeyGuard = keyGuard;
        return this;
    }

    public PrireRaConfig setTTDpSdkSettingJson(String TTDpSdkSettingJson) {
        this.TTDpSdkSettingJson = TTDpSdkSettingJson;
        return this;
    }

    /**
     * 设置信息流新闻文字大小
     *
     * @param fontSize  取值范围：FontType 中的取值
     * @param fontScale 设置倍数
     */
    public PrireRaConfig setFontSize(@FontType int fontSize, float fontScale) {
        // No range check is made: FontType has SOURCE retention and only marks the parameter, so
        // any int, such as 7, is stored as given. For example, setFontSize(FONT_TYPE_LARGE, 1.2f)
        // stores 3 and 1.2.
        this.fontSize = fontSize;
        this.fontScale = fontScale;
        return this;
    }

    /**
     * 设置是否使用历史刷新列表管理
     */
    public PrireRaConfig setSupportHistoryList(boolean supportHistoryList) {
        this.supportHistoryList = supportHistoryList;
        return this;
    }

    /**
     * 设置是否显示图文视频混出
     */
    public PrireRaConfig setSupportImgTxtVideoMixed(boolean supportImgTxtVideoMixed) {
        this.supportImgTxtVideoMixed = supportImgTxtVideoMixed;
        return this;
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

    public boolean isKeyGuard() {
        return isKeyGuard;
    }

    public int getFontSize() {
        return fontSize;
    }

    public float getFontScale() {
        return fontScale;
    }

    public boolean isSupportHistoryList() {
        return supportHistoryList;
    }

    public boolean isSupportImgTxtVideoMixed() {
        return supportImgTxtVideoMixed;
    }

    public PrireRaWidgetParams getGlobalInfoWidgetParams() {
        return globalInfoWidgetParams;
    }

    /**
     * Leaves out the font, feature-switch and widget fields. A null string prints as null inside
     * the quotes.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PrireRaConfig{");
        sb.append("smartLibsAppID='").append(smartLibsAppID).append('\'');
        sb.append(", smartLibsChannel='").append(smartLibsChannel).append('\'');
        sb.append(", appName_EN='").append(appName_EN).append('\'');
        sb.append(", TTDpSdkSettingJson='").append(TTDpSdkSettingJson).append('\'');
        sb.append(", isKeyGuard=").append(isKeyGuard);
        sb.append('}');
        return sb.toString();
    }

    // 字体大小的枚举类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontType {
        /**
         * 小字体
         */
        int FONT_TYPE_SMALL = 1;
        /**
         * 中等字体
         */
        int FONT_TYPE_NORMAL = 2;
        /**
         * 大字体
         */
        int FONT_TYPE_LARGE = 3;

        /**
         * 大字体
         */
        int FONT_TYPE_LARGE_1 = 4;

        /**
         * 极大字体
         */
        int FONT_TYPE_LARGE_2 = 5;
    }
}
