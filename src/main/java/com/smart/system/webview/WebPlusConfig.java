/*
 * Carries the settings for AdWebViewSdk.init: app id, channel, lock-screen display and X5 use.
 * Callers fill a Builder and call build, which copies the four builder fields into a new config,
 * and outside this package the config can only be read. The package-private setters let init
 * replace a null app id or channel with values read from the manifest. toString supplies init's
 * log line.
 */
package com.smart.system.webview;

import androidx.annotation.Keep;

@Keep
public class WebPlusConfig {

    /**
     * Null means init reads the id from the manifest; init then requires a non-null result.
     */
    private String smartLibsAppID;

    /**
     * Null means init reads the channel from the manifest; unlike the app id, it is not checked
     * for null afterwards.
     */
    private String smartLibsChannel;

    /**
     * 锁屏时是否显示广告
     */
    private boolean showWhenLocked = false;

    /**
     * 是否加载x5内核
     */
    private boolean useX5Core = false;

    /**
     * Each setter returns the same builder for chaining; build can be called again and yields a
     * separate config holding the builder's current values.
     */
    @Keep
    public static class Builder {
        private String smartLibsAppID;

        private String smartLibsChannel;

        /**
         * 锁屏时是否显示广告
         */
        private boolean showWhenLocked = false;

        /**
         * 是否加载x5内核
         */
        private boolean useX5Core = false;

        public WebPlusConfig build() {
            WebPlusConfig webPlusConfig = new WebPlusConfig();
            webPlusConfig.smartLibsAppID = smartLibsAppID;
            webPlusConfig.smartLibsChannel = smartLibsChannel;
            webPlusConfig.showWhenLocked = showWhenLocked;
            webPlusConfig.useX5Core = useX5Core;
            return webPlusConfig;
        }

        public Builder setShowWhenLocked(boolean showWhenLocked) {
            this.showWhenLocked = showWhenLocked;
            return this;
        }

        public Builder setSmartLibsAppID(String smartLibsAppID) {
            this.smartLibsAppID = smartLibsAppID;
            return this;
        }

        public Builder setSmartLibsChannel(String smartLibsChannel) {
            this.smartLibsChannel = smartLibsChannel;
            return this;
        }

        public Builder setUseX5Core(boolean useX5Core) {
            this.useX5Core = useX5Core;
            return this;
        }
    }

    public String getSmartLibsAppID() {
        return smartLibsAppID;
    }

    public String getSmartLibsChannel() {
        return smartLibsChannel;
    }

    public boolean isShowWhenLocked() {
        return showWhenLocked;
    }

    public boolean isUseX5Core() {
        return useX5Core;
    }

    /**
     * Package-private so classes in this package, such as AdWebViewSdk.init, can fill in the id
     * after build.
     */
    void setSmartLibsAppID(String smartLibsAppID) {
        this.smartLibsAppID = smartLibsAppID;
    }

    void setSmartLibsChannel(String smartLibsChannel) {
        this.smartLibsChannel = smartLibsChannel;
    }

    @Override
    public String toString() {
        return "WebPlusConfig{" +
                "smartLibsAppID='" + smartLibsAppID + '\'' +
                ", smartLibsChannel='" + smartLibsChannel + '\'' +
                ", showWhenLocked=" + showWhenLocked +
                ", useX5Core=" + useX5Core +
                '}';
    }
}
