/*
 * Holds the app name and channel for the SDK, filled in by its Builder.
 */
package com.smart.sdk.weather;

import androidx.annotation.Keep;

@Keep
public class WeatherSdkConfig {
    /**
     * Read by WeatherSdk.getAppName, which puts it into the spoken weather text.
     */
    private String appName;

    private String smartLibsChannel;

    public String getAppName() {
        return appName;
    }

    public String getSmartLibsChannel() {
        return smartLibsChannel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * This setter is package-private, so code outside this package can set the channel only
     * through Builder.
     */
    void setSmartLibsChannel(String smartLibsChannel) {
        this.smartLibsChannel = smartLibsChannel;
    }


    @Override
    public String toString() {
        return "WeatherSdkConfig{" +
                ", smartLibsChannel='" + smartLibsChannel + '\'' +
                '}';
    }

    @Keep
    public static class Builder {
        private String smartLibsChannel;
        private String appName;

        /**
         * Each call makes a new config from the builder's current values, and fields that were
         * never set stay null.
         */
        public WeatherSdkConfig build() {
            WeatherSdkConfig config = new WeatherSdkConfig();
            config.setSmartLibsChannel(smartLibsChannel);
            config.setAppName(appName);
            return config;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setSmartLibsChannel(String smartLibsChannel) {
            this.smartLibsChannel = smartLibsChannel;
            return this;
        }
    }
}
