/*
 * Settings for the SDK: an app id, a channel and a list of app names, assembled through the nested
 * Builder. build copies the builder's list into this object's copy-on-write list, so later edits
 * to the list handed to the builder do not reach the built config. The config's own list is
 * returned live and can be read while it changes.
 */
package com.smart.sdk.zhitouadvertise;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class JJZhitouAdConfig {
    private String appId;
    private String channel;

    /**
     * Copy-on-write, so iterating stays consistent while other threads add or remove entries.
     */
    private CopyOnWriteArrayList<String> zhitouAdNeedAppList = new CopyOnWriteArrayList<>();

    @Keep
    public static class Builder {

        private String appId;

        private String channel;

        private List<String> zhitouAdNeedAppList = new ArrayList<>();


        public JJZhitouAdConfig build() {
            JJZhitouAdConfig config = new JJZhitouAdConfig();
            config.appId = this.appId;
            config.channel = this.channel;

            // Clearing first makes the list exactly match the builder's; addAll throws if the
            // builder was given a null list.
            config.zhitouAdNeedAppList.clear();
            config.zhitouAdNeedAppList.addAll(zhitouAdNeedAppList);
            return config;
        }

        public Builder setAppID(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setZhitouAdNeedAppList(List<String> zhitouAdNeedAppList) {
            // Keeps the caller's reference; its contents are read only when build runs.
            this.zhitouAdNeedAppList = zhitouAdNeedAppList ;
            return this;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes affect this config.
     */
    public List<String> getZhitouAdNeedAppList(){
        return zhitouAdNeedAppList;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        // Includes only appId; channel and the app list are left out.
        return "JJZhitouAdConfig{" +
                "appId='" + appId + '\'' +
                '}';
    }
}
