package com.smart.system.advertisement;

/**
 * Settings the host app hands to JJAdManager.init: the smart-libs app id and channel (read
 * from the app's channel info when left empty), the WeChat app id, lock-screen and
 * multi-process support, the theme of the SDK pages, and whether the ad configuration is
 * requested from the server.
 */
public class AdSdkConfig {
    /**
     * The strings start empty, not null, and stay non-null unless a setter is given null.
     */
    private String smartLibsAppID = "";
    private String smartLibsChannel = "";
    private String wxAppId = "";
    private boolean showWhenLocked;
    private boolean supportMultiProcess;
    /**
     * The server config is requested unless the builder turns it off.
     */
    private boolean needReqServerConfig = true;
    /**
     * The default is 0, the normal theme.
     */
    private int themeStadus;

    public String getSmartLibsAppID() {
        return smartLibsAppID;
    }

    public void setSmartLibsAppID(String smartLibsAppID) {
        this.smartLibsAppID = smartLibsAppID;
    }

    public String getSmartLibsChannel() {
        return smartLibsChannel;
    }

    public void setSmartLibsChannel(String smartLibsChannel) {
        this.smartLibsChannel = smartLibsChannel;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public boolean isShowWhenLocked() {
        return showWhenLocked;
    }

    public boolean isSupportMultiProcess() {
        return supportMultiProcess;
    }

    public boolean isNeedReqServerConfig() {
        return needReqServerConfig;
    }

    /** Theme of the SDK's own pages: 0 normal, 1 night. */
    public int getThemeStadus() {
        return themeStadus;
    }

    @Override
    public String toString() {
        // wxAppId is left out of this text.
        return "AdSdkConfig{appId=" + smartLibsAppID + ", channel=" + smartLibsChannel
                + ", showWhenLocked=" + showWhenLocked + ", multiProcess=" + supportMultiProcess
                + ", needReqServerConfig=" + needReqServerConfig + ", theme=" + themeStadus + '}';
    }

    public static class Builder {
        /**
         * build returns this same instance, so setters called after build still change the config
         * that was handed out.
         */
        private final AdSdkConfig config = new AdSdkConfig();

        public Builder setSmartLibsAppID(String appId) {
            config.smartLibsAppID = appId;
            return this;
        }

        public Builder setSmartLibsChannel(String channel) {
            config.smartLibsChannel = channel;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            config.wxAppId = wxAppId;
            return this;
        }

        public Builder setShowWhenLocked(boolean showWhenLocked) {
            config.showWhenLocked = showWhenLocked;
            return this;
        }

        public Builder setSupportMultiProcess(boolean supportMultiProcess) {
            config.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder setNeedReqServerConfig(boolean needReqServerConfig) {
            config.needReqServerConfig = needReqServerConfig;
            return this;
        }

        public Builder setThemeStadus(int themeStadus) {
            config.themeStadus = themeStadus;
            return this;
        }

        public AdSdkConfig build() {
            return config;
        }
    }
}
