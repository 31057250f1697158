/*
 * Holds the settings passed to CommonLibManager.init; each setter returns this so calls can be
 * chained, and unset fields keep their defaults of null strings, sessionTimeout 0 and debugMode
 * false.
 */
package com.smart.system.commonlib;

import com.smart.system.commonlib.data.AliveDaysModel;

public class CommonLibParams {
    private String appId;
    private String channelId;
    private String networkUrl;

    private String extraInfo;
    /** ABI the app package was built for (reported with device info); null when not set. */
    private String pkgAbi;
    private long sessionTimeout = 0;
    /**
     * Read by ActivityLifecycleManager: cold and hot start reports are sent only when this is
     * true.
     */
    private boolean debugMode = false;

    /**
     * Handed by init to the alive-days model as its callback.
     */
    private AliveDaysModel.AliveDaysStorage dataListener;

    public AliveDaysModel.AliveDaysStorage getDataListener() {
        return dataListener;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getNetworkUrl() {
        return networkUrl;
    }

    public String getPkgAbi() {
        return pkgAbi;
    }

    public CommonLibParams setPkgAbi(String pkgAbi) {
        this.pkgAbi = pkgAbi;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public CommonLibParams setDataListener(AliveDaysModel.AliveDaysStorage dataListener) {
        this.dataListener = dataListener;
        return this;
    }

    public CommonLibParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public CommonLibParams setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public CommonLibParams setNetworkUrl(String networkUrl) {
        this.networkUrl = networkUrl;
        return this;
    }

    public CommonLibParams setSessionTimeout(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
        return this;
    }

    public CommonLibParams setDebugMode(boolean isDebugMode) {
        this.debugMode = isDebugMode;
        return this;
    }
}
