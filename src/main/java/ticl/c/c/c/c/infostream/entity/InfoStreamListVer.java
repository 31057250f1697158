/*
 * Holds the three version counters sent with a list response under cdv, hdv and adv. It uses the
 * same keys and defaults as InfoStreamConfigVer but is a separate type. Each counter starts at 0,
 * so an absent key reads as version 0. The getters and setters have no checks, so negative or
 * falling values are kept exactly as given.
 */
package ticl.c.c.c.c.infostream.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoStreamListVer implements Serializable {
    /**
     * 信息流配置版本号
     */
    @SerializedName("cdv")
    private long configDataVersion = 0;
    /**
     * 频道数据版本号
     */
    @SerializedName("hdv")
    private long channelDataVersion = 0;
    /**
     * 活动广告数据版本号
     */
    @SerializedName("adv")
    private long activityAdDataVersion = 0;

    public long getConfigDataVersion() {
        return configDataVersion;
    }

    public long getChannelDataVersion() {
        return channelDataVersion;
    }

    public long getActivityAdDataVersion() {
        return activityAdDataVersion;
    }

    public void setConfigDataVersion(long configDataVersion) {
        this.configDataVersion = configDataVersion;
    }

    public void setChannelDataVersion(long channelDataVersion) {
        this.channelDataVersion = channelDataVersion;
    }

    public void setActivityAdDataVersion(long activityAdDataVersion) {
        this.activityAdDataVersion = activityAdDataVersion;
    }

    @Override
    public String toString() {
        return "InfoStreamListVer{" +
                "configDataVersion=" + configDataVersion +
                ", channelDataVersion=" + channelDataVersion +
                ", activityAdDataVersion=" + activityAdDataVersion +
                '}';
    }
}
