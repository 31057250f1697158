// Stand-in for the ByteDance/OceanEngine AppLog SDK's InitConfig (com.bytedance.applog): not
// served. It only holds the settings given.
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;
    private boolean autoTrackEnabled = true;
    private boolean imeiEnable = true;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public void setAutoTrackEnabled(boolean enabled) {
        this.autoTrackEnabled = enabled;
    }

    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }

    public void setImeiEnable(boolean enable) {
        this.imeiEnable = enable;
    }

    public boolean isImeiEnable() {
        return imeiEnable;
    }
}
