/*
 * Holds the host app's settings for this library, built with obtain() and chained setters that
 * each return the same instance. Strings stay null until set, except appName_EN and
 * TTDpSdkSettingJson, which start empty. Booleans and the font values start with the defaults
 * given at their fields. Other code reads the settings through the getters; for example,
 * InfoStreamManager.isVoiceEnabled checks isSupportReadText.
 */
package com.smart.system.infostream;

public class PrireRaConfig {

    /**
     * Package-private, like supportReadText, so code in this package can read or set it directly
     * as well as through the setter.
     */
    String debugChannelsJson;
    private String userAgreementUrl;
    private String smartLibsAppID;
    private String smartLibsChannel;
    private String launchActivity;
    private String appName_EN = "";
    private String TTDpSdkSettingJson = "";
    /**
     * False unless setKeyGuard is called.
     */
    private boolean isKeyGuard;
    private boolean supportHistoryList = false;
    boolean supportReadText = false;
    private boolean supportCollectNews = false;
    /**
     * Personal recommendation is on unless the host turns it off; supportYilanUseVideoUrlSource
     * also defaults to true, and every other boolean flag defaults to false.
     */
    private boolean personalRecommend = true;
    private boolean supportYilanUseVideoUrlSource = true;
    private boolean useBaiduNewsDetailPage = false;
    private boolean debugRvHasStableIds = false;
    /**
     * Null until setGlobalInfoWidgetParams is called.
     */
    private PrireRaWidgetParams globalInfoWidgetParams;

    /**
     * Private, so instances come only from obtain().
     */
    private PrireRaConfig() {

    }

    /**
     * 构建配置项
     */
    public static PrireRaConfig obtain() {
        return new PrireRaConfig();
    }

    public String getAppName_EN() {
        return appName_EN;
    }

    public String getDebugChannelsJson() {
        return debugChannelsJson;
    }

    public PrireRaWidgetParams getGlobalInfoWidgetParams() {
        return globalInfoWidgetParams;
    }

    public String getLaunchActivity() {
        return launchActivity;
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

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public boolean isDebugRvHasStableIds() {
        return debugRvHasStableIds;
    }

    public boolean isKeyGuard() {
        return isKeyGuard;
    }

    public boolean isPersonalRecommend() {
        return personalRecommend;
    }

    public boolean isSupportCollectNews() {
        return supportCollectNews;
    }

    public boolean isSupportHistoryList() {
        return supportHistoryList;
    }

    public boolean isSupportReadText() {
        return supportReadText;
    }

    public boolean isSupportYilanUseVideoUrlSource() {
        return supportYilanUseVideoUrlSource;
    }

    public boolean isUseBaiduNewsDetailPage() {
        return useBaiduNewsDetailPage;
    }

    public PrireRaConfig setAppName_EN(String appName_EN) {
        this.appName_EN = appName_EN;
        return this;
    }

    public PrireRaConfig setDebugChannelsJson(String debugChannelsJson) {
        this.debugChannelsJson = debugChannelsJson;
        return this;
    }

    public PrireRaConfig setDebugRvHasStableIds(boolean debugRvHasStableIds) {
        this.debugRvHasStableIds = debugRvHasStableIds;
        return this;
    }

    public PrireRaConfig setGlobalInfoWidgetParams(PrireRaWidgetParams globalInfoWidgetParams) {
        this.globalInfoWidgetParams = globalInfoWidgetParams;
        return this;
    }

    public PrireRaConfig setKeyGuard(boolean isKeyGuard) {
        this.isKeyGuard = isKeyGuard;
        return this;
    }

    public PrireRaConfig setLaunchActivity(String launchActivity) {
        this.launchActivity = launchActivity;
        return this;
    }

    public PrireRaConfig setPersonalRecommend(boolean personalRecommend) {
        this.personalRecommend = personalRecommend;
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

    public PrireRaConfig setSupportCollectNews(boolean supportCollectNews) {
        this.supportCollectNews = supportCollectNews;
        return this;
    }

    public PrireRaConfig setSupportHistoryList(boolean supportHistoryList) {
        this.supportHistoryList = supportHistoryList;
        return this;
    }

    public PrireRaConfig setSupportReadText(boolean supportReadText) {
        this.supportReadText = supportReadText;
        return this;
    }

    // 已不起作用
    @Deprecated
    public PrireRaConfig setSupportImgTxtVideoMixed(boolean supportImgTxtVideoMixed) {
        // Keeps chained calls compiling; the argument is not stored in any field.
        return this;
    }

    public PrireRaConfig setSupportYilanUseVideoUrlSource(boolean supportYilanUseVideoUrlSource) {
        this.supportYilanUseVideoUrlSource = supportYilanUseVideoUrlSource;
        return this;
    }

    public PrireRaConfig setTTDpSdkSettingJson(String TTDpSdkSettingJson) {
        this.TTDpSdkSettingJson = TTDpSdkSettingJson;
        return this;
    }

    public PrireRaConfig setUseBaiduNewsDetailPage(boolean useBaiduNewsDetailPage) {
        this.useBaiduNewsDetailPage = useBaiduNewsDetailPage;
        return this;
    }

    public PrireRaConfig setUserAgreementUrl(String userAgreementUrl) {
        this.userAgreementUrl = userAgreementUrl;
        return this;
    }

    @Override
    public String toString() {
        // Lists only the app ID, channel, English app name, settings JSON and isKeyGuard; the
        // other fields are left out.
        return "PrireRaConfig{" +
                "smartLibsAppID='" + smartLibsAppID + '\'' +
                ", smartLibsChannel='" + smartLibsChannel + '\'' +
                ", appName_EN='" + appName_EN + '\'' +
                ", TTDpSdkSettingJson='" + TTDpSdkSettingJson + '\'' +
                ", isKeyGuard=" + isKeyGuard +
                '}';
    }

    /** Font type of the host's feed text: 1 small, 2 normal (default), 3 large, 4 larger. */
    private int fontSize = 2;

    public int getFontSize() {
        return fontSize;
    }

    /** Host app font scale (e.g. 1.0f), set together with the font type. */
    private float fontScale = 1.0f;

    public float getFontScale() {
        return fontScale;
    }

    /**
     * Takes both values in one call, so the font type and scale are always replaced as a pair;
     * there is no setter for either one alone.
     */
    public PrireRaConfig setFontSize(int fontSize, float fontScale) {
        this.fontSize = fontSize;
        this.fontScale = fontScale;
        return this;
    }
}
